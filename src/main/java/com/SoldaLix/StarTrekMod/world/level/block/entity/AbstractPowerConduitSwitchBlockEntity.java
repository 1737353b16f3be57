/*
 * Holds energy for a power conduit switch and, on each tick where the level's f_46443_ flag is
 * false, pushes it one block along the block's f_52588_ direction while the ON property is set. It
 * keeps the HAS_POWER and HAS_CAMO block state properties in step with the stored energy and with
 * the item in its single inventory slot. The block state of that item becomes the camo state,
 * which is saved with the energy, sent in update packets and handed to the renderer as model data.
 * Subclasses supply the energy storage, the extract rate, the capacity and the test for a matching
 * conduit.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;
import com.SoldaLix.StarTrekMod.world.inventory.PowerConduitSwitchContainerMenu;
import com.SoldaLix.StarTrekMod.world.level.block.AbstractPowerConduitSwitchBlock;

import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.data.ModelProperty;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractPowerConduitSwitchBlockEntity extends RandomizableContainerBlockEntity implements MenuProvider
{
    protected static final Logger LOGGER = LogManager.getLogger();

    /**
     * A single slot; slot 0 holds the camo item read by hasCamo, syncCamoBlockState and the
     * explosion-resistance and destroy-speed getters.
     */
    private NonNullList<ItemStack> powerConduitCamoContents = NonNullList.m_122780_(1, ItemStack.f_41583_);

    protected int numPlayersUsing;
    /**
     * Field initialisers run in declaration order, so the handler exists before itemHandler's
     * supplier can return it.
     */
    private IItemHandlerModifiable items = createHandler();
    private LazyOptional<IItemHandlerModifiable> itemHandler = LazyOptional.of(() -> items);
    /**
     * createEnergy is called while this class's fields are initialised, before any subclass field
     * initialisers have run, and its result must be a CustomEnergyStorage or construction fails
     * with a ClassCastException.
     */
    protected CustomEnergyStorage energyStorage = (CustomEnergyStorage) createEnergy();
    protected LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> energyStorage);
    public static final ModelProperty<BlockState> CAMO_BLOCK = new ModelProperty<>();

    /**
     * Null means no camo; HAS_CAMO mirrors this through updateCamoBlockState.
     */
    protected BlockState camo_blockState;

    protected static final String TAG_ENERGY = "Energy";
    protected static final String TAG_CAMO_BLOCKSTATE = "CamoBlockState";

    public AbstractPowerConduitSwitchBlockEntity(BlockEntityType<?> blockEntityType, BlockPos blockpos, BlockState blockstate)
    {
        super(blockEntityType, blockpos, blockstate);
    }

    @Override
    protected void m_183515_(CompoundTag compound)
    {
        super.m_183515_(compound);
        compound.m_128365_(TAG_ENERGY, energyStorage.serializeNBT());
        // The camo key is written only when a camo state exists, and loading turns a missing key
        // back into null.
        if(camo_blockState != null)
            compound.m_128365_(TAG_CAMO_BLOCKSTATE, NbtUtils.m_129202_(camo_blockState));

        // The slot contents are added to the same tag by saveToNbt.
        this.saveToNbt(compound);
    }

    @Override
    public void m_142466_(CompoundTag compound)
    {
        super.m_142466_(compound);
        energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
        // Block lookup comes from f_58857_ when it is set and from BuiltInRegistries otherwise, so
        // the camo state can be read before the entity has a level.
        if(compound.m_128441_(TAG_CAMO_BLOCKSTATE))
            camo_blockState = NbtUtils.m_247651_(f_58857_ != null ? (HolderGetter<Block>) f_58857_.m_246945_(Registries.f_256747_) : (HolderGetter<Block>) BuiltInRegistries.f_256975_.m_255303_(), compound.m_128469_(TAG_CAMO_BLOCKSTATE));
        else
            camo_blockState = null;

        this.loadFromNbt(compound);
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        if(cap == ForgeCapabilities.ENERGY) {
            // Energy is exposed on one side only, taken from the block's f_52588_ property, and
            // any other side, including null, gets an empty optional. sendOutPower queries the
            // neighbour on direction.m_122424_(), and a same-type neighbour passes
            // shouldSendPowerDirection only when its f_52588_ equals ours, so both ends use the
            // same side.
            if (side == this.m_58900_().m_61143_(AbstractPowerConduitSwitchBlock.f_52588_).m_122424_()) {
                return energy.cast();
            }
            else {
                return LazyOptional.empty();
            }
        }

        return super.getCapability(cap, side);
    }

    protected abstract IEnergyStorage createEnergy();

    /**
     * Needs f_58857_ to be set. The order is fixed: the lit state follows the energy before
     * sending, and camo sync runs whether or not the switch is ON.
     */
    public void tick()
    {
        if(!this.f_58857_.f_46443_)
        {
            updateLit();

            if(this.m_58900_().m_61143_(AbstractPowerConduitSwitchBlock.ON)) {
                sendOutPower();
            }

            this.syncCamoBlockState();
        }
    }

    /**
     * A same-type conduit facing the same direction returns true, and so does any block entity
     * that is neither a switch nor a conduit. A switch or conduit of another kind, or one facing
     * elsewhere, returns false.
     */
    protected boolean shouldSendPowerDirection(BlockEntity blockEntity, Direction direction)
    {
        if(this.isPowerConduitSame(blockEntity))
        {
            if(blockEntity.m_58900_().m_61143_(AbstractPowerConduitSwitchBlock.f_52588_) == direction)
            {
                return true;
            }
        }

        if(!(blockEntity instanceof AbstractPowerConduitSwitchBlockEntity) && !(blockEntity instanceof AbstractPowerConduitBlockEntity))
        {
            return true;
        }


        return false;
    }

    protected abstract boolean isPowerConduitSame(BlockEntity blockEntity);

    protected abstract int getExtractRate();

    protected abstract int getMaxCapacity();

    private void sendOutPower()
    {
        // AtomicInteger lets the lambda below change the running total.
        AtomicInteger capacity = new AtomicInteger(energyStorage.getEnergyStored());
        Direction direction = this.m_58900_().m_61143_(AbstractPowerConduitSwitchBlock.f_52588_);

        // With no stored energy, no neighbour lookup happens.
        if (capacity.get() > 0) {
            BlockEntity blockEntity = this.f_58857_.m_7702_(this.f_58858_.m_121945_(direction));

            if(blockEntity != null)
            {
                if(this.shouldSendPowerDirection(blockEntity, direction))
                {
                    blockEntity.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).map(storage -> {
                        if(storage.canReceive())
                        {
                            // Offers the smaller of the stored energy and the extract rate, and
                            // only the amount actually accepted is consumed. With 500 stored, a
                            // rate of 200 and a neighbour that takes 150, it offers 200, consumes
                            // 150 and leaves 350.
                            int received = storage.receiveEnergy(Math.min(capacity.get(), getExtractRate()), false);
                            capacity.addAndGet(-received);
                            energyStorage.consumeEnergy(received);
                            return capacity.get() > 0;
                        }else{
                            return true;
                        }
                    }).orElse(true);
                }
            }
        }
    }

    @Nonnull
    @Override
    public ModelData getModelData()
    {
        // The camo state may be null here.
        return ModelData.builder().with(CAMO_BLOCK, camo_blockState).build();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        // Model data is refreshed after loading so that a changed camo state reaches the renderer.
        if (tag != null) {
            this.m_142466_(pkt.m_131708_());
            this.requestModelDataUpdate();
            this.f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag is built by m_187482_, so it carries the camo state and the energy and
        // the client can apply it through handleUpdateTag.
        return this.m_187482_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        this.m_142466_(tag);
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }

    private void updateLit()
    {
        // The block state is written only when HAS_POWER disagrees with whether energy is above
        // zero. This avoids a state change on every tick.
        boolean lit = this.m_58900_().m_61143_(AbstractPowerConduitSwitchBlock.HAS_POWER);

        if (energyStorage.getEnergyStored() > 0)
        {
            if (!lit) {
                this.m_6596_();
                this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(AbstractPowerConduitSwitchBlock.HAS_POWER, true), 18);
            }
        }
        else if (lit)
        {
            this.m_6596_();
            this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(AbstractPowerConduitSwitchBlock.HAS_POWER, false), 18);
        }
    }

    @Override
    public int m_6643_()
    {
        return this.powerConduitCamoContents.size();
    }

    protected NonNullList<ItemStack> m_7086_() {
        return this.powerConduitCamoContents;
    }

    protected void m_6520_(NonNullList<ItemStack> itemsIn) {
        this.powerConduitCamoContents = itemsIn;
    }

    protected Component m_6820_() {
        return Component.m_237115_("container.power_conduit_switch");
    }

    /**
     * The menu is given this entity, so it works on the single camo slot.
     */
    protected AbstractContainerMenu m_6555_(int id, Inventory player) {
        return new PowerConduitSwitchContainerMenu(id, player, this);
    }

    @Override
    public boolean m_7531_(int id, int type)
    {
        // Event id 1 carries the open-player count sent by onOpenOrClose; other ids go to the
        // superclass.
        if (id == 1)
        {
            this.numPlayersUsing = type;
            return true;
        }
        else
        {
            return super.m_7531_(id, type);
        }
    }

    @Override
    public void m_5856_(Player player)
    {
        super.m_5856_(player);

        if (!player.m_5833_())
        {
            // A count left negative is reset to 0 before the increment, so the first opener always
            // makes it 1.
            if (this.numPlayersUsing < 0)
            {
                this.numPlayersUsing = 0;
            }

            this.numPlayersUsing++;
            this.onOpenOrClose();
        }
    }

    @Override
    public void m_5785_(Player player)
    {
        if (!player.m_5833_())
        {
            this.numPlayersUsing--;
            this.onOpenOrClose();
        }
    }

    /**
     * Only acts when the block is still a switch block. It broadcasts event 1 with the current
     * count, updates neighbours and marks the entity changed.
     */
    protected void onOpenOrClose()
    {
        Block block = this.m_58900_().m_60734_();

        if (block instanceof AbstractPowerConduitSwitchBlock) {
            this.f_58857_.m_7696_(this.f_58858_, block, 1, this.numPlayersUsing);
            this.f_58857_.m_46672_(this.f_58858_, block);
            this.m_6596_();
        }
    }

    /**
     * The two lists are exchanged by reference; no stacks are copied.
     */
    public static void swapContents(AbstractPowerConduitSwitchBlockEntity te, AbstractPowerConduitSwitchBlockEntity otherTe) {
        NonNullList<ItemStack> list = te.m_7086_();
        te.m_6520_(otherTe.m_7086_());
        otherTe.m_6520_(list);
    }

    private IItemHandlerModifiable createHandler()
    {
        return new InvWrapper(this);
    }

    @Override
    public void m_7651_()
    {
        // Invalidating the item optional makes holders of the item capability drop it once the
        // entity is removed.
        super.m_7651_();
        if(itemHandler != null)
        {
            itemHandler.invalidate();
        }
    }

    public void loadFromNbt(CompoundTag compound)
    {
        // The slot is reset to empty first, so a tag without items clears any previous camo item.
        this.powerConduitCamoContents = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);

        if (!this.m_307714_(compound) && compound.m_128425_("Items", 9))
        {
            ContainerHelper.m_18980_(compound, this.powerConduitCamoContents);
        }
    }

    public CompoundTag saveToNbt(CompoundTag compound)
    {
        if (!this.m_306148_(compound))
        {
            ContainerHelper.m_18976_(compound, this.powerConduitCamoContents, false);
        }

        return compound;
    }

    /**
     * Uses the camo block's value, or 0 when the slot is empty or holds a non-block item;
     * getDestroySpeed below follows the same rule.
     */
    public float getExplosionResistance() {
        ItemStack itemStack = this.m_8020_(0);
        
        if(!itemStack.m_41619_() && itemStack.m_41720_() instanceof BlockItem blockItem)
        {
            return blockItem.m_40614_().m_7325_();
        }
        return 0;
    }

    public float getDestroySpeed()
    {
        ItemStack itemStack = this.m_8020_(0);

        if(!itemStack.m_41619_() && itemStack.m_41720_() instanceof BlockItem blockItem)
        {
            return blockItem.m_40614_().m_155943_();
        }
        return 0;
    }

    public boolean hasCamo()
    {
        return !this.m_8020_(0).m_41619_();
    }

    /**
     * Compares the default state of the slot's block with the current camo state and calls
     * updateCamoBlockState only when they differ. A non-block item leaves the camo unchanged, and
     * an empty slot clears it.
     */
    protected void syncCamoBlockState()
    {
        ItemStack itemStack = this.m_8020_(0);
        if(!itemStack.m_41619_())
        {
            if(itemStack.m_41720_() instanceof BlockItem)
            {
                BlockState newBlockState = ((BlockItem)itemStack.m_41720_()).m_40614_().m_49966_();
                if (camo_blockState != null) {
                    if (!camo_blockState.equals(newBlockState)) {
                        updateCamoBlockState(newBlockState);
                    }
                } else {
                    updateCamoBlockState(newBlockState);
                }
            }
        }
        else
        {
            if(camo_blockState != null)
            {
                updateCamoBlockState((BlockState)null);
            }
        }
    }

    /**
     * Sets the field, writes HAS_CAMO as true for a non-null state, and then sends a block update
     * so that clients receive the new camo.
     */
    protected void updateCamoBlockState(BlockState blockState)
    {
        boolean has_camo = false;
        this.camo_blockState = blockState;
        if(blockState != null)
        {
            has_camo = true;
        }
        this.m_6596_();
        this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(AbstractPowerConduitSwitchBlock.HAS_CAMO, has_camo), 18);
        this.f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }
}
