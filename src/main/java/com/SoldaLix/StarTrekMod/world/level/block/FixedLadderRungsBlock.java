/*
 * A ladder that needs no wall behind it. A rung survives when the wall behind it, the block above
 * or the block below holds it, when a same-facing rung stands below it, or when it hangs from a
 * same-facing rung above within the limit maxHanging. HANGINGDISTANCE stores each rung's distance
 * from its nearest support above, and each rung works out its own value from the value stored in
 * the rung over it. Placement and shape updates schedule a one-tick server update that stores the
 * new value, and that change updates the rung below, so new values travel down a column one rung
 * per tick.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluids;

public class FixedLadderRungsBlock extends LadderBlock {
    /**
     * Nothing here changes it, so the fallback distance maxHanging+1 (2) always fails the limit.
     */
    private int maxHanging = 1;
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final IntegerProperty HANGINGDISTANCE = IntegerProperty.m_61631_("hanging_distance", 0, 254);

    public FixedLadderRungsBlock(BlockBehaviour.Properties builder) {
        super(builder);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(WATERLOGGED, Boolean.valueOf(false)).m_61124_(HANGINGDISTANCE, Integer.valueOf(0)));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[] {FACING, WATERLOGGED, HANGINGDISTANCE});
    }

    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        //handle ladder side attatchments
        Direction direction = state.m_61143_(FACING);
        // The wall lies opposite the facing: a north-facing rung rests on the block south of it,
        // and that block's north face must be sturdy.
        BlockState blockstateside = worldIn.m_8055_(pos.m_121945_(direction.m_122424_()));
        BlockState blockstateup = worldIn.m_8055_(pos.m_121945_(Direction.UP));
        BlockState blockstatedown = worldIn.m_8055_(pos.m_121945_(Direction.DOWN));
        // Any one check that sets flag keeps the rung. FACING of the block above or below is read
        // only after that block turns out to be this same block, so other neighbours are never
        // asked for it.
        boolean flag = false;

        //handle side support
        if(blockstateside.m_60783_(worldIn, pos.m_121945_(direction.m_122424_()), direction)){ flag = true; } //if block next to (side) ladder can hold a face.

        //handle above support
        if(blockstateup.m_60734_() == state.m_60734_() && blockstateup.m_61143_(FACING) == state.m_61143_(FACING) && getHangingDistance(worldIn, pos, state)<=maxHanging){ flag = true;}//if block above is the same ladder facing the same way and this one is within the hanging limit.
        if(blockstateup.m_60783_(worldIn, pos.m_121945_(Direction.UP), Direction.DOWN)){ flag = true;} //if block above can hold a face on its underside.

        //handle below support
        if((blockstatedown.m_60734_() == state.m_60734_() && blockstatedown.m_61143_(FACING) == state.m_61143_(FACING))||blockstatedown.m_60783_(worldIn, pos.m_121945_(Direction.DOWN), Direction.UP)){ flag = true; }//if block under is the same ladder facing the same way, or its top face can hold a face.

        // Example: below a wall-held rung (value 0), a free rung gets 0+1 = 1 and may hang. The
        // next one gets 2, which is above the limit, so it stays only if the block under it holds
        // it.
        return flag;
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        // Without support the rung turns into air, whichever side the update came from.
        if (!stateIn.m_60710_(worldIn, currentPos)) {
            return Blocks.f_50016_.m_49966_();
        } else {
            if (stateIn.m_61143_(WATERLOGGED)) {
                worldIn.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(worldIn));
            }
            // On the server, each shape update schedules a tick so that the stored distance
            // follows the neighbour's change.
            if(!worldIn.m_5776_()){
                worldIn.m_186460_(currentPos, this, 1);
            }

            return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
        }
    }

    /**
     * Returns 0 when the wall behind or the block above holds the rung, the stored value of a
     * same-facing rung above plus one, and otherwise maxHanging+1. For example, under a rung
     * storing 1, or under air, the result is 2.
     */
    public int getHangingDistance(BlockGetter worldIn, BlockPos posIn, BlockState state) {
        BlockState thisblockstate = state;
        Direction direction = thisblockstate.m_61143_(FACING);
        BlockState blockstateside = worldIn.m_8055_(posIn.m_121945_(direction.m_122424_()));
        BlockPos blockposup = posIn.m_121945_(Direction.UP);
        BlockState blockstateup = worldIn.m_8055_(blockposup);
        if(blockstateside.m_60783_(worldIn, posIn.m_121945_(direction.m_122424_()), direction)){ return 0;} //if block next to (side) ladder can hold a face.
        if(blockstateup.m_60783_(worldIn, posIn.m_121945_(Direction.UP), Direction.DOWN)){ return 0; } //if block above ladder can hold a face.
        if(blockstateup.m_60734_() == thisblockstate.m_60734_() && blockstateup.m_61143_(FACING) == thisblockstate.m_61143_(FACING)){return blockstateup.m_61143_(HANGINGDISTANCE)+1;}
        return this.maxHanging+1;
    }

    public void m_213897_(BlockState state, ServerLevel worldIn, BlockPos pos, RandomSource rand) {
        int i = getHangingDistance(worldIn, pos, state);
        BlockState blockstate = state.m_61124_(HANGINGDISTANCE, Integer.valueOf(i));
        // Writing only a real change is what ends the chain. Flag 3 updates the neighbours, and
        // their shape update schedules the tick of the rung below.
        if (state != blockstate) {
            worldIn.m_7731_(pos, blockstate, 3);
        }

    }

    public void m_6807_(BlockState state, Level worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        // A new rung schedules a tick, on the server only, so that its distance gets stored.
        if (!worldIn.f_46443_) {
            worldIn.m_186460_(pos, this, 1);
        }

    }


}
