/*
 * Defines a full-size storage block facing one of four horizontal directions, backed by a
 * PaddStorageBlockEntity that the server opens as a menu on use. The facing selects a collision
 * shape inset by one unit on that side, and rotation and mirroring transform the facing. On break,
 * a qualifying server-side case drops an item carrying the entity's NBT and custom name; every
 * other case passes the player to the entity. Placing from a named stack copies the name back onto
 * the new entity.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PaddStorageBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PaddStorageBlock extends Block implements EntityBlock {

	/**
	 * This reuses HorizontalDirectionalBlock's facing property although the class extends Block
	 * directly, so m_7926_ must register it here.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	/**
	 * Full cubes in sixteenths of a block, each trimmed by one unit on the named side: NORTH_SHAPE
	 * starts at z 1 and EAST_SHAPE ends at x 15.
	 */
	protected static final VoxelShape NORTH_SHAPE = Block.m_49796_(0.0D, 0.0D, 1.0D, 16.0D, 16.0D, 16.0D);
	protected static final VoxelShape SOUTH_SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 15.0D);
	protected static final VoxelShape EAST_SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 15.0D, 16.0D, 16.0D);
	protected static final VoxelShape WEST_SHAPE = Block.m_49796_(1.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

	public PaddStorageBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// Default facing is NORTH until m_5573_ sets it from the placement context.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Each placed block gets a new entity of the PADD_STORAGE type, which the use, break and
		// place handlers look up at pos.
		return STMBlockEntities.PADD_STORAGE.get().m_155264_(pos, state);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player,
			InteractionHand handIn, BlockHitResult hit) {
		// The menu opens only on the server. Every other path ends in m_19078_ with the side flag:
		// true on the client, false on a server with no storage entity.
		if (!worldIn.f_46443_) {
			BlockEntity blockEntity = worldIn.m_7702_(pos);
			if (blockEntity instanceof PaddStorageBlockEntity) {
				((ServerPlayer) player).openMenu((PaddStorageBlockEntity) blockEntity, pos);
				return InteractionResult.CONSUME;
			}
		}
		return InteractionResult.m_19078_(worldIn.f_46443_);
	}

	@Override
	public void m_6810_(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
		// This acts only when the block itself changes, not on a same-block state change such as a
		// new facing; in that case the parent is skipped too.
		if (state.m_60734_() != newState.m_60734_()) {
			BlockEntity blockEntity = worldIn.m_7702_(pos);
			if (blockEntity instanceof PaddStorageBlockEntity) {
				// Neighbours are notified with the old block before the parent's m_6810_ runs.
				worldIn.m_46717_(pos, state.m_60734_());
			}
			super.m_6810_(state, worldIn, pos, newState, isMoving);
		}
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(new Property[] { FACING });
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		switch ((Direction) state.m_61143_(FACING)) {
		case EAST:
			return EAST_SHAPE;
		case WEST:
			return WEST_SHAPE;
		case SOUTH:
			return SOUTH_SHAPE;
		case NORTH:
			return NORTH_SHAPE;
		}
		// Reached only for a facing outside the four cases, and returns the same shape as NORTH.
		return NORTH_SHAPE;
	}

	@Override
	public BlockState m_5707_(Level worldIn, BlockPos pos, BlockState state, Player player) {
		BlockEntity blockEntity = worldIn.m_7702_(pos);
		if (blockEntity instanceof PaddStorageBlockEntity) {
			PaddStorageBlockEntity paddstorageblockentity = (PaddStorageBlockEntity) blockEntity;
			// The drop needs all three conditions: the server side, m_7500_ true for the player,
			// and m_7983_ false for the entity.
			if (!worldIn.f_46443_ && player.m_7500_() && !paddstorageblockentity.m_7983_()) {
				ItemStack itemstack = new ItemStack((ItemLike) STMBlocks.PADD_STORAGE.get());
				CompoundTag compoundnbt = paddstorageblockentity.saveToNbt(new CompoundTag());
				// An empty save adds no tag, so the dropped item stays plain.
				if (!compoundnbt.m_128456_()) {
					itemstack.m_41700_("BlockEntityTag", compoundnbt);
				}

				// A custom name is copied onto the item, which m_6402_ copies back to the entity
				// when the item is placed again.
				if (paddstorageblockentity.m_8077_()) {
					itemstack.m_41714_(paddstorageblockentity.m_7770_());
				}

				ItemEntity itementity = new ItemEntity(worldIn, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
						itemstack);
				itementity.m_32060_();
				worldIn.m_7967_(itementity);
			} else {
				// Any case not dropping an item, client side included, hands the player to the
				// entity through m_306438_.
				paddstorageblockentity.m_306438_(player);
			}
		}

		// The parent runs in every case, after any drop.
		return super.m_5707_(worldIn, pos, state, player);
	}

	@Override
	public void m_6402_(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {

		// Only a stack passing m_41788_ copies its name onto the placed entity; the item's
		// BlockEntityTag is not read here.
		if (stack.m_41788_()) {
			BlockEntity blockEntity = worldIn.m_7702_(pos);
			if (blockEntity instanceof PaddStorageBlockEntity) {
				((PaddStorageBlockEntity) blockEntity).m_58638_(stack.m_41786_());
			}
		}
	}

	@Override
	public BlockState m_6843_(BlockState blockState, Rotation rotation) {
		// Rotation changes only FACING, and m_5940_ follows it because the shape is keyed on that
		// property.
		return blockState.m_61124_(FACING, rotation.m_55954_(blockState.m_61143_(FACING)));
	}

	@Override
	@SuppressWarnings("deprecation")
	public BlockState m_6943_(BlockState blockState, Mirror mirror) {
		// Mirroring is expressed as the rotation returned by mirror.m_54846_ for the current
		// facing, applied through m_60717_.
		return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(FACING)));
	}
}
