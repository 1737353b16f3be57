/*
 * A horizontally facing locker backed by a WeaponsLockerBlockEntity. The block entity comes from
 * the registered WEAPONS_LOCKER type and is ticked only on the server. Using the block on the
 * server opens the door and the menu. Replacing it with another block drops the stored items. The
 * facing is set at placement from the player's view and follows structure rotation and mirroring.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WeaponsLockerBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class WeaponsLockerBlock extends Block implements EntityBlock {

	// The horizontal facing: the renderer reads it as LecternBlock's FACING, the power conduits attach to the other sides
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public WeaponsLockerBlock(BlockBehaviour.Properties properties) {
		super(properties);
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return STMBlockEntities.WEAPONS_LOCKER.get().m_155264_(pos, state);
	}

	@Nullable
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {
		return (levelIn.f_46443_) ? null : (level, blockpos, blockstate, be) -> {
			if (be instanceof WeaponsLockerBlockEntity blockEntity) {
				blockEntity.tick();
			}
		};
	}

	// Opens the door and the locker's menu; the menu's "close door" button closes it again
	@Override
	public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player,
			InteractionHand handIn, BlockHitResult hit) {
		// The ServerPlayer cast below holds because this branch runs only on the server. Passing
		// pos to openMenu sends the position along, so the client's menu can find the block.
		if (!worldIn.f_46443_) {
			BlockEntity blockEntity = worldIn.m_7702_(pos);
			if (blockEntity instanceof WeaponsLockerBlockEntity weaponsLockerBlockEntity) {
				weaponsLockerBlockEntity.openDoor();
				((ServerPlayer) player).openMenu(weaponsLockerBlockEntity, pos);
				return InteractionResult.CONSUME;
			}
		}
		// This is reached on the client, or on the server when no locker block entity is present:
		// the client reports success and the server consumes the use.
		return InteractionResult.m_19078_(worldIn.f_46443_);
	}

	@Override
	public void m_6810_(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
		// Items are dropped and comparators updated only when the position turns into a different
		// block. A state change of the same block, such as a new facing, also skips super, so the
		// block entity keeps its items.
		if (!state.m_60713_(newState.m_60734_())) {
			BlockEntity blockEntity = worldIn.m_7702_(pos);
			if (blockEntity instanceof WeaponsLockerBlockEntity weaponsLockerBlockEntity) {
				Containers.m_19002_(worldIn, pos, weaponsLockerBlockEntity);
				worldIn.m_46717_(pos, this);
			}
			super.m_6810_(state, worldIn, pos, newState, isMoving);
		}
	}

	// The front faces the player who places it
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Example: a player looking north (m_8125_ gives NORTH) places a locker facing south,
		// toward them.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(new Property[] { FACING });
	}

	@Override
	public BlockState m_6843_(BlockState blockState, Rotation rotation) {
		return blockState.m_61124_(FACING, rotation.m_55954_(blockState.m_61143_(FACING)));
	}

	@Override
	@SuppressWarnings("deprecation")
	public BlockState m_6943_(BlockState blockState, Mirror mirror) {
		// Mirroring turns the facing by the rotation the mirror gives for it. For example,
		// LEFT_RIGHT turns a north- or south-facing locker by 180 degrees and leaves east and west
		// alone.
		return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(FACING)));
	}
}
