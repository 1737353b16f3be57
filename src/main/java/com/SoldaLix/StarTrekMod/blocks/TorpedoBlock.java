/*
 * Defines a torpedo block that links visually with torpedo neighbours and detonates under certain
 * conditions. Each time it is placed or a neighbour changes, m_7417_ reads the four horizontal
 * neighbours and stores a SHAPE value describing where this block sits in a straight north–south
 * or west–east row. The ON flag makes the block glow and makes breaking it, or catching it in
 * another blast, call explode. The EXPLODING flag makes explode run as soon as the block is placed
 * or on a random tick. explode removes the block and creates a blast whose size depends on whether
 * this instance is the registered photon or quantum torpedo block.
 */
package com.SoldaLix.StarTrekMod.blocks;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class TorpedoBlock extends Block {

	/**
	 * When true, the block gives off full light, and breaking it or catching it in a blast
	 * detonates it.
	 */
	public static final BooleanProperty ON = BooleanProperty.m_61465_("on");
	/**
	 * When true, placing the block or a random tick on it detonates it.
	 */
	public static final BooleanProperty EXPLODING = BooleanProperty.m_61465_("exploding");
	/**
	 * Position of this block within a row of torpedo blocks, recomputed by m_7417_ from the
	 * horizontal neighbours.
	 */
	public static final EnumProperty<TorpedoBlock.EnumShape> SHAPE = EnumProperty.m_61587_("shape", TorpedoBlock.EnumShape.class);

	public TorpedoBlock(BlockBehaviour.Properties builder) {
		super(builder);
		// A new block starts unlit, not exploding and with no row shape.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(ON, Boolean.valueOf(false)).m_61124_(EXPLODING, Boolean.valueOf(false)).m_61124_(SHAPE, EnumShape.NONE));
	}

	/**
	 * Registers the three properties; a property left out here cannot be set on this block's
	 * states.
	 */
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(new Property[] { ON });
		builder.m_61104_(new Property[] { EXPLODING });
		builder.m_61104_(new Property[] { SHAPE });
	}

	/**
	 * Gives light level 15 while ON and 0 otherwise.
	 */
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
		if (state.m_61143_(ON)) {
			return 15;
		}
		return 0;
	}

	/**
	 * Returns the state with SHAPE recomputed from the north, south, east and west neighbours. The
	 * facing argument only selects which log line is written, so m_6807_ can pass null to force a
	 * recompute.
	 */
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {

		// These six checks only log the direction that changed; when facing is null none of them
		// match.
		if (facing == Direction.DOWN) {
			f_49790_.info("updatePostPlacement " + currentPos.m_123341_() + " " + currentPos.m_123342_() + " " + currentPos.m_123343_() + " facing down");
		}
		if (facing == Direction.UP) {
			f_49790_.info("updatePostPlacement " + currentPos.m_123341_() + " " + currentPos.m_123342_() + " " + currentPos.m_123343_() + " facing up");
		}
		if (facing == Direction.NORTH) {
			f_49790_.info("updatePostPlacement " + currentPos.m_123341_() + " " + currentPos.m_123342_() + " " + currentPos.m_123343_() + " facing north");
		}
		if (facing == Direction.SOUTH) {
			f_49790_.info("updatePostPlacement " + currentPos.m_123341_() + " " + currentPos.m_123342_() + " " + currentPos.m_123343_() + " facing south");
		}
		if (facing == Direction.EAST) {
			f_49790_.info("updatePostPlacement " + currentPos.m_123341_() + " " + currentPos.m_123342_() + " " + currentPos.m_123343_() + " facing east");
		}
		if (facing == Direction.WEST) {
			f_49790_.info("updatePostPlacement " + currentPos.m_123341_() + " " + currentPos.m_123342_() + " " + currentPos.m_123343_() + " facing west");
		}

		// Blocks above and below are never read, so vertical stacks of torpedoes always get NONE.
		BlockState NorthNeighbor = world.m_8055_(currentPos.m_142127_());
		BlockState SouthNeighbor = world.m_8055_(currentPos.m_142128_());
		BlockState EastNeighbor = world.m_8055_(currentPos.m_142126_());
		BlockState WestNeighbor = world.m_8055_(currentPos.m_142125_());

		Boolean NorthIsTorpedoBlock = isBlockTorpedo(NorthNeighbor);
		Boolean SouthIsTorpedoBlock = isBlockTorpedo(SouthNeighbor);
		Boolean EastIsTorpedoBlock = isBlockTorpedo(EastNeighbor);
		Boolean WestIsTorpedoBlock = isBlockTorpedo(WestNeighbor);

		if (NorthIsTorpedoBlock) {
			f_49790_.info("updatePostPlacement NorthIsTorpedo " + currentPos.m_123341_() + " " + currentPos.m_123342_() + " " + currentPos.m_123343_());
		}
		if (SouthIsTorpedoBlock) {
			f_49790_.info("updatePostPlacement SouthIsTorpedo " + currentPos.m_123341_() + " " + currentPos.m_123342_() + " " + currentPos.m_123343_());
		}
		if (EastIsTorpedoBlock) {
			f_49790_.info("updatePostPlacement EastIsTorpedo " + currentPos.m_123341_() + " " + currentPos.m_123342_() + " " + currentPos.m_123343_());
		}
		if (WestIsTorpedoBlock) {
			f_49790_.info("updatePostPlacement WestIsTorpedo " + currentPos.m_123341_() + " " + currentPos.m_123342_() + " " + currentPos.m_123343_());
		}

		// The non-short-circuit & evaluates every test, and exactly one shape is chosen. Example:
		// a torpedo only to the north makes this the south end of the row, giving END_SOUTH;
		// torpedoes both north and south give MIDDLE_NORTH_SOUTH.
		if (NorthIsTorpedoBlock == true & SouthIsTorpedoBlock == false & EastIsTorpedoBlock == false & WestIsTorpedoBlock == false) {
			f_49790_.info("shape is end_south");
			return state.m_61124_(SHAPE, EnumShape.END_SOUTH);
		}

		else if (NorthIsTorpedoBlock == false & SouthIsTorpedoBlock == true & EastIsTorpedoBlock == false & WestIsTorpedoBlock == false) {
			f_49790_.info("shape is end_north");
			return state.m_61124_(SHAPE, EnumShape.END_NORTH);
		}

		else if (NorthIsTorpedoBlock == false & SouthIsTorpedoBlock == false & EastIsTorpedoBlock == true & WestIsTorpedoBlock == false) {
			f_49790_.info("shape is end_west");
			return state.m_61124_(SHAPE, EnumShape.END_WEST);
		}

		else if (NorthIsTorpedoBlock == false & SouthIsTorpedoBlock == false & EastIsTorpedoBlock == false & WestIsTorpedoBlock == true) {
			f_49790_.info("shape is end_east");
			return state.m_61124_(SHAPE, EnumShape.END_EAST);
		}

		else if (NorthIsTorpedoBlock == true & SouthIsTorpedoBlock == true & EastIsTorpedoBlock == false & WestIsTorpedoBlock == false) {
			f_49790_.info("shape is middle_north_south");
			return state.m_61124_(SHAPE, EnumShape.MIDDLE_NORTH_SOUTH);
		}

		else if (NorthIsTorpedoBlock == false & SouthIsTorpedoBlock == false & EastIsTorpedoBlock == true & WestIsTorpedoBlock == true) {
			f_49790_.info("shape is middle_west_east");
			return state.m_61124_(SHAPE, EnumShape.MIDDLE_WEST_EAST);
		}

		else {
			f_49790_.info("shape is none");
			return state.m_61124_(SHAPE, EnumShape.NONE);
		}

	}

	/**
	 * True for any block that is a TorpedoBlock or a subclass, whichever torpedo variant it is.
	 */
	public static boolean isBlockTorpedo(BlockState state) {
		return state.m_60734_() instanceof TorpedoBlock;
	}

	/**
	 * Row shapes used as the SHAPE values; toString and m_7912_ both return the lowercase name
	 * given to each constant.
	 */
	public static enum EnumShape implements StringRepresentable {
		NONE("none"), END_NORTH("end_north"), END_SOUTH("end_south"), END_EAST("end_east"), END_WEST("end_west"), MIDDLE_NORTH_SOUTH("middle_north_south"), MIDDLE_WEST_EAST(
				"middle_west_east");

		private final String name;

		private EnumShape(String name) {
			this.name = name;
		}

		public String toString() {
			return this.name;
		}

		@Override
		public String m_7912_() {
			return this.name;
		}

	}

	/**
	 * On the server only, a block broken while ON detonates before the normal break handling in
	 * super runs.
	 */
	public void m_5707_(Level worldIn, BlockPos pos, BlockState state, Player player) {
		if (!worldIn.m_5776_()) {
			if (state.m_61143_(ON)) {
				f_49790_.info("block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ") harvested in on state: exploding");
				explode(worldIn, pos);
			}
		}
		super.m_5707_(worldIn, pos, state, player);
	}

	/**
	 * Reads ON from the world at pos rather than from the passed state. Normal explosion handling
	 * runs first in both branches, and a lit block then detonates too, so one blast can set off a
	 * chain of lit torpedoes.
	 */
	public void onBlockExploded(BlockState state, Level worldIn, BlockPos pos, Explosion explosionIn) {
		if (worldIn.f_46443_)
			return;

		f_49790_.info("Block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ") exploded, checking state");

		if (worldIn.m_8055_(pos).m_61143_(ON) == true) {

			super.onBlockExploded(state, worldIn, pos, explosionIn);

			f_49790_.info("Block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ") exploded in on state: exploding");
			explode(worldIn, pos);

		} else {
			super.onBlockExploded(state, worldIn, pos, explosionIn);
		}

	}

	/**
	 * A random tick on a block in the EXPLODING state detonates it.
	 */
	public void m_7458_(BlockState state, ServerLevel worldIn, BlockPos pos, Random random) {
		super.m_7458_(state, worldIn, pos, random);
		if (state.m_61143_(EXPLODING) == true) {
			f_49790_.info("randomTick occurred in exploding state (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ") : exploding");
			explode(worldIn, pos);
		}
	}

	/**
	 * Stores the computed SHAPE as soon as the block is placed, then detonates at once if it was
	 * placed in the EXPLODING state.
	 */
	@Override
	public void m_6807_(BlockState state, Level worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
		worldIn.m_46597_(pos, this.m_7417_(state, (Direction) null, oldState, worldIn, pos, pos));
		if (state.m_61143_(EXPLODING) == true) {
			f_49790_.info("block (" + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + ") added in exploding state: exploding");
			explode(worldIn, pos);
		}
	}

	/**
	 * Does nothing on the client. The block is removed before the blast. The blast is centred on
	 * the middle of the block (+0.5 on each axis), and its size is picked by comparing this
	 * instance to the two registered torpedo blocks. Any other instance is removed without a
	 * blast.
	 */
	public void explode(Level worldIn, BlockPos pos) {

		if (worldIn.f_46443_)
			return;
		worldIn.m_7471_(pos, false);

		float PhotonTorpedoYield = 350.0f;
		float QuantumTorpedoYield = 365.0f;

		if (this == STMBlocks.PHOTON_TORPEDO_BLOCK.get()) {
			f_49790_.info("Photon Torpedo explosion1 (" + PhotonTorpedoYield + ") at: " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
			worldIn.m_46518_(null, pos.m_123341_() + .5F, pos.m_123342_() + .5F, pos.m_123343_() + .5F, PhotonTorpedoYield, true, Explosion.BlockInteraction.DESTROY);
		}

		else if (this == STMBlocks.QUANTUM_TORPEDO_BLOCK.get()) {
			f_49790_.info("Quantum Torpedo explosion1 (" + QuantumTorpedoYield + ") at: " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
			worldIn.m_46518_(null, pos.m_123341_() + .5F, pos.m_123342_() + .5F, pos.m_123343_() + .5F, QuantumTorpedoYield, true, Explosion.BlockInteraction.DESTROY);
		}

		worldIn.m_7471_(pos, false);

	}

}
