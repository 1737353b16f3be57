/*
 * Defines a four-way storage block that owns a PaddStorageTileEntity. Placement picks the FACING
 * value, and FACING picks a shape trimmed by one unit on one side. On the side where f_46443_ is
 * false, interacting opens the tile's menu through NetworkHooks. The tile's data also moves
 * between world and item: m_5707_ can pack the tile's saved NBT into a dropped item of this block,
 * and m_6402_ hands m_41786_ from a qualifying stack back to the tile.
 */
package com.SoldaLix.StarTrekMod.blocks;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMTileEntities;
import com.SoldaLix.StarTrekMod.tileentity.PaddStorageTileEntity;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fmllegacy.network.NetworkHooks;

public class PaddStorageBlock extends Block implements EntityBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	/**
	 * Each shape is a full cube in 0–16 coordinates with a one-unit slab cut from one side: NORTH
	 * starts at z=1, leaving a one-sixteenth gap at the z=0 face, SOUTH stops at z=15, EAST stops
	 * at x=15 and WEST starts at x=1.
	 */
	protected static final VoxelShape NORTH_SHAPE = Block.m_49796_(0.0D, 0.0D, 1.0D, 16.0D, 16.0D, 16.0D);
	protected static final VoxelShape SOUTH_SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 15.0D);
	protected static final VoxelShape EAST_SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 15.0D, 16.0D, 16.0D);
	protected static final VoxelShape WEST_SHAPE = Block.m_49796_(1.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

	public PaddStorageBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// The default state faces NORTH, so a state built without placement context still maps to
		// NORTH_SHAPE.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// The tile comes from the type registered as STMTileEntities.PADD_STORAGE, so it passes
		// the PaddStorageTileEntity instanceof checks in the other methods.
		return STMTileEntities.PADD_STORAGE.get().m_155264_(pos, state);
	}

	public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
		// The menu opens only when f_46443_ is false, and the cast to ServerPlayer relies on that
		// branch; a missing or foreign tile falls through to m_19078_ instead of returning
		// CONSUME.
		if (!worldIn.f_46443_) {
			BlockEntity tile = worldIn.m_7702_(pos);
			if (tile instanceof PaddStorageTileEntity) {
				NetworkHooks.openGui((ServerPlayer) player, (PaddStorageTileEntity) tile, pos);
				return InteractionResult.CONSUME;
			}
		}

		return InteractionResult.m_19078_(worldIn.f_46443_);
	}

	@Override
	public void m_6810_(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
		// Runs only when the block itself changes, not on a same-block state change such as a new
		// FACING; m_46717_ is called while the tile is still present, and super is skipped
		// entirely for same-block changes.
		if (state.m_60734_() != newState.m_60734_()) {
			BlockEntity te = worldIn.m_7702_(pos);
			if (te instanceof PaddStorageTileEntity)
				worldIn.m_46717_(pos, state.m_60734_());
			super.m_6810_(state, worldIn, pos, newState, isMoving);
		}
	}

	public BlockState m_5573_(BlockPlaceContext context) {
		// Faces opposite to context.m_8125_(); for example, a value of EAST stores WEST and so
		// selects WEST_SHAPE.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// The default branch returns NORTH_SHAPE for any facing without its own case.
		switch ((Direction) state.m_61143_(FACING)) {
			case NORTH:
				return NORTH_SHAPE;
			case SOUTH:
				return SOUTH_SHAPE;
			case EAST:
				return EAST_SHAPE;
			case WEST:
				return WEST_SHAPE;
			default:
				return NORTH_SHAPE;
		}
	}

	@Override
	public void m_5707_(Level worldIn, BlockPos pos, BlockState state, Player player) {
		BlockEntity tileentity = worldIn.m_7702_(pos);
		if (tileentity instanceof PaddStorageTileEntity) {
			PaddStorageTileEntity paddstoragetileentity = (PaddStorageTileEntity) tileentity;
			// The packed-item path needs all three conditions: f_46443_ false, player.m_7500_()
			// true and the tile's m_7983_() false; in every other case m_59640_ is called on the
			// tile with the player.
			if (!worldIn.f_46443_ && player.m_7500_() && !paddstoragetileentity.m_7983_()) {
				ItemStack itemstack = new ItemStack(STMBlocks.PADD_STORAGE.get());
				CompoundTag compoundnbt = paddstoragetileentity.saveToNbt(new CompoundTag());
				// An empty tag is not attached, so such an item carries no BlockEntityTag entry.
				if (!compoundnbt.m_128456_()) {
					itemstack.m_41700_("BlockEntityTag", compoundnbt);
				}

				if (paddstoragetileentity.m_8077_()) {
					itemstack.m_41714_(paddstoragetileentity.m_7770_());
				}

				// The item is spawned at the block's integer corner coordinates, not its centre,
				// and m_32060_ is applied before m_7967_ adds it to the level.
				ItemEntity itementity = new ItemEntity(worldIn, (double) pos.m_123341_(), (double) pos.m_123342_(), (double) pos.m_123343_(), itemstack);
				itementity.m_32060_();
				worldIn.m_7967_(itementity);
			} else {
				paddstoragetileentity.m_59640_(player);
			}
		}

		// super runs on both paths, and also when no PaddStorageTileEntity is present.
		super.m_5707_(worldIn, pos, state, player);
	}

	public void m_6402_(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		// Only stacks passing m_41788_ touch the tile; m_41786_ is passed to it through m_58638_.
		if (stack.m_41788_()) {
			BlockEntity tileentity = worldIn.m_7702_(pos);
			if (tileentity instanceof PaddStorageTileEntity) {
				((PaddStorageTileEntity) tileentity).m_58638_(stack.m_41786_());
			}
		}
	}
}
