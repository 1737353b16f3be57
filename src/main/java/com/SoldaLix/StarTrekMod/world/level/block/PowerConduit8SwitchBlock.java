/*
 * Defines a conduit switch block whose outline is a rod along its facing axis, with thin collars
 * at both ends and a wider centre cube, unless the HAS_CAMO flag in the state swaps that outline
 * for a single fixed shape. Each placed block gets a PowerConduit8SwitchBlockEntity from the
 * registered type. In levels where f_46443_ is not set, a ticker calls that entity's tick. The
 * f_52588_ facing and HAS_CAMO properties it reads come from AbstractPowerConduitSwitchBlock.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit8SwitchBlockEntity;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PowerConduit8SwitchBlock extends AbstractPowerConduitSwitchBlock {

	/**
	 * Built from the properties constructor; m_304657_ returns this one shared instance rather
	 * than creating a new codec per call.
	 */
	public static final MapCodec<PowerConduit8SwitchBlock> CODEC = m_306223_(PowerConduit8SwitchBlock::new);

	@Override
	public MapCodec<PowerConduit8SwitchBlock> m_304657_() {
		return PowerConduit8SwitchBlock.CODEC;
	}

	/**
	 * Coordinates run 0 to 16 across the block. An 8-wide rod (4 to 12) spans the full z length,
	 * plus half-unit collars 9 wide at z 0 and z 15.5 and a 9-wide centre cube from 3.5 to 12.5.
	 * SOUTH below repeats these exact boxes, because the rod is symmetric along its axis.
	 */
	protected static final VoxelShape STRAIGHT_FACING_NORTH = Shapes.m_83124_(
			Block.m_49796_(4.0D, 4.0D, 0.0D, 12.0D, 12.0D, 16.0D),
			new VoxelShape[] { Block.m_49796_(3.5, 3.5, 0, 12.5, 12.5, 0.5),
					Block.m_49796_(3.5, 3.5, 15.5, 12.5, 12.5, 16),
					Block.m_49796_(3.5, 3.5, 3.5, 12.5, 12.5, 12.5) });

	/**
	 * The same layout turned onto the x axis; WEST repeats it exactly.
	 */
	protected static final VoxelShape STRAIGHT_FACING_EAST = Shapes.m_83124_(
			Block.m_49796_(0, 4, 4, 16, 12, 12),
			new VoxelShape[] { Block.m_49796_(0, 3.5, 3.5, 0.5, 12.5, 12.5),
					Block.m_49796_(15.5, 3.5, 3.5, 16, 12.5, 12.5),
					Block.m_49796_(3.5, 3.5, 3.5, 12.5, 12.5, 12.5) });

	protected static final VoxelShape STRAIGHT_FACING_SOUTH = Shapes.m_83124_(
			Block.m_49796_(4.0D, 4, 0.0D, 12, 12, 16.0D),
			new VoxelShape[] { Block.m_49796_(3.5, 3.5, 0, 12.5, 12.5, 0.5),
					Block.m_49796_(3.5, 3.5, 15.5, 12.5, 12.5, 16),
					Block.m_49796_(3.5, 3.5, 3.5, 12.5, 12.5, 12.5) });

	protected static final VoxelShape STRAIGHT_FACING_WEST = Shapes.m_83124_(
			Block.m_49796_(0, 4, 4, 16, 12, 12),
			new VoxelShape[] { Block.m_49796_(0, 3.5, 3.5, 0.5, 12.5, 12.5),
					Block.m_49796_(15.5, 3.5, 3.5, 16, 12.5, 12.5),
					Block.m_49796_(3.5, 3.5, 3.5, 12.5, 12.5, 12.5) });

	/**
	 * The vertical variant along y; DOWN uses identical boxes.
	 */
	protected static final VoxelShape STRAIGHT_FACING_UP = Shapes.m_83124_(
			Block.m_49796_(4, 0, 4, 12, 16, 12),
			new VoxelShape[] { Block.m_49796_(3.5, 0, 3.5, 12.5, 0.5, 12.5),
					Block.m_49796_(3.5, 15.5, 3.5, 12.5, 16, 12.5),
					Block.m_49796_(3.5, 3.5, 3.5, 12.5, 12.5, 12.5) });

	protected static final VoxelShape STRAIGHT_FACING_DOWN = Shapes.m_83124_(
			Block.m_49796_(4, 0, 4, 12, 16, 12),
			new VoxelShape[] { Block.m_49796_(3.5, 0, 3.5, 12.5, 0.5, 12.5),
					Block.m_49796_(3.5, 15.5, 3.5, 12.5, 16, 12.5),
					Block.m_49796_(3.5, 3.5, 3.5, 12.5, 12.5, 12.5) });

	public PowerConduit8SwitchBlock(BlockBehaviour.Properties props) {
		super(props);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
		// Builds the entity through the registered POWER_CONDUIT8_SWITCH_BLOCK type, so the
		// ticker's instanceof check below matches it.
		return STMBlockEntities.POWER_CONDUIT8_SWITCH_BLOCK.get().m_155264_(pPos, pState);
	}

	@Nullable
	@Override
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn,
			BlockEntityType<BE> blockEntityTypeIn) {
		// No ticker is returned when f_46443_ is set. The instanceof test is needed because BE is
		// generic and gives no guarantee which entity type is at the position.
		return levelIn.f_46443_ ? null
				: (level, blockpos, blockstate, be) -> {
					if (be instanceof PowerConduit8SwitchBlockEntity) {
						PowerConduit8SwitchBlockEntity blockEntity = (PowerConduit8SwitchBlockEntity) be;
						blockEntity.tick();
					}
				};
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// The switch below covers all six Direction values, so this empty shape is always
		// overwritten when the camouflage check does not return first.
		VoxelShape shape = Shapes.m_83040_();

		Direction direction = state.m_61143_(f_52588_);

		// A camouflaged switch returns Shapes.m_83144_ whatever its facing, so none of the rod
		// shapes apply to it.
		if(state.m_61143_(HAS_CAMO)) return Shapes.m_83144_();

		switch (direction) {
			case DOWN:
				shape = PowerConduit8SwitchBlock.STRAIGHT_FACING_DOWN;
				break;
			case EAST:
				shape = PowerConduit8SwitchBlock.STRAIGHT_FACING_EAST;
				break;
			case NORTH:
				shape = PowerConduit8SwitchBlock.STRAIGHT_FACING_NORTH;
				break;
			case SOUTH:
				shape = PowerConduit8SwitchBlock.STRAIGHT_FACING_SOUTH;
				break;
			case UP:
				shape = PowerConduit8SwitchBlock.STRAIGHT_FACING_UP;
				break;
			case WEST:
				shape = PowerConduit8SwitchBlock.STRAIGHT_FACING_WEST;
				break;
		}

		return shape;
	}

}
