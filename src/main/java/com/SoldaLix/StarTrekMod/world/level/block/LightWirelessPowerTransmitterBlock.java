/*
 * Defines a directional, waterloggable block that owns a LightWirelessPowerTransmitterBlockEntity
 * and whose state carries HAS_POWER, WATERLOGGED, HAS_CAMO and a direction. Placement sets the
 * direction and the water flag. A server-side ticker drives the entity's tick(), and using the
 * block while holding a red isolinear chip copies the chip's light position list into the entity.
 * HAS_CAMO in the state chooses between a full cube and the antenna shape for the direction, and
 * it also switches the light off. Explosion resistance and breaking speed ask the block entity's
 * hasCamo() instead and take the larger of the block's own value and the entity's value.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.world.item.IsolinearChipItem;
import com.SoldaLix.StarTrekMod.world.level.block.entity.LightWirelessPowerTransmitterBlockEntity;
import com.mojang.serialization.MapCodec;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeHooks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LightWirelessPowerTransmitterBlock extends DirectionalBlock implements EntityBlock, SimpleWaterloggedBlock
{
	/**
	 * Built from the constructor reference and returned unchanged by m_304657_, so every call gets
	 * this one shared instance.
	 */
	public static final MapCodec<LightWirelessPowerTransmitterBlock> CODEC = m_306223_(LightWirelessPowerTransmitterBlock::new);
	
	@Override
	public MapCodec<LightWirelessPowerTransmitterBlock> m_304657_()
	{
		return CODEC;
	}

	protected static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Only the light calculation in this class reads it, and nothing in this class sets it to
	 * true.
	 */
	public static final BooleanProperty HAS_POWER = BooleanProperty.m_61465_("has_power");
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	/**
	 * State copy of the camouflage flag, used for the shape and the light; explosion resistance
	 * and breaking speed read hasCamo() from the block entity instead.
	 */
	public static final BooleanProperty HAS_CAMO = BooleanProperty.m_61465_("has_camo");
	
	/**
	 * Upward antenna: a 2x0.5x2 collar resting on the centre cube's top face at 9.5, a 1-wide rod
	 * from 10 to 15, and two 2x2 discs at 13 and 14; coordinates run from 0 to 16 on each axis.
	 */
	protected static final VoxelShape SHAPE_ANTENNA_UP = Shapes.m_83124_(Block.m_49796_(7.0D, 9.5D, 7.0D, 9.0D, 10.0D, 9.0D),
			Block.m_49796_(7.5D, 10.0D, 7.5D, 8.5D, 15.0D, 8.5D),
			Block.m_49796_(7.0D, 13.0D, 7.0D, 9.0D, 13.5D, 9.0D),
			Block.m_49796_(7.0D, 14.0D, 7.0D, 9.0D, 14.5D, 9.0D)
			);
	/**
	 * The same four pieces laid along z toward low z, computed as 16 minus each upward value, so
	 * the rod 10..15 becomes 1..6.
	 */
	protected static final VoxelShape SHAPE_ANTENNA_NORTH = Shapes.m_83124_(Block.m_49796_(7.0D, 7.0D, 6.0D, 9.0D, 9.0D, 6.5D),
			Block.m_49796_(7.5D, 7.5D, 1.0D, 8.5D, 8.5D, 6.0D),
			Block.m_49796_(7.0D, 7.0D, 2.5D, 9.0D, 9.0D, 3.0D),
			Block.m_49796_(7.0D, 7.0D, 1.5D, 9.0D, 9.0D, 2.0D)
			);
	
	/**
	 * The upward numbers moved onto the x axis, pointing toward high x.
	 */
	protected static final VoxelShape SHAPE_ANTENNA_EAST = Shapes.m_83124_(Block.m_49796_(9.5D, 7.0D, 7.0D, 10.0D, 9.0D, 9.0D),
			Block.m_49796_(10.0D, 7.5D, 7.5D, 15.0D, 8.5D, 8.5D),
			Block.m_49796_(13.0D, 7.0D, 7.0D, 13.5D, 9.0D, 9.0D),
			Block.m_49796_(14.0D, 7.0D, 7.0D, 14.5D, 9.0D, 9.0D)
			);
	protected static final VoxelShape SHAPE_ANTENNA_SOUTH = Shapes.m_83124_(Block.m_49796_(7.0D, 7.0D, 9.5D, 9.0D, 9.0D, 10.0D),
			Block.m_49796_(7.5D, 7.5D, 10.0D, 8.5D, 8.5D, 15.0D),
			Block.m_49796_(7.0D, 7.0D, 13.0D, 9.0D, 9.0D, 13.5D),
			Block.m_49796_(7.0D, 7.0D, 14.0D, 9.0D, 9.0D, 14.5D)
			);
	
	/**
	 * Mirrors the east antenna toward low x, for example with discs at 2.5..3 and 1.5..2.
	 */
	protected static final VoxelShape SHAPE_ANTENNA_WEST = Shapes.m_83124_(Block.m_49796_(6.0D, 7.0D, 7.0D, 6.5D, 9.0D, 9.0D),
			Block.m_49796_(1.0D, 7.5D, 7.5D, 6.0D, 8.5D, 8.5D),
			Block.m_49796_(2.5D, 7.0D, 7.0D, 3.0D, 9.0D, 9.0D),
			Block.m_49796_(1.5D, 7.0D, 7.0D, 2.0D, 9.0D, 9.0D)
			);
	protected static final VoxelShape SHAPE_ANTENNA_DOWN = Shapes.m_83124_(Block.m_49796_(7.0D, 6.0D, 7.0D, 9.0D, 6.5D, 9.0D),
			Block.m_49796_(7.5D, 1.0D, 7.5D, 8.5D, 6.0D, 8.5D),
			Block.m_49796_(7.0D, 2.5D, 7.0D, 9.0D, 3.0D, 9.0D),
			Block.m_49796_(7.0D, 1.5D, 7.0D, 9.0D, 2.0D, 9.0D)
			);
	
	// Each facing shape is the mount, the stem and the centre cube plus every antenna except the one on the mount side
	protected static final VoxelShape SHAPE_UP = Shapes.m_83124_(Block.m_49796_(6.5D, 0.0D, 6.5D, 9.5D, 0.5D, 9.5D),
			Block.m_49796_(7.0D, 0.5D, 7.0D, 9.0D, 6.5D, 9.0D),
			Block.m_49796_(6.5D, 6.5D, 6.5D, 9.5D, 9.5D, 9.5D),
			SHAPE_ANTENNA_UP,
			SHAPE_ANTENNA_NORTH,
			SHAPE_ANTENNA_EAST,
			SHAPE_ANTENNA_SOUTH,
			SHAPE_ANTENNA_WEST
			);
	
	/**
	 * The mount plate sits at y 15.5 to 16, and the stem hangs down to the centre cube at 9.5.
	 */
	protected static final VoxelShape SHAPE_DOWN = Shapes.m_83124_(Block.m_49796_(6.5D, 15.5D, 6.5D, 9.5D, 16.0D, 9.5D),
			Block.m_49796_(7.0D, 9.5D, 7.0D, 9.0D, 15.5D, 9.0D),
			Block.m_49796_(6.5D, 6.5D, 6.5D, 9.5D, 9.5D, 9.5D),
			SHAPE_ANTENNA_DOWN,
			SHAPE_ANTENNA_NORTH,
			SHAPE_ANTENNA_EAST,
			SHAPE_ANTENNA_SOUTH,
			SHAPE_ANTENNA_WEST
			);
	
	/**
	 * The mount is at z 0 to 0.5, so the north antenna is the one left out.
	 */
	protected static final VoxelShape SHAPE_SOUTH = Shapes.m_83124_(Block.m_49796_(6.5D, 6.5D,  0.0D, 9.5D, 9.5D, 0.5D ),
			Block.m_49796_(7.0D, 7.0D, 0.5D, 9.0D, 9.0D, 6.5D ),
			Block.m_49796_(6.5D, 6.5D, 6.5D, 9.5D, 9.5D, 9.5D),
			SHAPE_ANTENNA_UP,
			SHAPE_ANTENNA_DOWN,
			SHAPE_ANTENNA_EAST,
			SHAPE_ANTENNA_SOUTH,
			SHAPE_ANTENNA_WEST
			);
	
	/**
	 * The mount is at x 15.5 to 16, so the east antenna is left out.
	 */
	protected static final VoxelShape SHAPE_WEST = Shapes.m_83124_(Block.m_49796_(15.5D, 6.5D,6.5D, 16.0D, 9.5D, 9.5D),
			Block.m_49796_(9.5D, 7.0D, 7.0D, 15.5D, 9.0D, 9.0D),
			Block.m_49796_(6.5D, 6.5D, 6.5D, 9.5D, 9.5D, 9.5D),
			SHAPE_ANTENNA_UP,
			SHAPE_ANTENNA_NORTH,
			SHAPE_ANTENNA_DOWN,
			SHAPE_ANTENNA_SOUTH,
			SHAPE_ANTENNA_WEST
			);
	
	protected static final VoxelShape SHAPE_NORTH = Shapes.m_83124_(Block.m_49796_(6.5D, 6.5D, 15.5D, 9.5D, 9.5D, 16.0D),
			Block.m_49796_(7.0D, 7.0D, 9.5D, 9.0D, 9.0D, 15.5D),
			Block.m_49796_(6.5D, 6.5D, 6.5D, 9.5D, 9.5D, 9.5D),
			SHAPE_ANTENNA_UP,
			SHAPE_ANTENNA_NORTH,
			SHAPE_ANTENNA_EAST,
			SHAPE_ANTENNA_DOWN,
			SHAPE_ANTENNA_WEST
			);
	
	/**
	 * The mount is at x 0 to 0.5, so the west antenna is left out.
	 */
	protected static final VoxelShape SHAPE_EAST = Shapes.m_83124_(Block.m_49796_(0.0D, 6.5D, 6.5D, 0.5D, 9.5D, 9.5D),
			Block.m_49796_(0.5D, 7.0D, 7.0D, 6.5D, 9.0D, 9.0D),
			Block.m_49796_(6.5D, 6.5D, 6.5D, 9.5D, 9.5D, 9.5D),
			SHAPE_ANTENNA_UP,
			SHAPE_ANTENNA_NORTH,
			SHAPE_ANTENNA_EAST,
			SHAPE_ANTENNA_SOUTH,
			SHAPE_ANTENNA_DOWN
			);	
	
	public LightWirelessPowerTransmitterBlock(BlockBehaviour.Properties builder)
	{
		super(builder);
		// All three flags start false, and the direction keeps the default that the state
		// definition gives it.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(HAS_POWER, false).m_61124_(WATERLOGGED, false).m_61124_(HAS_CAMO, false));
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		// Every property later set with m_61124_, including the inherited f_52588_ direction, has
		// to be registered here before the constructor or placement can set it.
		builder.m_61104_(HAS_POWER, f_52588_, WATERLOGGED, HAS_CAMO);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public FluidState m_5888_(BlockState state)
	{
		// The WATERLOGGED flag alone decides whether the block reports water; otherwise the
		// parent's result is used.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}
	
	@Override
	@Nullable
	public BlockState m_5573_(BlockPlaceContext context)
	{
		Direction direction = context.m_43719_();
		BlockPos blockpos = context.m_8083_();
		FluidState fluidstate = context.m_43725_().m_6425_(blockpos);
		// WATERLOGGED is true only when the fluid type at the position is exactly Fluids.f_76193_,
		// so any other fluid type, or no fluid, gives false.
		return this.m_49966_().m_61124_(f_52588_, direction).m_61124_(WATERLOGGED, Boolean.valueOf(fluidstate.m_76152_() == Fluids.f_76193_));
	}
	
	@Override
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos)
	{   
	    // Gives 15 only when the block is powered and not camouflaged. For example, HAS_POWER true
	    // with HAS_CAMO true gives 0, so a hidden transmitter stays dark.
	    return state.m_61143_(HAS_POWER) && state.m_61143_(HAS_CAMO) == false ? 15 : 0;
	}
	
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
	{
		// Creating the entity through the type registered in STMBlockEntities lets the ticker and
		// the use handler find a LightWirelessPowerTransmitterBlockEntity at this position.
		return STMBlockEntities.LIGHT_WIRELESS_POWER_TRANSMITTER.get().m_155264_(pos, state);
	}
	
	@Nullable
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn)
	{
		// Only ticks on the server side
		return levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) ->
		{
			// The returned ticker is not bound to blockEntityTypeIn, so this check makes it skip
			// any other entity it is given.
			if (be instanceof LightWirelessPowerTransmitterBlockEntity)
			{
				LightWirelessPowerTransmitterBlockEntity blockEntity = ((LightWirelessPowerTransmitterBlockEntity)be);
				blockEntity.tick();
			}
		};
	}
	
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context)
	{
		// A camouflaged block behaves like a full cube
		if(state.m_61143_(HAS_CAMO))
		{
			return Shapes.m_83144_();
		}

		// All six directions have their own case, so no Direction value reaches the default
		// branch.
		switch (state.m_61143_(f_52588_))
		{
		case DOWN:
			return SHAPE_DOWN;
		case EAST:
			return SHAPE_EAST;
		case NORTH:
			return SHAPE_NORTH;
		case SOUTH:
			return SHAPE_SOUTH;
		case UP:
			return SHAPE_UP;
		case WEST:
			return SHAPE_WEST;
		default:
			return SHAPE_UP;
		}
	}
	
	@Override
	public RenderShape m_7514_(BlockState state)
	{
		return RenderShape.MODEL;
	}
	
	@Override
	public BlockState m_6843_(BlockState blockState, Rotation rotation)
	{
		// Only the direction turns; the three flags carry over unchanged.
		return blockState.m_61124_(f_52588_, rotation.m_55954_(blockState.m_61143_(f_52588_)));
	}
	
	@Override
	public BlockState m_6943_(BlockState blockState, Mirror mirror)
	{
		// A mirror is applied as a turn of the state, using the rotation that mirror.m_54846_
		// works out from the current direction.
		return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(f_52588_)));
	}
	
	@Override
	public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand handIn, BlockHitResult hit)
	{
		// Only the server side reads the chip and updates the entity.
		if (!level.f_46443_)
		{
			BlockEntity blockEntity = level.m_7702_(blockPos);
			// Needs both a transmitter entity and exactly the ISOLINEAR_CHIP_RED item in the hand
			// being used; any other item is ignored.
			if (blockEntity instanceof LightWirelessPowerTransmitterBlockEntity && player.m_21120_(handIn).m_41720_() == STMItems.ISOLINEAR_CHIP_RED.get())
			{
				List<BlockPos> lightList = IsolinearChipItem.getBlockPosList(level, player.m_21120_(handIn), IsolinearChipItem.BLOCKPOS_LIST_TYPES.LIGHT_POS_LIST.name());
				// An empty list leaves the entity's current list as it is rather than clearing it.
				if(!lightList.isEmpty())
				{
					((LightWirelessPowerTransmitterBlockEntity)blockEntity).setListFromAbsolute(lightList);
				}
				
			}
		}
		// The result depends only on the side flag, so it is the same whether or not a list was
		// applied.
		return InteractionResult.m_19078_(level.f_46443_);
	}
	
	@Override
	public void m_6810_(BlockState currentBlockState, Level level, BlockPos blockPos, BlockState newBlockState, boolean isMoving)
	{
		// Runs only when the new state is a different block. A change that keeps this block skips
		// both the spilling and the parent call.
		if (!currentBlockState.m_60713_(newBlockState.m_60734_()))
		{
			BlockEntity blockentity = level.m_7702_(blockPos);
			if (blockentity instanceof Container)
			{
				// A Container entity has its contents spilled at the position, and m_46717_ is
				// called before the parent handles the removal.
				Containers.m_19002_(level, blockPos, (Container) blockentity);
				level.m_46717_(blockPos, this);
			}
			super.m_6810_(currentBlockState, level, blockPos, newBlockState, isMoving);
		}
	}
	
	@Override
	public float getExplosionResistance(BlockState state, BlockGetter world, BlockPos pos, Explosion explosion)
	{
		BlockEntity blockEntity = world.m_7702_(pos);
		if(blockEntity instanceof LightWirelessPowerTransmitterBlockEntity && ((LightWirelessPowerTransmitterBlockEntity)blockEntity).hasCamo())
		{
			// Camouflage can only raise the resistance: an own value of 3 with an entity value of
			// 6 gives 6, and an own value of 6 with an entity value of 3 stays 6.
			return Math.max(f_60444_, ((LightWirelessPowerTransmitterBlockEntity)blockEntity).getExplosionResistance());
		}
		return f_60444_;
	}
	
	@Override
	public float m_5880_(BlockState blockState, Player player, BlockGetter blockGetter, BlockPos blockPos)
	{
		float f = blockState.m_60800_(blockGetter, blockPos);
		BlockEntity blockEntity = blockGetter.m_7702_(blockPos);
		// When camouflaged, the block is at least as hard to break as its camouflage
		if (blockEntity instanceof LightWirelessPowerTransmitterBlockEntity && ((LightWirelessPowerTransmitterBlockEntity) blockEntity).hasCamo())
		{
			// f becomes the larger of m_155943_() and the entity's value, so 1.5 and 3 give 3.
			f = Math.max(m_155943_(), ((LightWirelessPowerTransmitterBlockEntity) blockEntity).getDestroySpeed());
		}
		// A value of -1 marks the block as unbreakable, so it returns no progress.
		if (f == -1.0F)
		{
			return 0.0F;
		} else
		{
			// The divisor is 30 with the right tool and 100 without it. A dig speed of 1 with f =
			// 2 gives 1 / 2 / 30 ≈ 0.0167 against 1 / 2 / 100 = 0.005.
			int i = ForgeHooks.isCorrectToolForDrops(blockState, player) ? 30 : 100;
			float newDestroyTime = player.getDigSpeed(blockState, blockPos) / f / (float) i;
			return newDestroyTime;
		}

	}

}
