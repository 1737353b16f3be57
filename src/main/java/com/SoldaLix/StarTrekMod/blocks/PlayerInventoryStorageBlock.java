/*
 * Defines a block that always carries a PlayerInventoryStorageTileEntity, opens that entity's
 * screen through Forge's NetworkHooks when used, and moves data between the entity and item stacks
 * when the block is broken or placed. Each of the four handlers that look up the tile entity by
 * position checks its type first, so a missing or foreign tile entity is ignored. On breaking,
 * under one set of conditions, the entity's NBT from saveToNbt is copied into a new item under
 * BlockEntityTag and dropped. On placing, a value from the stack is passed back to the entity.
 */
package com.SoldaLix.StarTrekMod.blocks;

import com.SoldaLix.StarTrekMod.lists.STMBlocks;
import com.SoldaLix.StarTrekMod.lists.STMTileEntities;
import com.SoldaLix.StarTrekMod.tileentity.PlayerInventoryStorageTileEntity;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

public class PlayerInventoryStorageBlock extends Block {
    public PlayerInventoryStorageBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b());
    }

    /**
     * Returning true makes Forge call createTileEntity below for every placed instance of this
     * block.
     */
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Builds a fresh tile entity from the PLAYER_INVENTORY_STORAGE type registered in
        // STMTileEntities.
        return STMTileEntities.PLAYER_INVENTORY_STORAGE.get().func_200968_a();
    }

    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
        // The screen opens only where field_72995_K is false, since that branch casts the player
        // to ServerPlayerEntity for openGui; pos is sent along so the other side can find the same
        // block.
        if (!worldIn.field_72995_K) {
            TileEntity tile = worldIn.func_175625_s(pos);
            if (tile instanceof PlayerInventoryStorageTileEntity){
                NetworkHooks.openGui((ServerPlayerEntity) player, (PlayerInventoryStorageTileEntity) tile, pos);
                return ActionResultType.CONSUME;
            }
        }
        // Reached when field_72995_K is true or no matching tile entity exists; field_72995_K
        // alone picks the result.
        return ActionResultType.func_233537_a_(worldIn.field_72995_K);
    }

    @Override
    public void func_196243_a(BlockState state, World worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // Work is done only when the block type changes, so a state change within the same block
        // skips it.
        if (state.func_177230_c() != newState.func_177230_c()) {
            TileEntity te = worldIn.func_175625_s(pos);
            if(te instanceof PlayerInventoryStorageTileEntity){
                // Let comparators next to the removed storage update.
            worldIn.func_175666_e(pos, state.func_177230_c());
        }
        super.func_196243_a(state, worldIn, pos, newState, isMoving);
    }
}

    @Override
    public void func_176208_a(World worldIn, BlockPos pos, BlockState state, PlayerEntity player) {
        TileEntity tileentity = worldIn.func_175625_s(pos);
        if (tileentity instanceof PlayerInventoryStorageTileEntity) {
            PlayerInventoryStorageTileEntity playerinventorystoragetileentity = (PlayerInventoryStorageTileEntity)tileentity;
            // The item copy is made only if field_72995_K is false, player.func_184812_l_() is
            // true and func_191420_l() is false; every other combination takes the else branch.
            if (!worldIn.field_72995_K && player.func_184812_l_() && !playerinventorystoragetileentity.func_191420_l()) {
                ItemStack itemstack = new ItemStack(STMBlocks.PLAYER_INVENTORY_STORAGE.get());
                // saveToNbt writes into a new empty compound; an empty result adds no
                // BlockEntityTag, leaving a plain item.
                CompoundNBT compoundnbt = playerinventorystoragetileentity.saveToNbt(new CompoundNBT());
                if (!compoundnbt.isEmpty()) {
                    itemstack.func_77983_a("BlockEntityTag", compoundnbt);
                }

                // When func_145818_k_() is true, the value from func_200201_e() is applied to the
                // dropped stack as well.
                if (playerinventorystoragetileentity.func_145818_k_()) {
                    itemstack.func_200302_a(playerinventorystoragetileentity.func_200201_e());
                }

                // The item spawns at the block's corner coordinates and gets func_174869_p before
                // being added to the world.
                ItemEntity itementity = new ItemEntity(worldIn, (double)pos.func_177958_n(), (double)pos.func_177956_o(), (double)pos.func_177952_p(), itemstack);
                itementity.func_174869_p();
                worldIn.func_217376_c(itementity);
            } else {
                playerinventorystoragetileentity.func_184281_d(player);
            }
        }

        // Runs after either branch, so the entity is read before the superclass handles the break.
        super.func_176208_a(worldIn, pos, state, player);
    }

    public void func_180633_a(World worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Only a stack for which func_82837_s() is true passes its func_200301_q() value to the
        // new tile entity.
        if (stack.func_82837_s()) {
            TileEntity tileentity = worldIn.func_175625_s(pos);
            if (tileentity instanceof PlayerInventoryStorageTileEntity) {
                ((PlayerInventoryStorageTileEntity)tileentity).func_213903_a(stack.func_200301_q());
            }
        }

    }
}
