package com.SoldaLix.StarTrekMod.blocks;

import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.LadderBlock;
import net.minecraft.fluid.Fluids;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class FreeStandingLadderBlock extends LadderBlock {
    private int maxHanging = 1;
    public static final IntegerProperty HANGINGDISTANCE = IntegerProperty.func_177719_a("hanging_distance", 0, 254);

    public FreeStandingLadderBlock(AbstractBlock.Properties builder, int maxHangingIn) {
        super(builder);
        maxHanging = maxHangingIn;
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176382_a, Direction.NORTH).func_206870_a(field_204612_b, Boolean.valueOf(false)).func_206870_a(HANGINGDISTANCE, Integer.valueOf(0)));
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(new Property[] {field_176382_a, field_204612_b, HANGINGDISTANCE});
    }

    public boolean func_196260_a(BlockState state, IWorldReader worldIn, BlockPos pos) {
        //handle ladder side attatchments
        Direction direction = state.func_177229_b(field_176382_a);
        BlockState blockstateside = worldIn.func_180495_p(pos.func_177972_a(direction.func_176734_d()));
        BlockState blockstateup = worldIn.func_180495_p(pos.func_177972_a(Direction.UP));
        BlockState blockstatedown = worldIn.func_180495_p(pos.func_177972_a(Direction.DOWN));
        boolean flag = false;

        //handle side support
        if(blockstateside.func_224755_d(worldIn, pos.func_177972_a(direction.func_176734_d()), direction)){ flag = true; } //if block next to (side) ladder can hold a face.

        //handle above support
        if(blockstateup.func_177230_c() == state.func_177230_c() && blockstateup.func_177229_b(field_176382_a) == state.func_177229_b(field_176382_a) && getHangingDistance(worldIn, pos, state)<=maxHanging){ flag = true;}//if block above is the same ladder facing the same way and this one is within the hanging limit.
        if(blockstateup.func_224755_d(worldIn, pos.func_177972_a(Direction.UP), Direction.DOWN)){ flag = true;} //if block above can hold a face on its underside.

        //handle below support
        if((blockstatedown.func_177230_c() == state.func_177230_c() && blockstatedown.func_177229_b(field_176382_a) == state.func_177229_b(field_176382_a))||blockstatedown.func_224755_d(worldIn, pos.func_177972_a(Direction.DOWN), Direction.UP)){ flag = true; }//if block under is the same ladder facing the same way, or its top face can hold a face.

        return flag;
    }

    @Override
    public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos) {
        if (!stateIn.func_196955_c(worldIn, currentPos)) {
            return Blocks.field_150350_a.func_176223_P();
        } else {
            if (stateIn.func_177229_b(field_204612_b)) {
                worldIn.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(worldIn));
            }
            if(!worldIn.func_201670_d()){
                worldIn.func_205220_G_().func_205360_a(currentPos, this, 1);
            }

            return super.func_196271_a(stateIn, facing, facingState, worldIn, currentPos, facingPos);
        }
    }

    public int getHangingDistance(IBlockReader worldIn, BlockPos posIn, BlockState state) {
        BlockState thisblockstate = state;
        Direction direction = thisblockstate.func_177229_b(field_176382_a);
        BlockState blockstateside = worldIn.func_180495_p(posIn.func_177972_a(direction.func_176734_d()));
        BlockPos.Mutable blockpos$mutable = posIn.func_239590_i_().func_189536_c(Direction.UP);
        BlockState blockstateup = worldIn.func_180495_p(blockpos$mutable);
        if(blockstateside.func_224755_d(worldIn, posIn.func_177972_a(direction.func_176734_d()), direction)){ return 0;} //if block next to (side) ladder can hold a face.
        if(blockstateup.func_224755_d(worldIn, posIn.func_177972_a(Direction.UP), Direction.DOWN)){ return 0; } //if block above ladder can hold a face.
        if(blockstateup.func_177230_c() == thisblockstate.func_177230_c() && blockstateup.func_177229_b(field_176382_a) == thisblockstate.func_177229_b(field_176382_a)){return blockstateup.func_177229_b(HANGINGDISTANCE)+1;}
        return this.maxHanging+1;
    }

    public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
        int i = getHangingDistance(worldIn, pos, state);
        BlockState blockstate = state.func_206870_a(HANGINGDISTANCE, Integer.valueOf(i));
        if (state != blockstate) {
            worldIn.func_180501_a(pos, blockstate, 3);
        }

    }

    public void func_220082_b(BlockState state, World worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!worldIn.field_72995_K) {
            worldIn.func_205220_G_().func_205360_a(pos, this, 1);
        }

    }


}
