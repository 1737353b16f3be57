/*
 * Runs a powered block that stores energy, keeps a list of light positions stored as offsets from
 * itself, and each tick pushes energy to the light block entities found at those offsets.
 * sendOutPower first sums what each receiving light would accept in a simulated transfer, then
 * actuallySendPower either offers each light everything or splits the stored energy in proportion
 * to each light's demand. A two-slot inventory holds a chip in slot 0, which doCommand uses to
 * merge, replace or back up the light list in absolute coordinates, and a block item in slot 1
 * whose default state becomes a camouflage passed to the model. The energy, light list, camouflage
 * state and items are written to one tag and read back from it, and that tag also feeds the client
 * update.
 */
package com.SoldaLix.StarTrekMod.world.level.block.entity;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;
import com.SoldaLix.StarTrekMod.world.inventory.LightWirelessPowerTransmitterContainerMenu;
import com.SoldaLix.StarTrekMod.world.item.IsolinearChipItem;
import com.SoldaLix.StarTrekMod.world.level.block.LightWirelessPowerTransmitterBlock;
import com.google.common.collect.Lists;

import java.util.List;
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
import net.minecraft.nbt.ListTag;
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

@SuppressWarnings("deprecation")
public class LightWirelessPowerTransmitterBlockEntity extends RandomizableContainerBlockEntity implements MenuProvider
{
   protected static final Logger LOGGER = LogManager.getLogger();

   /**
    * Two slots: index 0 holds the memory chip read by hasMemory, index 1 holds the block item used
    * for camouflage, explosion resistance and destroy speed.
    */
   private NonNullList<ItemStack> containerContents = NonNullList.m_122780_(2, ItemStack.f_41583_);
   /**
    * Count of players with the menu open; it is sent out through the block event with id 1 and
    * read back in the matching event handler.
    */
   protected int numPlayersUsing;

   //energy
   private IItemHandlerModifiable items =  createHandler();
   private LazyOptional<IItemHandlerModifiable> itemHandler = LazyOptional.of(() -> items);
   /**
    * Built once when the entity is created, so capacity and rates come from the config values at
    * that moment.
    */
   protected CustomEnergyStorage energyStorage = (CustomEnergyStorage) createEnergy();
   protected LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> energyStorage);
   protected static final String TAG_ENERGY = "Energy";
   private static final String TAG_LIGHTLIST = "Lights";
   protected static final String TAG_CAMO_BLOCKSTATE = "CamoBlockState";

   /**
    * Entries are offsets from this block, not world positions; the conversion helpers below
    * translate in both directions.
    */
   protected List<BlockPos> lightList = Lists.newArrayList();
   protected BlockState camo_blockState;

   /**
    * Carries the camouflage state to the renderer through getModelData.
    */
   public static final ModelProperty<BlockState> CAMO_BLOCK = new ModelProperty<>();

   public LightWirelessPowerTransmitterBlockEntity(BlockPos blockpos, BlockState blockstate) {
      super(STMBlockEntities.LIGHT_WIRELESS_POWER_TRANSMITTER.get(), blockpos, blockstate);
   }

   protected void m_183515_(CompoundTag compound) {
      super.m_183515_(compound);

      // Writes energy, the offset list as X/Y/Z compounds, the camouflage state if any, then the
      // items, into the same tag; the load method reads these keys back.
      compound.m_128365_(TAG_ENERGY, this.energyStorage.serializeNBT());

      ListTag listtag = new ListTag();
      for (BlockPos blockPos : lightList) {
         CompoundTag compoundtag = new CompoundTag();
         compoundtag.m_128405_("X", blockPos.m_123341_());
         compoundtag.m_128405_("Y", blockPos.m_123342_());
         compoundtag.m_128405_("Z", blockPos.m_123343_());
         listtag.add(compoundtag);
      }
      compound.m_128365_(TAG_LIGHTLIST, listtag);

      if(camo_blockState != null) {
         compound.m_128365_(TAG_CAMO_BLOCKSTATE, NbtUtils.m_129202_(camo_blockState));
      }
      this.saveToNbt(compound);
   }

   public void m_142466_(CompoundTag compound) {
      super.m_142466_(compound);
      this.lightList.clear();
      // Type 10 asks for a list of compound entries, matching what the save method writes.
      ListTag listtag = compound.m_128437_(TAG_LIGHTLIST, 10);
      // Stored offsets outside the configured range are dropped on load; with range 8, an entry
      // (3,-9,0) is discarded because 9 exceeds 8.
      int range = Config.LIGHT_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE.get();
      for (int i = 0; i < listtag.size(); ++i) {
         CompoundTag compoundtag = listtag.m_128728_(i);

         int x = compoundtag.m_128451_("X");
         int y = compoundtag.m_128451_("Y");
         int z = compoundtag.m_128451_("Z");

         //value doesn't need to be more than what it can send to at max
         if (!(Math.abs(x) > (range) || Math.abs(y) > (range) || Math.abs(z) > (range))) {
            this.lightList.add(new BlockPos(x,y,z));
         }
      }

      this.energyStorage.deserializeNBT(compound.m_128423_(TAG_ENERGY));
      if(compound.m_128441_(TAG_CAMO_BLOCKSTATE)) {
         // Uses the level's block registry lookup when a level is attached and falls back to the
         // built-in registry otherwise, so the state can still be parsed before the entity is
         // placed in a level.
         this.camo_blockState = NbtUtils.m_247651_(this.f_58857_ != null ? (HolderGetter) this.f_58857_.m_246945_(Registries.f_256747_) : (HolderGetter) BuiltInRegistries.f_256975_.m_255303_(), compound.m_128469_(TAG_CAMO_BLOCKSTATE));
      }else{
         // A missing key clears any earlier camouflage rather than keeping it.
         this.camo_blockState = null;
      }
      this.loadFromNbt(compound);
   }

   @Override
   public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
      // Energy is exposed on just one side, derived from a direction stored in the block state;
      // every other side, including a null side, gets an empty result.
      if (cap == ForgeCapabilities.ENERGY){
         if(side == this.m_58900_().m_61143_(LightWirelessPowerTransmitterBlock.f_52588_).m_122424_()) {
            return this.energy.cast();
         }
         return LazyOptional.empty();
      }
      return super.getCapability(cap, side);
   }

   protected IEnergyStorage createEnergy() {
      return new CustomEnergyStorage(Config.LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY.get(), Config.LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_RECEIVE_RATE.get(), Config.LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE.get(), Config.LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_PRECHARGE.get());
   }

   public void tick() {
      // Work runs only when this level flag is false, in a fixed order: refresh the lit state,
      // push power unless waterlogged, then sync the camouflage from slot 1.
      if(!f_58857_.f_46443_) {
         this.updateLit();
         if(!this.m_58900_().m_61143_(LightWirelessPowerTransmitterBlock.WATERLOGGED)) {
            this.sendOutPower();
         }
         this.syncCamoBlockState();
      }
   }

   protected int getExtractRate() {
      return Config.LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE.get();
   }
   protected int getMaxCapacity() {
      return Config.LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY.get();
   }

   /**
    * Kept as an overridable hook so a subclass can widen which block entities get power; here only
    * light entities qualify.
    */
   protected boolean shouldSendPower(BlockEntity blockEntity) {
      if(isLightBlock(blockEntity)){
         return true;
      };
      return false;
   }

   protected boolean isLightBlock(BlockEntity blockEntity) {
      return blockEntity instanceof AbstractForgeEnergyLightBlockEntity;
   }

   /**
    * Asks each receiving light how much of one extract-rate packet it would take in simulation and
    * sums the answers; with lights answering 100, 40 and 0 the result is 140.
    */
   private int getPowerNeeded(){

      // Needed for lambdas.
      final AtomicInteger totalNeeded = new AtomicInteger();

      BlockPos.MutableBlockPos tempBlockPos = new BlockPos.MutableBlockPos(this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_());

      for (BlockPos temp : this.lightList) {
         tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_());
         if(tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_()) != this.m_58899_()) {

            BlockEntity blockEntity = f_58857_.m_7702_(tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_()));
            if (blockEntity != null && shouldSendPower(blockEntity)) {
               //Set power
               blockEntity.getCapability(ForgeCapabilities.ENERGY, null).map(handler ->
               {
                  //do we keep track of each block needed per side in a list then after do the calc to each then to push to each one by one.
                  if (handler.canReceive()) {
                     int desired = handler.receiveEnergy(this.getExtractRate(), true);
                     totalNeeded.addAndGet(desired);
                     return true;
                  }
                  return true;
               }).orElse(true);
            }
         }
      }
      return totalNeeded.get();
   }

   private void actuallySendPower(int totalNeeded){
      // Tracks the energy still held as transfers happen; the lambda cannot change a plain local.
      final AtomicInteger capacity = new AtomicInteger(this.energyStorage.getEnergyStored());
      // A simulated extraction of the full capacity gives how much could leave the storage now.
      int available = this.energyStorage.extractEnergy(this.getMaxCapacity(), true);

      BlockPos.MutableBlockPos tempBlockPos = new BlockPos.MutableBlockPos(this.f_58858_.m_123341_(), this.f_58858_.m_123342_(), this.f_58858_.m_123343_());

      for (BlockPos temp : this.lightList) {

         tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_());

         //We want to return if the blockEntity is this we dont want to send power to ourself or push buffer sending to ourself.
         if (tempBlockPos != this.m_58899_()) {

            BlockEntity blockEntity = f_58857_.m_7702_(tempBlockPos.m_7918_(temp.m_123341_(), temp.m_123342_(), temp.m_123343_()));
            if (blockEntity != null && shouldSendPower(blockEntity)) {
               //Set power
               blockEntity.getCapability(ForgeCapabilities.ENERGY, null).map(handler ->
               {
                  // do we keep track of each block needed per side in a list then after do the calc to each then to push to each one by one.
                  if (handler.canReceive()) {

                     //if this block needs more than enough to fufill all we should send them everything we can
                     if (totalNeeded <= available) {

                        //offer as much as we could extract; the handler only takes what it can receive
                        int received = handler.receiveEnergy(this.energyStorage.extractEnergy(this.energyStorage.getMaxEnergyStored(), true), false);
                        //after determining how much we will send we then to the hassle of predicting how much was captured from it even if it was over recieve capacity
                        capacity.addAndGet(-received);
                        this.energyStorage.consumeEnergy(received);

                        return capacity.get() > 0;
                     }else {
                        /*
                         * send each block entity a share of the available power proportional to what it can receive
                         */
                        int possibleRecieve = handler.receiveEnergy(this.getExtractRate(), true);


                        // Share proportional to demand: with available 100, total demand 200 and
                        // this light able to take 50, it is offered 100 * 50 / 200 = 25.
                        int amountToSend = ((available * possibleRecieve) / totalNeeded);
                        // Integer division can round a small share down to zero; in that case the
                        // light is offered the remaining stored energy instead, so low-energy
                        // storage still delivers something.
                        if((amountToSend == 0) && (possibleRecieve != 0)){
                           amountToSend = capacity.get();
                        }
                        // Never offers more than is left, so later lights in the list get only
                        // what earlier ones did not take.
                        int received = handler.receiveEnergy(Math.min(amountToSend, capacity.get()), false);
                        capacity.addAndGet(-received);
                        this.energyStorage.consumeEnergy(received);

                        return capacity.get() > 0;
                     }
                  }
                  return true;
               }).orElse(true);
            }
         }
      }
   }

   private void sendOutPower() {
      // Nothing is queried when the storage is empty, and nothing is sent when no light wants
      // energy, so the second pass runs only with both stored energy and demand.
      int capacity = this.energyStorage.getEnergyStored();
      if (capacity > 0) {

         //If the power needed is greater than 0 then try sending out power to the blocks
         int totalNeeded = this.getPowerNeeded();
         if (totalNeeded > 0) {
            //since there is power needed we will calculate how much of it we can send out
            this.actuallySendPower(totalNeeded);
         }
      }
   }

   @Nonnull
   @Override
   public ModelData getModelData() {
      return ModelData.builder().with(CAMO_BLOCK, camo_blockState).build();
   }
   @Override
   public Packet m_58483_() {
      return getUpdatePacket();
   }

   @Override
   public ClientboundBlockEntityDataPacket getUpdatePacket() {
      CompoundTag nbt = new CompoundTag();
      m_183515_(nbt);
      // The packet is built from this entity's update tag, so the client receives the same keys
      // the load method reads.
      return ClientboundBlockEntityDataPacket.m_195640_(this);
   }

   @Override
   public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
      CompoundTag tag = pkt.m_131708_();
      if (tag != null) {
         // After loading, the model data is refreshed and a block update is sent so the client
         // re-renders with the new camouflage.
         m_142466_(pkt.m_131708_());
         this.requestModelDataUpdate();
         f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
      }
   }

   @Override
   public CompoundTag m_5995_() {
      return m_187482_();
   }

   @Override
   public void handleUpdateTag(CompoundTag tag) {
      m_142466_(tag);
   }

   private void updateLit() {
      // Only changes the state when it differs from the stored flag, so no block update is sent on
      // ticks where nothing changed.
      boolean lit = this.m_58900_().m_61143_(LightWirelessPowerTransmitterBlock.HAS_POWER);
      // Lit means energy stored above zero and not waterlogged; losing either condition switches
      // it off.
      if (this.energyStorage.getEnergyStored() > 0 && !this.m_58900_().m_61143_(LightWirelessPowerTransmitterBlock.WATERLOGGED)) {
         if (!lit) {
            this.m_6596_();
            this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(LightWirelessPowerTransmitterBlock.HAS_POWER, true), 18);
         }
      } else if (lit) {
         this.m_6596_();
         this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(LightWirelessPowerTransmitterBlock.HAS_POWER, false), 18);
      }
   }
   public void doCommand(Commands command) {
      // Commands do nothing without a chip in slot 0; BACKUP_LIST writes absolute positions to the
      // chip, while the other two read the chip's list and convert it to offsets first.
      if(this.hasMemory()) {
         switch (command) {
            case ADD_TO_LIST -> this.addListFromAbsolute(IsolinearChipItem.getBlockPosList(this.f_58857_, this.getMemory(), IsolinearChipItem.BLOCKPOS_LIST_TYPES.LIGHT_POS_LIST.name()));
            case BACKUP_LIST -> IsolinearChipItem.writeBlockPosList(this.f_58857_, this.getMemory(), IsolinearChipItem.BLOCKPOS_LIST_TYPES.LIGHT_POS_LIST.name(), this.getLightListAbsolute());
            case REPLACE_LIST -> this.setListFromAbsolute(IsolinearChipItem.getBlockPosList(this.f_58857_, this.getMemory(), IsolinearChipItem.BLOCKPOS_LIST_TYPES.LIGHT_POS_LIST.name()));
         }
      }
   }

   /**
    * Merges offsets, skipping ones already present or out of range; an empty input returns early
    * without marking the entity changed.
    */
   protected void addList(List<BlockPos> lightList) {
      if(!lightList.isEmpty()){
         lightList.forEach( blockPos -> {
            if(!this.lightList.contains(blockPos)) {
               if(this.inRange(blockPos)) {
                  this.lightList.add(blockPos);
               }
            }
         });
         this.m_6596_();
      }
   }

   /**
    * Replaces the list with the in-range offsets; an empty input leaves the current list as it was
    * rather than clearing it.
    */
   protected void setList(List<BlockPos> lightList) {
      if(!lightList.isEmpty()){
         this.lightList.clear();
         lightList.forEach( blockPos ->
         {
               if(this.inRange(blockPos)) {
                  this.lightList.add(blockPos);
               }
         });
         this.m_6596_();
      }
   }

   private boolean inRange(BlockPos blockPos) {
      int range = Config.LIGHT_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE.get();
      // Compares each offset axis against the configured range, so the reach is a cube around the
      // block, inclusive at the edge.
      return !(Math.abs(blockPos.m_123341_()) > (range) || Math.abs(blockPos.m_123342_()) > (range) || Math.abs(blockPos.m_123343_()) > (range));
   }

   public void setListFromAbsolute(List<BlockPos> lightList) {
      List<BlockPos> tempList = Lists.newArrayList();
      if(!lightList.isEmpty()){
         lightList.forEach( blockPos -> {
            tempList.add(convertBlockPosAbsoluteToRelative(blockPos));
         });
         this.setList(tempList);
      }
   }

   public void addListFromAbsolute(List<BlockPos> lightList) {
      List<BlockPos> tempList = Lists.newArrayList();
      if(!lightList.isEmpty()){
         lightList.forEach( blockPos -> {
            tempList.add(convertBlockPosAbsoluteToRelative(blockPos));
         });
         this.addList(tempList);
      }
   }

   public List<BlockPos> getLightListAbsolute() {
      List<BlockPos> tempList = Lists.newArrayList();
      this.lightList.forEach( blockPos -> {
         tempList.add(convertBlockPosRelativeToAbsolute(blockPos));
      });
      return tempList;
   }

   private BlockPos convertBlockPosAbsoluteToRelative(BlockPos blockPosAbs) {
      // With this block at (10,64,-5), a world position (13,60,-5) becomes the offset (3,-4,0).
      return new BlockPos(blockPosAbs.m_123341_() - this.f_58858_.m_123341_(), blockPosAbs.m_123342_() - this.f_58858_.m_123342_(), blockPosAbs.m_123343_() - this.f_58858_.m_123343_());
   }

   private BlockPos convertBlockPosRelativeToAbsolute(BlockPos blockPosAbs) {
      return new BlockPos(blockPosAbs.m_123341_() + this.f_58858_.m_123341_(), blockPosAbs.m_123342_() + this.f_58858_.m_123342_(), blockPosAbs.m_123343_() + this.f_58858_.m_123343_());
   }

   public int m_6643_() {
      return this.containerContents.size();
   }

   protected NonNullList<ItemStack> m_7086_() {
      return this.containerContents;
   }

   protected void m_6520_(NonNullList<ItemStack> itemsIn) {
      this.containerContents = itemsIn;
   }

   protected Component m_6820_() {
      return Component.m_237115_("container.light_wireless_power_transmitter");
   }

   /**
    * The menu gets this entity as its container, so slot changes in the menu land in
    * containerContents.
    */
   protected AbstractContainerMenu m_6555_(int id, Inventory player) {
      return new LightWirelessPowerTransmitterContainerMenu(id, player, this);
   }

   public boolean m_7531_(int id, int type) {

      // Event id 1 carries the open-player count sent by onOpenOrClose; other ids go to the parent
      // handler.
      if (id == 1) {
         this.numPlayersUsing = type;
         return true;
      } else {
         return super.m_7531_(id, type);
      }
   }
   public void m_5856_(Player player) {
      super.m_5856_(player);
      if (!player.m_5833_()) {
         // Resets a negative count to zero before counting this player, so an earlier excess close
         // cannot push the count below one here.
         if (this.numPlayersUsing < 0) {
            this.numPlayersUsing = 0;
         }
         ++this.numPlayersUsing;
         this.onOpenOrClose();
      }
   }

   public void m_5785_(Player player) {
      if (!player.m_5833_()) {
         --this.numPlayersUsing;
         this.onOpenOrClose();
      }
   }

   protected void onOpenOrClose() {
      Block block = this.m_58900_().m_60734_();
      if (block instanceof LightWirelessPowerTransmitterBlock) {
         // Sends the current count as event 1 and notifies neighbours of the change.
         this.f_58857_.m_7696_(this.f_58858_, block, 1, this.numPlayersUsing);
         this.f_58857_.m_46672_(this.f_58858_, block);
         this.m_6596_();
      }
   }


   /**
    * Swaps the list objects between the two entities; neither is copied.
    */
   public static void swapContents(LightWirelessPowerTransmitterBlockEntity te, LightWirelessPowerTransmitterBlockEntity otherTe) {
      NonNullList<ItemStack> list = te.m_7086_();
      te.m_6520_(otherTe.m_7086_());
      otherTe.m_6520_(list);
   }

   @Nonnull
   private IItemHandlerModifiable createHandler()
   {
      return new InvWrapper(this);
   }
   @Override
   public void m_7651_() {
      super.m_7651_();
      // Invalidates the item handler so holders of the capability stop using this entity's
      // inventory.
      if (itemHandler != null)
         itemHandler.invalidate();
   }

   public void loadFromNbt(CompoundTag compound) {
      // Starts from an empty list of the container's size so slots absent from the tag end up
      // empty.
      this.containerContents = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
      // Type 9 is a list tag; items are read only when the first check returns false and such a
      // list exists.
      if (!this.m_307714_(compound) && compound.m_128425_("Items", 9)) {
         ContainerHelper.m_18980_(compound, this.containerContents);
      }
   }

   public CompoundTag saveToNbt(CompoundTag compound) {
      if (!this.m_306148_(compound)) {
         ContainerHelper.m_18976_(compound, this.containerContents, false);
      }
      return compound;
   }

   public boolean hasMemory() {
      // True only for a non-empty slot 0 holding a chip item.
      return !this.m_8020_(0).m_41619_() && this.m_8020_(0).m_41720_() instanceof IsolinearChipItem;
   }

   private ItemStack getMemory() {
      return this.hasMemory() ? this.m_8020_(0) : null;
   }

   public float getExplosionResistance() {
      ItemStack itemStack = this.m_8020_(1);
      // Without a block item in slot 1 the value is 0; otherwise the camouflage block's own value
      // is used.
      if(!itemStack.m_41619_() && itemStack.m_41720_() instanceof BlockItem){
         BlockItem blockItem = (BlockItem)itemStack.m_41720_();
         return blockItem.m_40614_().m_7325_();
      }
      return 0.0F;
   }

   public float getDestroySpeed() {
      ItemStack itemStack = this.m_8020_(1);
      if(!itemStack.m_41619_() && itemStack.m_41720_() instanceof BlockItem){
         BlockItem blockItem = (BlockItem)itemStack.m_41720_();
         return blockItem.m_40614_().m_155943_();
      }
      return 0.0F;
   }

   public boolean hasCamo() {
      // Counts any non-empty slot 1, including items that are not blocks and so never become
      // camouflage.
      return !this.m_8020_(1).m_41619_();
   }

   protected void syncCamoBlockState(){
      ItemStack itemStack = this.m_8020_(1);
      // Uses the default state of the slot's block and updates only on a change, so ticks with an
      // unchanged slot send no update; a non-block item leaves the current camouflage as is.
      if(!itemStack.m_41619_()) {
         if((itemStack.m_41720_() instanceof BlockItem)){
            BlockState newBlockState = ((BlockItem)itemStack.m_41720_()).m_40614_().m_49966_();
            if(this.camo_blockState != null) {
               if(!this.camo_blockState.equals(newBlockState)){
                  this.updateCamoBlockState(newBlockState);
               }
            } else {
               this.updateCamoBlockState(newBlockState);
            }
         }
      } else if(this.camo_blockState != null){
         this.updateCamoBlockState((BlockState) null);
      }
   }

   protected void updateCamoBlockState(BlockState blockState) {
      boolean has_camo = false;
      // Sets the HAS_CAMO state to match and sends a block update so clients pull the new model
      // data.
      this.camo_blockState = blockState;
      if(blockState != null){
         has_camo = true;
      }
      this.m_6596_();
      this.f_58857_.m_7731_(this.m_58899_(), this.m_58900_().m_61124_(LightWirelessPowerTransmitterBlock.HAS_CAMO, has_camo), 18);
      f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
   }

   public enum Commands {
      ADD_TO_LIST,
      REPLACE_LIST,
      BACKUP_LIST
   }

}
