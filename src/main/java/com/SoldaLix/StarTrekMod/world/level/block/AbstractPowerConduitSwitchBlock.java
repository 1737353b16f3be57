/*
 * A directional, waterloggable block backed by a block entity, with three flags of its own (ON,
 * HAS_POWER and HAS_CAMO) alongside WATERLOGGED and the direction property f_52588_. Placement
 * points the block along the context's face and clears every flag except WATERLOGGED, which
 * follows the fluid at the target position. HAS_POWER drives two things: the light level, and a
 * damaging refusal to be harvested. When the block entity reports hasCamo, its own explosion
 * resistance and destroy speed override the block's values. Subclasses supply the block entity and
 * its ticker through the two abstract methods.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.world.damagesouce.STMDamageSources;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitSwitchBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeHooks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractPowerConduitSwitchBlock extends DirectionalBlock
		implements EntityBlock, SimpleWaterloggedBlock {
	protected static final Logger LOGGER = LogManager.getLogger();

	/**
	 * These three flags and WATERLOGGED are all set in the constructor and at placement, so each
	 * must also be registered in m_7926_ for those states to hold them.
	 */
	public static final BooleanProperty ON = BooleanProperty.m_61465_("on");
	public static final BooleanProperty HAS_POWER = BooleanProperty.m_61465_("has_power");
	public static final BooleanProperty HAS_CAMO = BooleanProperty.m_61465_("has_camo");
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	protected AbstractPowerConduitSwitchBlock(BlockBehaviour.Properties builder) {
		super(builder);
		// The default state clears all four flags, so a state built without placement context is
		// unpowered, uncamouflaged and dry.
		this.m_49959_((BlockState) ((BlockState) ((BlockState) ((BlockState) ((BlockState) this.f_49792_.m_61090_())
				.m_61124_(ON, false)).m_61124_(HAS_POWER, false)).m_61124_(HAS_CAMO, false))
				.m_61124_(WATERLOGGED, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Every property that the constructor, placement, rotation and mirroring write to must be
		// listed here, because a state can only hold properties registered in this builder.
		builder.m_61104_(f_52588_, ON, HAS_POWER, HAS_CAMO, WATERLOGGED);
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		// A waterlogged state reports the fluid from Fluids.f_76193_, the same fluid that m_5573_
		// compares against when it sets WATERLOGGED.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);

	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		Direction direction = context.m_43719_();
		BlockPos blockpos = context.m_8083_();

		FluidState fluidstate = context.m_43725_().m_6425_(blockpos);

		// WATERLOGGED is true only when the fluid type at the target position is exactly
		// Fluids.f_76193_; any other fluid, or none, places the block dry.
		return (BlockState) ((BlockState) ((BlockState) ((BlockState) ((BlockState) this.m_49966_().m_61124_(f_52588_,
				direction)).m_61124_(ON, false)).m_61124_(HAS_POWER, false)).m_61124_(HAS_CAMO, false))
				.m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	@OnlyIn(value = Dist.CLIENT)
	public float m_7749_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// The same value, 1.0, is returned for every state and position.
		return 1.0f;
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@Override
	public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
		// The block gives off light only when powered and uncamouflaged: HAS_POWER true with
		// HAS_CAMO false gives 15, a powered but camouflaged state gives 0, and an unpowered state
		// gives 0.
		if (state.m_61143_(HAS_POWER) && !state.m_61143_(HAS_CAMO))
			return 15;
		return 0;
	}

	@Override
	public abstract BlockEntity m_142194_(BlockPos pos, BlockState state);

	@Override
	public abstract <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level level, BlockState state,
			BlockEntityType<BE> blockEntityType);

	@Override
	public BlockState m_6843_(BlockState blockState, Rotation rotation) {
		return (BlockState) blockState.m_61124_(f_52588_,
				rotation.m_55954_(blockState.m_61143_(f_52588_)));
	}

	@Override
	@SuppressWarnings("deprecation")
	public BlockState m_6943_(BlockState blockState, Mirror mirror) {
		return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(f_52588_)));
	}

	@Override
	public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
		// While HAS_POWER is set, each call hurts the player for 30 with the LIVE_POWER_CONDUIT
		// damage type and refuses the harvest, so repeated checks deal repeated damage. An
		// unpowered conduit defers to the parent's rule.
		if (state.m_61143_(HAS_POWER)) {
			Holder.Reference<DamageType> damageType = player.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
					.m_246971_(STMDamageSources.LIVE_POWER_CONDUIT);
			player.m_6469_(new DamageSource(damageType), 30.0f);
			return false;
		}
		return super.canHarvestBlock(state, level, pos, player);
	}

	@Override
	public void m_6810_(BlockState currentBlockState, Level level, BlockPos blockPos, BlockState newBlockState,
			boolean isMoving) {
		// The drop and the parent's removal step run only when the block itself is replaced; a
		// change that keeps this block, such as toggling ON, skips both.
		if (!currentBlockState.m_60713_(newBlockState.m_60734_())) {
			BlockEntity blockentity = level.m_7702_(blockPos);
			if (blockentity instanceof Container) {
				// A container entity's contents are dropped at the position before the parent's
				// removal step runs.
				Containers.m_19002_(level, blockPos, (Container) blockentity);
				level.m_46717_(blockPos, this);
			}

			super.m_6810_(currentBlockState, level, blockPos, newBlockState, isMoving);
		}
	}

	@Override
	public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
		BlockEntity blockEntity = level.m_7702_(pos);
		// The test uses the entity's hasCamo rather than the HAS_CAMO state flag. With camouflage,
		// the larger value wins: for example, f_60444_ 6 against an entity value of 1200 gives
		// 1200, while an entity value of 2 gives 6.
		if (blockEntity instanceof AbstractPowerConduitSwitchBlockEntity) {
			AbstractPowerConduitSwitchBlockEntity ConduitSwitchBlockEntity = (AbstractPowerConduitSwitchBlockEntity) blockEntity;
			if (ConduitSwitchBlockEntity.hasCamo())
				return Math.max(f_60444_, ConduitSwitchBlockEntity.getExplosionResistance());
		}
		return f_60444_;
	}

	@Override
	public float m_5880_(BlockState blockState, Player player, BlockGetter blockGetter, BlockPos blockPos) {
        // The starting divisor is the state's own hardness.
        float f = blockState.m_60800_(blockGetter, blockPos);

		BlockEntity blockEntity = blockGetter.m_7702_(blockPos);
		if (blockEntity instanceof AbstractPowerConduitSwitchBlockEntity) {
			AbstractPowerConduitSwitchBlockEntity ConduitSwitchBlockEntity = (AbstractPowerConduitSwitchBlockEntity) blockEntity;
			// With camouflage, f is replaced by the larger of m_155943_() and the entity's destroy
			// speed, so the hardness read above no longer counts.
			if (ConduitSwitchBlockEntity.hasCamo())
				f = Math.max(m_155943_(), ConduitSwitchBlockEntity.getDestroySpeed());
		}

        // A divisor of -1 marks the block as unbreakable, so no progress is made.
        if (f == -1.0F) {
            return 0.0F;
		} else {
			// Progress is dig speed / f / 30 with the correct tool, or / 100 without it; for
			// example, dig speed 8 and f 2 give 8/2/30 ≈ 0.133 with the right tool, or 8/2/100 =
			// 0.04 without it.
			int canHarvest = ForgeHooks.isCorrectToolForDrops(blockState, player) ? 30 : 100;
			float newDestroyTime = player.getDigSpeed(blockState, blockPos) / f / (float) canHarvest;
			return newDestroyTime;
			}
		}

	}
