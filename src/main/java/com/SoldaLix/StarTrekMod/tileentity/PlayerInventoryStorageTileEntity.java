/*
 * Keeps a 41-slot item store that saves and loads its stacks through NBT, opens a
 * PlayerInventoryStorageContainer, and lets other code reach the same stacks through an
 * item-handler capability backed by an InvWrapper over itself. Every save path (the save override,
 * the update packet and the update tag) writes through saveToNbt, and every load path reads
 * through loadFromNbt, so a client copy mirrors the server. An open count is kept in
 * numPlayersUsing, raised and lowered by the open and close hooks and passed to the world as event
 * id 1.
 */
package com.SoldaLix.StarTrekMod.tileentity;

import com.SoldaLix.StarTrekMod.blocks.PlayerInventoryStorageBlock;
import com.SoldaLix.StarTrekMod.inventory.container.PlayerInventoryStorageContainer;
import com.SoldaLix.StarTrekMod.lists.STMTileEntities;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.LockableLootTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.InvWrapper;

public class PlayerInventoryStorageTileEntity extends LockableLootTileEntity {
    /**
     * Holds 41 stacks. loadFromNbt places stacks saved at slots 100 to 103 at indexes 36 to 39 and
     * slot 150 at index 40, so the list must keep at least 41 entries.
     */
    private NonNullList<ItemStack> chestContents = NonNullList.func_191197_a(41, ItemStack.field_190927_a);
    protected int numPlayersUsing;
    /**
     * Wraps this object itself, so reads and writes through the capability land in whichever list
     * chestContents currently points to.
     */
    private IItemHandlerModifiable items = createHandler();
    private LazyOptional<IItemHandlerModifiable> itemHandler = LazyOptional.of(() -> items);


    public PlayerInventoryStorageTileEntity(TileEntityType<?> typeIn) {
        super(typeIn);
    }

    public PlayerInventoryStorageTileEntity() {
        this(STMTileEntities.PLAYER_INVENTORY_STORAGE.get());
    }

    @Override
    public int func_70302_i_() {
       return this.chestContents.size();
   }

    @Override
    public NonNullList<ItemStack> func_190576_q() {
       return this.chestContents;
    }

    @Override
   public void func_199721_a(NonNullList<ItemStack> itemsIn) {
      this.chestContents = itemsIn;
   }

    @Override
    protected ITextComponent func_213907_g() {
        return new TranslationTextComponent("container.player_inventory_storage");
    }

    @Override
    protected Container func_213906_a(int id, PlayerInventory player) {
       return new PlayerInventoryStorageContainer(id, player, this);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        super.func_189515_b(compound);
        return this.saveToNbt(compound);
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        this.loadFromNbt(nbt);
    }

    @Override
    public boolean func_145842_c(int id, int type) {
        // Id 1 is the id onOpenOrClose sends, so its second value is taken as the new open count.
        // Any other id goes to the parent.
        if (id == 1) {
           this.numPlayersUsing = type;
           return true;
        } else {
           return super.func_145842_c(id, type);
        }
     }

    public void func_174889_b(PlayerEntity player) {
        if (!player.func_175149_v()) {
            // A count left negative by unmatched closes is reset to 0 before the increment, so
            // after an open the count is at least 1.
            if (this.numPlayersUsing < 0) {
               this.numPlayersUsing = 0;
            }
   
            ++this.numPlayersUsing;
            this.onOpenOrClose();
         }
    }

    public void func_174886_c(PlayerEntity player) {
        // Players for whom func_175149_v is true change nothing, matching the open hook.
        if (!player.func_175149_v()) {
            --this.numPlayersUsing;
            this.onOpenOrClose();
         }
    }

    protected void onOpenOrClose() {
        Block block = this.func_195044_w().func_177230_c();
        // Only acts while the block at this position is still a PlayerInventoryStorageBlock. It
        // passes id 1 and the count to the world, which is the id func_145842_c handles.
        if (block instanceof PlayerInventoryStorageBlock) {
           this.field_145850_b.func_175641_c(this.field_174879_c, block, 1, this.numPlayersUsing);
           this.field_145850_b.func_195593_d(this.field_174879_c, block);
        }
    }

    /**
     * Returns 0 when the position has no tile entity or holds one of another type.
     */
    public static int getPlayersUsing(IBlockReader reader, BlockPos pos) {
        BlockState blockstate = reader.func_180495_p(pos);
        if (blockstate.hasTileEntity()) {
           TileEntity tileentity = reader.func_175625_s(pos);
           if (tileentity instanceof PlayerInventoryStorageTileEntity) {
              return ((PlayerInventoryStorageTileEntity)tileentity).numPlayersUsing;
           }
        }
  
        return 0;
     }

    /**
     * Swaps list references, so each tile entity ends up holding the other's stacks and nothing is
     * copied.
     */
    public static void swapContents(PlayerInventoryStorageTileEntity te, PlayerInventoryStorageTileEntity otherTe) {
        NonNullList<ItemStack> list = te.func_190576_q();
        te.func_199721_a(otherTe.func_190576_q());
        otherTe.func_199721_a(list);
    }
 
    @Override
    public void func_145836_u() {
        super.func_145836_u();
        // Invalidates the old capability so holders stop using it, then builds a fresh one over
        // the same items wrapper.
        if (itemHandler != null) {
            itemHandler.invalidate();
            itemHandler = LazyOptional.of(() -> items);
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nonnull Direction side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return itemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    private IItemHandlerModifiable createHandler() {
        return new InvWrapper(this);
    }
 
    @Override
    public void func_145843_s() {
        super.func_145843_s();
        if (itemHandler != null) {
            itemHandler.invalidate();
        }
    }

    @Override
    public void func_70296_d() {
       super.func_70296_d();
       // After the parent call, it makes a world call with the same old and new state and flag 2
       // when contents change.
       field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 2);
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // The packet carries the full saved state, items included, under type 1, and onDataPacket
        // reads it back through the same load path.
        CompoundNBT nbt = new CompoundNBT();
        this.func_189515_b(nbt);
        return new SUpdateTileEntityPacket(this.func_174877_v(), 1, nbt);
    }

    @Override
     public void onDataPacket(NetworkManager net1, SUpdateTileEntityPacket pkt) {
        this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
     }

     @Override
     public CompoundNBT func_189517_E_() {
        return this.func_189515_b(new CompoundNBT());
     }
 
     @Override
     public void handleUpdateTag(BlockState state, CompoundNBT tag) {
        this.func_230337_a_(state, tag);
     }
    
     public void loadFromNbt(CompoundNBT compound) {
        // Starts from a fresh empty list of the current size, so slots missing from the tag end up
        // empty instead of keeping old stacks.
        this.chestContents = NonNullList.func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
        // Loading is skipped when func_184283_b returns true, or when there is no Items list tag
        // of type 9.
        if (!this.func_184283_b(compound) && compound.func_150297_b("Items", 9)) {
           // The first pass fills slots 0 to 40 by their saved index. The loop below then places
           // stacks saved under the higher slot numbers.
           ItemStackHelper.func_191283_b(compound, this.chestContents);
           ListNBT listnbt = compound.func_150295_c("Items", 10);
           for(int i = 0; i < listnbt.size(); ++i) {
              CompoundNBT compoundnbt = listnbt.func_150305_b(i);
              // The slot byte is masked to 0 to 255, so slot 150, which is stored as the signed
              // byte -106, still reads as 150.
              int j = compoundnbt.func_74771_c("Slot") & 255;
              ItemStack itemstack = ItemStack.func_199557_a(compoundnbt);
              if (!itemstack.func_190926_b()) {
                 // For example, saved slot 102 goes to index 102 - 64 = 38, and saved slot 150
                 // goes to index 150 - 110 = 40.
                 if (j >= 100 && j < 104) {
                    this.chestContents.set(j-64, itemstack);
                 } else if (j >= 150 && j < 151) {
                    System.out.println("Found item, j: " + j);
                    this.chestContents.set(j-110, itemstack);
                 }
              }
           }
        }
     }

     public CompoundNBT saveToNbt(CompoundNBT compound) {
		// Items are written only when func_184282_c returns false.
		if (!this.func_184282_c(compound)) {
			ItemStackHelper.func_191281_a(compound, this.chestContents, false);
		}
		return compound;
	}
}
