/*
 * A fluid block that slows and affects entities standing in molten gold, and turns molten gold
 * into solid gold when water is next to it. The placement hook and the neighbour-update hook both
 * call func_204515_c first. They hand over to the parent fluid behaviour only when it returns
 * true. A false result means the position was just replaced by a block, so the parent's fluid
 * logic is skipped.
 */
package com.SoldaLix.StarTrekMod.blocks;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMFluids;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.entity.Entity;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.pathfinding.PathType;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public class CustomFlowingFluidBlock extends FlowingFluidBlock
{

    public CustomFlowingFluidBlock(Supplier<? extends FlowingFluid> supplier, AbstractBlock.Properties properties) {
        super(supplier, properties);
    }
    public CustomFlowingFluidBlock(FlowingFluid fluid, Properties builder) {
        super(fluid, builder);
    }

    /**
     * Returns false for every state, position and path type.
     */
    @Override
    public boolean func_196266_a(BlockState state, IBlockReader worldIn, BlockPos pos, PathType type) {
        return false;
    }

    @Override
    public void func_196262_a(BlockState state, World worldIn, BlockPos pos, Entity entityIn) {
        // Only states tagged molten gold act on the entity. They call func_70015_d(1) and pass a
        // vector of 0.25 horizontally and 0.05 vertically to func_213295_a.
        if(state.func_204520_s().func_206884_a(STMFluids.Tags.MOLTEN_GOLD)){
            entityIn.func_70015_d(1);
            entityIn.func_213295_a(state, new Vector3d((double)0.25F, (double)0.05000000074505806F, (double)0.25F));
        }
    }

    @Override
    public void func_220082_b(BlockState state, World worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The water check runs before the parent's placement handling, so a block converted here
        // never goes on to the parent.
        if (func_204515_c(worldIn, pos, state)) {
            super.func_220082_b(state, worldIn, pos, oldState, isMoving);
        }
    }

    @Override
    public void func_220069_a(BlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        // The same guard applies to neighbour changes, so water arriving next to existing molten
        // gold also triggers the conversion.
        if (func_204515_c(worldIn, pos, state)) {
            super.func_220069_a(state, worldIn, pos, blockIn, fromPos, isMoving);
        }
    }

    // Molten gold touching water turns into a gold block or a gold slab.
    public boolean func_204515_c(World worldIn, BlockPos pos, BlockState state) {
        boolean flag = false;
        // Checks the five directions other than DOWN. The first neighbour whose fluid has the
        // water tag sets the flag and ends the loop, so water directly below never counts.
        for(Direction direction : Direction.values()) {
            if (direction != Direction.DOWN && worldIn.func_204610_c(pos.func_177972_a(direction)).func_206884_a(FluidTags.field_206959_a)) {
                flag = true;
                break;
            }
        }

        if (flag) {
            FluidState ifluidstate = worldIn.func_204610_c(pos);
                if(ifluidstate.func_206884_a(STMFluids.Tags.MOLTEN_GOLD)) {
                    // When func_206889_d holds, the position becomes the full gold block at once,
                    // whatever its height.
                    if (ifluidstate.func_206889_d()) {
                        // Each replacement goes through fireFluidPlaceBlockEvent so event
                        // listeners can change the placed state. It then plays world event 1501 at
                        // pos and returns false.
                        worldIn.func_175656_a(pos, ForgeEventFactory.fireFluidPlaceBlockEvent(worldIn, pos, pos, Blocks.field_150340_R.func_176223_P()));
                        worldIn.func_217379_c(1501, pos, 0);
                        return false;
                    }
                    // Otherwise the height from func_215679_a must reach 0.44444445. If it does,
                    // level 6 or higher gives the full block and level 5 or lower gives the slab.
                    // If the height is below that value, nothing is placed and the method falls
                    // through to return true.
                    if (ifluidstate.func_215679_a(worldIn, pos) >= 0.44444445F) {
                        if (ifluidstate.func_206882_g() >= 6) {
                            worldIn.func_175656_a(pos, ForgeEventFactory.fireFluidPlaceBlockEvent(worldIn, pos, pos, Blocks.field_150340_R.func_176223_P()));
                            worldIn.func_217379_c(1501, pos, 0);
                            return false;
                        }
                        worldIn.func_175656_a(pos, ForgeEventFactory.fireFluidPlaceBlockEvent(worldIn, pos, pos, STMBlocks.GOLD_SLAB.get().func_176223_P()));
                        worldIn.func_217379_c(1501, pos, 0);
                        return false;
                    }
                }else{
                    // This branch is reached when water is adjacent but this fluid is not molten
                    // gold. It only prints a console line.
                    System.out.println("CustomFlowingFluidBlock: Not Molten Gold");
                }
            }
        // True tells both callers that nothing was replaced, so normal fluid behaviour continues.
        return true;
    }
}
