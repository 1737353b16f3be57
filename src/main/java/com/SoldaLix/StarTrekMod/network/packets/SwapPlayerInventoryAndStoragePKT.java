/*
 * Network message that carries one boolean and exchanges slot contents between the sender's
 * player.field_71071_by and the tileEntity of an open PlayerInventoryStorageContainer. encode
 * writes the flag and decode reads it back. Handler.handle queues the exchange through enqueueWork
 * and then marks the packet handled. Both branches read both stacks before writing, so either flag
 * value gives the same full swap, differing only in which side is written first.
 */
package com.SoldaLix.StarTrekMod.network.packets;

import com.SoldaLix.StarTrekMod.inventory.container.PlayerInventoryStorageContainer;

import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SwapPlayerInventoryAndStoragePKT {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * True selects the storage-to-player branch and false selects the player-to-storage branch.
     */
    private boolean directionStorageToPlayer;

    public SwapPlayerInventoryAndStoragePKT(boolean direction){
        this.directionStorageToPlayer = direction;
    }

    public static void encode(SwapPlayerInventoryAndStoragePKT msg, PacketBuffer buf) {
        buf.writeBoolean(msg.directionStorageToPlayer);
    }

    /**
     * Reads the single boolean in the same order encode wrote it, so the two methods must change
     * together.
     */
    public static SwapPlayerInventoryAndStoragePKT decode(PacketBuffer buf) {
        return new SwapPlayerInventoryAndStoragePKT((buf.readBoolean()));
    }

    public static class Handler {
        public static void handle(SwapPlayerInventoryAndStoragePKT message, Supplier<NetworkEvent.Context> ctx) {

            // The exchange runs inside enqueueWork rather than in handle itself, and
            // setPacketHandled is called right after queuing, before the work has run.
            ctx.get().enqueueWork(() ->
            {
                System.out.println("in Handler");
                try {
                    PlayerEntity player = ctx.get().getSender();
                    // For any other open container, the branch at the else only logs, and no slot
                    // changes.
                    if(player.field_71070_bA instanceof PlayerInventoryStorageContainer){
                        LOGGER.info("In SwapPlayerInventoryAndStorage. Is proper container");
                        if(message.directionStorageToPlayer){
                            LOGGER.info("In SwapPlayerInventoryAndStorage. Setting is Storage -> Player");
                            // The loop bound comes from the tileEntity alone, so with a bound of
                            // 36, storage slot i pairs with player slot i for i from 0 to 35.
                            int maxSlots = ((PlayerInventoryStorageContainer)player.field_71070_bA).tileEntity.func_70302_i_();
                            for(int i = 0; i < maxSlots; i++){
                                // Both stacks are read before either func_70299_a write, so
                                // filling slot i on one side cannot change the stack placed on the
                                // other.
                                ItemStack teItemStack = ((PlayerInventoryStorageContainer)player.field_71070_bA).tileEntity.func_70301_a(i).func_77946_l();
                                ItemStack playerItemStack = player.field_71071_by.func_70301_a(i).func_77946_l();
                                player.field_71071_by.func_70299_a(i, teItemStack);
                                ((PlayerInventoryStorageContainer)player.field_71070_bA).tileEntity.func_70299_a(i, playerItemStack);
                            }
                        }
                        else{
                            LOGGER.info("In SwapPlayerInventoryAndStorage. Setting is Player -> Storage");
                            int maxSlots = ((PlayerInventoryStorageContainer)player.field_71070_bA).tileEntity.func_70302_i_();
                            for(int i = 0; i < maxSlots; i++){
                                // Same reads and writes as the other branch, applied in reverse
                                // order, so the final slots match.
                                ItemStack playerItemStack = player.field_71071_by.func_70301_a(i).func_77946_l();
                                ItemStack teItemStack = ((PlayerInventoryStorageContainer)player.field_71070_bA).tileEntity.func_70301_a(i).func_77946_l();
                                ((PlayerInventoryStorageContainer)player.field_71070_bA).tileEntity.func_70299_a(i, playerItemStack);
                                player.field_71071_by.func_70299_a(i, teItemStack);
                            }
                        }
                    }
                    else{
                        LOGGER.info("In SwapPlayerInventoryAndStorage. Is not proper container");
                    }
                } catch (Exception exception) {
                    // Any exception thrown inside the work is caught here and logged, not
                    // rethrown, including one from a null sender. Slots before the failing index
                    // stay exchanged.
                    LOGGER.error("Couldn't handle SwapPlayerInventoryAndStorage packet", exception);
                }
            });
            // Mark the packet as handled
            ctx.get().setPacketHandled(true);
        }
    }

}
