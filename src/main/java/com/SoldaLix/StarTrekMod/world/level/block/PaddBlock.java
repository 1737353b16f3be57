/*
 * Defines a small flat block that faces one of four horizontal directions, can hold water, and
 * carries a PaddBlockEntity whose saved NBT follows it into item form. Placement sets the facing
 * from the placement context and sets WATERLOGGED from the fluid already at the target. The block
 * needs support from the block below through canAttach. When a neighbour update finds that support
 * gone, the server drops a tagged item, and then the block is removed and its six neighbours are
 * notified. Using the block with an empty stack puts the tagged item into the main hand and
 * removes the block.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PaddBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PaddBlock extends HorizontalDirectionalBlock implements EntityBlock, SimpleWaterloggedBlock {
	/**
	 * Codec built from the Properties constructor and handed out by m_304657_.
	 */
	public static final MapCodec<PaddBlock> CODEC = m_306223_(PaddBlock::new);
	/**
	 * Boxes are in sixteenths of a block and one unit high, each with a 4 by 5 footprint. The
	 * 5-unit side reaches one unit toward the named direction: NORTH spans z 5 to 10, while SOUTH
	 * spans z 6 to 11.
	 */
	protected static final VoxelShape AABB_NORTH = Block.m_49796_(6.0D, 0.0D, 5.0D, 10.0D, 1.0D, 10.0D);
	protected static final VoxelShape AABB_EAST = Block.m_49796_(6.0D, 0.0D, 6.0D, 11.0D, 1.0D, 10.0D);
	protected static final VoxelShape AABB_SOUTH = Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 1.0D, 11.0D);
	protected static final VoxelShape AABB_WEST = Block.m_49796_(5.0D, 0.0D, 6.0D, 10.0D, 1.0D, 10.0D);

	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	@Override
	public MapCodec<PaddBlock> m_304657_() {
		return CODEC;
	}

	public PaddBlock(BlockBehaviour.Properties builder) {
		super(builder);
		// Default state faces NORTH and is not waterlogged; m_5573_ replaces both values on
		// placement.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(WATERLOGGED, Boolean.valueOf(false)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Both properties must be registered here, or the m_61124_ calls in the constructor and in
		// m_5573_ would name properties the state lacks.
		builder.m_61104_(new Property[] { f_54117_, WATERLOGGED });
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		// A waterlogged state reports water, and every other state defers to the parent.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		BlockPos blockpos = context.m_8083_();
		// The fluid is read before the block replaces it, and WATERLOGGED is true only when its
		// type is exactly Fluids.f_76193_, the fluid that m_5888_ reports back.
		FluidState ifluidstate = context.m_43725_().m_6425_(blockpos);
		return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_()).m_61124_(WATERLOGGED,
				Boolean.valueOf(ifluidstate.m_76152_() == Fluids.f_76193_));
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
		// Support comes only from the neighbour below, and m_6861_ uses this same check to decide
		// when to drop the block.
		return canAttach(worldIn, pos, Direction.DOWN);
	}

	/**
	 * Static, so the test needs no block instance. It offsets blockposIn by direction and queries
	 * that neighbour's state at the neighbour's own position, passing direction.m_122424_() as the
	 * face.
	 */
	public static boolean canAttach(LevelReader worldIn, BlockPos blockposIn, Direction direction) {
		BlockPos blockpos = blockposIn.m_121945_(direction);
		return worldIn.m_8055_(blockpos).m_60783_(worldIn, blockpos, direction.m_122424_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Each placed block gets a new entity of the PADD type, which m_6861_ and m_7397_ then
		// look up at this position.
		return STMBlockEntities.PADD.get().m_155264_(pos, state);
	}

	@Override
	public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos,
			boolean isMoving) {
		// Nothing happens while support remains; only a failed survival check leads to a drop and
		// removal.
		if (!state.m_60710_(worldIn, pos)) {
			BlockEntity blockEntity = worldIn.m_7702_(pos);
			if (blockEntity instanceof PaddBlockEntity blockEntityPadd) {

				// The item is dropped only when f_46443_ is false, while the removal and
				// notification below run on both sides.
				if (!worldIn.f_46443_) {
					// This calls the parent's m_7397_, not the override below, so the stack starts
					// untagged and gets BlockEntityTag only when the fresh save is non-empty.
					ItemStack itemStack = super.m_7397_(worldIn, pos, state);
					CompoundTag compoundnbt = blockEntityPadd.saveToNbt(new CompoundTag());
					if (!compoundnbt.m_128456_()) {
						itemStack.m_41700_("BlockEntityTag", compoundnbt);
					}
					ItemEntity itemEntity = new ItemEntity(worldIn, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
							itemStack);
					itemEntity.m_32060_();
					worldIn.m_7967_(itemEntity);
				}
			}
			// The block is removed even when no PaddBlockEntity was found. Each of the six
			// neighbours is then notified so blocks resting on this one re-check their own
			// support.
			worldIn.m_7471_(pos, false);
			for (Direction direction : Direction.values()) {
				worldIn.m_46672_(pos.m_121945_(direction), this);
			}
		}
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstateIn, Level worldIn, BlockPos blockposIn, Player playerIn,
			InteractionHand handIn, BlockHitResult blockraytraceresultIn) {

		// The pickup runs only when this inventory stack is empty; otherwise nothing changes, yet
		// SUCCESS is still returned.
		if (playerIn.m_150109_().m_36056_().m_41619_()) {
			// This uses the override below, so the stack carries the entity's saved NBT. There is
			// no side check, so it runs on client and server alike.
			ItemStack itemStack = m_7397_(worldIn, blockposIn, blockstateIn);
			playerIn.m_8061_(EquipmentSlot.MAINHAND, itemStack);
			worldIn.m_7471_(blockposIn, false);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public ItemStack m_7397_(LevelReader worldIn, BlockPos pos, BlockState state) {
		// The entity at pos is cast to PaddBlockEntity, and its save is always stored under
		// BlockEntityTag, even when empty, unlike the drop in m_6861_.
		BlockEntity blockEntity = worldIn.m_7702_(pos);
		ItemStack itemStack = new ItemStack(Item.m_41439_(this));
		CompoundTag compoundNBT = new CompoundTag();
		itemStack.m_41700_("BlockEntityTag", ((PaddBlockEntity) blockEntity).saveToNbt(compoundNBT));
		return itemStack;

	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// The box is chosen by facing, and NORTH doubles as the fallback for any other value.
		Direction direction = (Direction) state.m_61143_(f_54117_);
		switch (direction) {
		case EAST:
			return AABB_EAST;
		case WEST:
			return AABB_WEST;
		case SOUTH:
			return AABB_SOUTH;
		case NORTH:
		default:
			return AABB_NORTH;
		}
	}
}
