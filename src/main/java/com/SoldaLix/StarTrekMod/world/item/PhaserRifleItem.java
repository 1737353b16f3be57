/*
 * Implements a beam weapon item that runs off the stack's energy capability: while use is held,
 * each tick pays a cost, ray-traces to a configured range, and hands a block or entity hit to its
 * handler. Those handlers damage, burn or apply effects to entities, or wear down, ignite or
 * remove blocks. The power setting (1 to 16), zoom (0 to 4), authorization level, use start time,
 * beam colors and block-breaking progress all live in the stack's compound tag, so the static
 * helpers read and write through the stack and not through item fields. The setting drives the
 * energy cost, the authorization limit, damage, effect length, fire and break power. The stack can
 * also hold one power pack in an "Items" list, which is put in and taken out by secondary-clicking
 * in inventory slots and shown with a bundle tooltip.
 */
package com.SoldaLix.StarTrekMod.world.item;

import com.SoldaLix.StarTrekMod.client.sounds.PhaserLoopSound;
import com.SoldaLix.StarTrekMod.lists.STMItems;
import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;
import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorageItem;
import com.SoldaLix.StarTrekMod.util.RayTraceWithinRange;
import com.SoldaLix.StarTrekMod.util.SerializableCapabilityProvider;
import com.SoldaLix.StarTrekMod.world.damagesouce.STMDamageSources;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.BundleTooltip;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.energy.IEnergyStorage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PhaserRifleItem extends Item implements IPhaser {
    /**
     * Highest power setting; cycleSettings wraps from here back to 1, increaseSetting stops here.
     */
    private static Logger LOGGER = LogManager.getLogger();
	private static int MAX_LEVELS = 16;
	/**
	 * Highest zoom step; zoom runs from 0, the default when no tag is stored, up to this value.
	 */
	public static int MAX_ZOOM = 4;
	/**
	 * Handle to the looping fire sound. It is a single field on the item instance, not per stack;
	 * playLoopSound replaces it once the sound reports m_7775_ false, and m_5551_ clears it.
	 */
	private PhaserLoopSound phaserLoopSound;
	public static enum ZoomChangeType {
		Decrease,
		Increase
	}

	/**
	 * Clearance tiers checked against the power setting in isAuthorized. The tag stores the
	 * constant's name() (for example "PHASER_TYPE1") and reads it back with valueOf, while
	 * toString and m_7912_ return the lowercase string.
	 */
	public static enum AuthorizationLevel implements StringRepresentable {
		NONE("none"),
		PHASER_TRAINING("phaser_training"),
		PHASER_TYPE1("phaser_type1"),
		PHASER_TYPE2("phaser_type2");

        private final String name;

		AuthorizationLevel(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return this.name;
		}

		@Override
		public String m_7912_() {
			return name;
		}
	}
	/**
	 * Tag keys. Each getter below falls back to a default when its key is absent: level 1, zoom 0,
	 * start time 1.
	 */
	private static final String TAG_LEVEL = "Level";
	private static final String TAG_ZOOM_LEVEL = "ZoomLevel";

	private static final String TAG_USE_START_GAMETIME = "UseStartGameTime";

    private static final String TAG_BEAM_COLOR_INNER = "beam_color_inner";
    private static final String TAG_BEAM_COLOR_OUTER = "beam_color_outer";
    private static final String TAG_BEAM_COLOR_GLOW = "beam_color_glow";

    public PhaserRifleItem(Properties propertiesIn) {
		super(propertiesIn);
    }

	@Override
	public void initializeClient(java.util.function.Consumer<IClientItemExtensions> consumer) {
		// First-person hand placement: shifts the item 0.56 sideways, mirrored by arm (+1 right,
		// -1 left), and 0.52 down and 0.72 along z. Returning true applies only this translation,
		// and the arm pose is always EMPTY.
		consumer.accept(new IClientItemExtensions() {
			@Override
			public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm,
					ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
				int i = arm == HumanoidArm.RIGHT ? 1 : -1;
				poseStack.m_85837_((double) ((float) i) * 0.56D, -0.52D, -0.72D);
				return true;
			}
			@Override
			public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand,
					ItemStack itemStack) {
				return HumanoidModel.ArmPose.EMPTY;
			}
		});
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Compares only the two stacks' m_41720_ values plus the slot flag, so the tag writes made
		// every firing tick (energy, breaking progress) do not count as a new item.
		return oldStack.m_41720_() != newStack.m_41720_() || slotChanged;
	}

	/**
	 * Gate for starting to fire. Energy is checked before authorization, so an empty rifle reports
	 * "empty" even to an unauthorized holder. Each failure sends its own message, and only on the
	 * side where f_46443_ is false and the entity is a Player.
	 */
	public static Boolean canUse(ItemStack itemStack, LivingEntity userEntity) {
		if (!hasSufficientEnergy(itemStack)) {
			sendUserMessage(userEntity, "message.phaser_rifle.empty");
			return false;
		}
		if (!isAuthorized(itemStack, userEntity)) {
			sendUserMessage(userEntity, "message.phaser_rifle.not_authorized");
			return false;
		}
		return true;
	}

	public static Boolean hasSufficientEnergy(ItemStack itemStack) {
		// The check uses the cost of a single tick at the current setting, not the cost of a whole
		// burst.
		int powerNeeded = calculateNeededEnergy(itemStack);

		return canDraw(itemStack, powerNeeded);
	}

	private static void sendUserMessage(LivingEntity entity, String message) {
		Level level = entity.m_9236_();
		if (!level.f_46443_ && entity instanceof Player) {
			((ServerPlayer)entity).m_240418_(Component.m_237115_(message), true);
		}
	}

	@Override
	public boolean canContinueUsing(ItemStack oldStack, ItemStack newStack) {
		// Returning true keeps use going even though the stack's tag changes every tick while
		// firing.
		return true;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 72000;
	}


	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// Starts continuous use. On the f_46443_ side it also plays the start sound and records
		// the game time, which m_5929_ compares against to delay the loop sound by 20 ticks.
		ItemStack stack = player.m_21120_(hand);

		if (!canUse(stack, player)) {
			return InteractionResultHolder.m_19100_(stack);
		}

		if (level.f_46443_) {
			player.m_5496_(STMSoundEvents.RANDOM_PHASER_PHASER_FIRE_START.get(), 1.0F, 1.0F);
			PhaserRifleItem.setUseStartGameTime(stack, player.m_9236_().m_46467_());
		}

		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);

	}

	/**
	 * Runs the same checks as m_7203_ without starting use or sounds, and returns an m_19098_
	 * result when they pass.
	 */
	public static InteractionResultHolder<ItemStack> startUsing(LivingEntity userEntity, InteractionHand hand) {
		ItemStack stack = userEntity.m_21120_(hand);

		if (!canUse(stack, userEntity)) {
			return InteractionResultHolder.m_19100_(stack);
		}

		return InteractionResultHolder.m_19098_(stack);
	}

	@Override
	public void m_5929_(Level level, LivingEntity userEntity, ItemStack stack, int count) {
		// Every use tick costs energy up front. When useEnergy fails, the else branch stops use
		// and shows the empty message, so the beam never fires unpaid.
		if (this.useEnergy(stack)) {

			// The loop sound waits 20 ticks after the recorded start so the start sound can play
			// first. With no recorded time the default of 1 makes this almost always true.
			if (level.f_46443_ && userEntity.m_9236_().m_46467_() > getUseStartGameTime(stack) + 20L) {
				if (userEntity.m_6084_())
					playLoopSound(userEntity, stack);
			}
			// Only the first hit within getRange() is handled; a miss does nothing beyond the
			// energy already paid.
			HitResult hitResult = RayTraceWithinRange.traceToRange(userEntity, getRange());
			if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
				handleHitBlock((BlockHitResult) (Object) hitResult, stack, userEntity);
			}
			else if (hitResult.m_6662_() == HitResult.Type.ENTITY) {
				handleHitEntity((EntityHitResult) (Object) hitResult, stack, userEntity);
			}
		}
		else {
			userEntity.m_21253_(); // Stop using item
			if (!level.f_46443_ && userEntity instanceof Player) {
				((ServerPlayer)userEntity).m_240418_(Component.m_237115_("message.phaser_rifle.empty"), true);
			}
		}
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entityLiving, int timeLeft)
	{
		// On release: stops use, tells a server player's client to stop the start sound, drops the
		// loop sound handle, and resets block-breaking state.
		entityLiving.m_5810_();
		if (entityLiving instanceof ServerPlayer) {
			ClientboundStopSoundPacket stopPacket = new ClientboundStopSoundPacket(STMSoundEvents.RANDOM_PHASER_PHASER_FIRE_START.get().m_11660_(), SoundSource.PLAYERS);
			((ServerPlayer)entityLiving).f_8906_.m_141995_(stopPacket);
		}
		if (phaserLoopSound != null) {
			phaserLoopSound = null;
		}

		BlockPos pos = getBreakingPos(stack);
		// A progress value of -1 clears the crack overlay at the last block that was being worn
		// down.
		level.m_6801_(entityLiving.m_19879_(), pos,-1);
		// Resets the stored position to BlockPos.f_121853_ and the time to 0, so the next burst
		// starts its break progress from zero even on the same block.
		setBreakingPos(stack, BlockPos.f_121853_);
		setBreakingTime(stack, 0);
	}

	public static int getLevel(ItemStack item) {
		CompoundTag compound = item.m_41784_();
		// A stack with no tag entry counts as setting 1, the cheapest and weakest.
		return compound.m_128441_(TAG_LEVEL) ? compound.m_128451_(TAG_LEVEL) : 1;
	}

	public static void setLevel(ItemStack item, int level) {
		item.m_41784_().m_128405_(TAG_LEVEL, level);
	}


	@Override
	public boolean m_6777_(BlockState blockStateIn, Level worldIn, BlockPos blockPosIn, Player playerIn) {
		// Picks the stack from m_21205_ unless it is empty, otherwise the one from m_21206_; the
		// setting and zoom helpers below all choose their stack this way.
		ItemStack item = !playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_();
		if (!item.m_41619_()) {
			PhaserRifleItem.cycleSettings(worldIn, playerIn);
		}
		// Always returns false. Hitting a block with the rifle only cycles the setting.
		return false;
	}

	public static void cycleSettings(Level worldIn, Player playerIn) {
		ItemStack item = !playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_();
		if (!item.m_41619_()) {
			// Settings change only while some energy is stored. The sound plays on both sides, and
			// the level message is sent only where f_46443_ is false.
			if (getCurrentEnergy(item) > 0) {
				cycleSettings(item);
				int level = getLevel(item);
				if (!worldIn.f_46443_) {
					((ServerPlayer) playerIn).m_240418_(Component.m_237110_("message.phaser_rifle.level", new Object[] { level }), true);
				}
				playerIn.m_5496_(STMSoundEvents.RANDOM_PHASER_PHASER_ADJUST.get(), 1.0F, 1.0F);
			}
		}
	}

	public static void cycleSettings(ItemStack item) {
		if (!item.m_41619_()) {
			int level = getLevel(item);
			// Wraps around, for example 16 goes to 1 and 5 goes to 6.
			if (level < MAX_LEVELS) {
				level++;
			}
			else {
				level = 1;
			}
			setLevel(item, level);
		}

	}

	public static void increaseSettings(Level worldIn, Player playerIn) {
		ItemStack item = !playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_();
		if (!item.m_41619_()) {
			if (getCurrentEnergy(item) > 0) {
				increaseSetting(item);
				int level = getLevel(item);
				if (!worldIn.f_46443_) {
					((ServerPlayer) playerIn).m_240418_(Component.m_237110_("message.phaser_rifle.level", new Object[] { level }), true);
				}
				playerIn.m_5496_(STMSoundEvents.RANDOM_PHASER_PHASER_ADJUST.get(), 1.0F, 1.0F);
			}
		}
	}

	public static void increaseSetting(ItemStack item) {
		if (!item.m_41619_()) {
			int level = getLevel(item);
			// Saturates at MAX_LEVELS instead of wrapping, and writes nothing once the cap is
			// reached.
			if (level < MAX_LEVELS) {
				level++;
				setLevel(item, level);
			}
		}

	}

	public static void decreaseSettings(Level worldIn, Player playerIn) {
		ItemStack item = !playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_();
		if (!item.m_41619_()) {
			if (getCurrentEnergy(item) > 0) {
				decreaseSetting(item);
				int level = getLevel(item);
				if (!worldIn.f_46443_) {
					((ServerPlayer) playerIn).m_240418_(Component.m_237110_("message.phaser_rifle.level", new Object[] { level }), true);
				}
				playerIn.m_5496_(STMSoundEvents.RANDOM_PHASER_PHASER_ADJUST.get(), 1.0F, 1.0F);
			}
		}
	}

	public static void decreaseSetting(ItemStack item) {
		if (!item.m_41619_()) {
			int level = getLevel(item);
			// Floors at 1; setting 0 is never produced here.
			if (level > 1) {
				level--;
				setLevel(item, level);
			}
		}

	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		// Enchantment f_44985_ is always allowed at the table; every other enchantment follows the
		// default rule.
		if (enchantment == Enchantments.f_44985_) {
			return true;
		}

		return super.canApplyAtEnchantingTable(stack, enchantment);
	}

	@Override
	public boolean m_142305_(ItemStack thisItemStack, ItemStack otherItemStack, Slot slotIn, ClickAction clickActionIn, Player playerIn, SlotAccess slotAccessIn) {
		// Only a secondary click on a slot that allows m_150651_ is handled. An empty carried
		// stack takes the stored pack out, and a non-empty one tries to insert, with the carried
		// stack shrunk by however many add accepted.
		if (clickActionIn != ClickAction.SECONDARY) {
			return false;
		} else if (slotIn.m_150651_(playerIn)) {
			if (otherItemStack.m_41619_()) {
				removeOne(thisItemStack).ifPresent(slotAccessIn::m_142104_);
			} else {
				otherItemStack.m_41774_(add(thisItemStack, otherItemStack));
			}

			return true;
		} else {
			return false;
		}
	}

	private static int add(ItemStack thisItemStack, ItemStack otherItemStack) {
		int contentsCount = getContentsAmount(thisItemStack);
		// Accepts a pack only while the rifle holds none, and at most one item (count is clamped
		// to 1). Any other item, or a second pack, returns 0, so nothing is taken from the carried
		// stack.
		if (contentsCount == 0) {
			if (!otherItemStack.m_41619_() && otherItemStack.m_41720_() == STMItems.PHASER_RIFLE_POWER_PACK.get()) {
				CompoundTag compound = thisItemStack.m_41784_();

				if (!compound.m_128441_("Items")) {
					compound.m_128365_("Items", new ListTag());
				}

				int count = Math.min(otherItemStack.m_41613_(), 1);
				if (count == 0) {
					return 0;
				} else {
					// Tag type 10 selects compound entries. The copy is serialized and put at
					// index 0, where removeOne reads from.
					ListTag	list = compound.m_128437_("Items", 10);
					ItemStack copy = otherItemStack.m_41777_();
					copy.m_41764_(count);
					CompoundTag tag = new CompoundTag();
					copy.m_41739_(tag);
					list.add(0, tag);
					return count;
				}
			}
		}
		return 0;
	}

	/**
	 * Takes the entry at index 0 and removes it from the list. An absent key or an empty list
	 * yields empty, so the slot access receives nothing.
	 */
	private static Optional<ItemStack> removeOne(ItemStack itemStackIn) {
		CompoundTag compound = itemStackIn.m_41784_();
		if (!compound.m_128441_("Items")) {
			return Optional.empty();
		} else {
			ListTag list = compound.m_128437_("Items", 10);
			if (list.isEmpty()) {
				return Optional.empty();
			} else {
				CompoundTag firstTag = list.m_128728_(0);
				ItemStack result = ItemStack.m_41712_(firstTag);
				list.remove(0);
				return Optional.of(result);
			}
		}
	}

	private static Stream<ItemStack> getContents(ItemStack itemStackIn) {
		// Unlike the other helpers this uses m_41783_, which can give null, so a stack without a
		// tag lists no contents instead of having a tag created.
		CompoundTag compound = itemStackIn.m_41783_();
		if (compound == null) {
			return Stream.empty();
		} else {
			ListTag list = compound.m_128437_("Items", 10);
			return list.stream().map(CompoundTag.class::cast).map(ItemStack::m_41712_);
		}
	}

	private static int getContentsAmount(ItemStack itemStackIn) {
		// Total item count of stored entries; add uses it to refuse a second pack.
		return getContents(itemStackIn).mapToInt(itemStackToCount -> {
			return itemStackToCount.m_41613_();
		}).sum();
	}

	@Override
	public Optional<TooltipComponent> m_142422_(ItemStack itemStackIn) {
		NonNullList<ItemStack> contents = NonNullList.m_122779_();
		getContents(itemStackIn).forEach(contents::add);
		// The weight passed is 0 with no pack and 64 otherwise.
		return Optional.of(new BundleTooltip(contents, contents.isEmpty() ? 0 : 64));
	}

	@Override
	public void m_142023_(ItemEntity itemEntityIn) {
		// When the dropped item entity is destroyed, any stored pack is spilled into the world
		// instead of being lost.
		ItemUtils.m_150952_(itemEntityIn, getContents(itemEntityIn.m_32055_()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		tooltip.add(Component.m_237110_("tooltip.phaser_rifle.available_energy", new Object[] { String.valueOf(getCurrentEnergy(stack)) }).m_130940_(ChatFormatting.GRAY));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public boolean m_142522_(ItemStack stack) {
		// The bar shows whenever energy differs from the configured pack capacity, that is for
		// anything other than exactly full.
		return getCurrentEnergy(stack) != Config.PHASER_RIFLE_POWER_PACK_CAPACITY.get();
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public int m_142158_(ItemStack stack) {
		double currentEnergy = getCurrentEnergy(stack);
		// Width on a 13-step scale: half of capacity gives 6.5, which Math.round turns into 7;
		// empty gives 0.
		return Math.round(getCurrentEnergy(stack) * 13.0F / (float) Config.PHASER_RIFLE_POWER_PACK_CAPACITY.get());
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public int m_142159_(ItemStack stack) {
		// Fraction of capacity, clamped at 0 and divided by 3, becomes the first argument to
		// Mth.m_14169_: 0 when empty, 1/3 when full.
		float f = Math.max(0.0F, (float) getCurrentEnergy(stack) / (float) Config.PHASER_RIFLE_POWER_PACK_CAPACITY.get());
		return Mth.m_14169_(f / 3.0F, 1.0F, 1.0F);
	}

	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
		super.initCapabilities(stack, nbt);
		// Exposes energy through a CustomEnergyStorageItem built on this stack; every energy read
		// and write below goes through this capability.
		return new SerializableCapabilityProvider<>(ForgeCapabilities.ENERGY, null, new CustomEnergyStorageItem(stack));
	}

	public static int getCurrentEnergy(ItemStack itemStack) {
		// A stack without the capability reads as 0 energy, which fails every energy check.
		return itemStack.getCapability(ForgeCapabilities.ENERGY)
				.map(IEnergyStorage::getEnergyStored)
				.orElse(0);
	}

	private static Boolean canDraw(ItemStack itemStack, int power) {
		return getCurrentEnergy(itemStack) >= power;
	}

	@Override
	public Boolean useEnergy(ItemStack itemStack) {
		// Cost per tick is setting times PHASER_POWER_USAGE_BASE; with a base of 10, setting 5
		// costs 50 a tick and setting 16 costs 160.
		int powerNeeded = calculateNeededEnergy(itemStack);
		if (canDraw(itemStack, powerNeeded)) {
			itemStack.getCapability(ForgeCapabilities.ENERGY).ifPresent((energy) -> {
				IEnergyStorage handler = (IEnergyStorage) energy;
				// Energy is removed only if the handler allows extraction, but the method still
				// returns true once the stored amount covers the cost.
				if (handler.canExtract()) {
					handler.extractEnergy(powerNeeded, false);
				}
			});
			return true;
		}
		return false;
	}

	private static int calculateNeededEnergy(ItemStack itemStack) {
		return getLevel(itemStack) * Config.PHASER_POWER_USAGE_BASE.get();
	}

	@Override
    public CompoundTag getShareTag(ItemStack stack) {
        // Sends the stack's full tag, with energy, setting, zoom and breaking state, to clients.
        CompoundTag nbt = stack.m_41783_();
        return nbt;
	}

	public static int getRange() {
		return Config.PHASER_RIFLE_RANGE.get();
	}

	public static AuthorizationLevel getAuthorizationLevel(ItemStack item) {
		CompoundTag compound = item.m_41784_();
		// A missing entry means NONE, which isAuthorized always refuses when tags are required.
		return compound.m_128441_("AuthorizationLevel") ? AuthorizationLevel.valueOf(compound.m_128461_("AuthorizationLevel")) : AuthorizationLevel.NONE;
	}

	public static void setAuthorizationLevel(ItemStack item, AuthorizationLevel level) {
		item.m_41784_().m_128359_("AuthorizationLevel", level.name());
	}

	@Override
	public void m_6883_(ItemStack itemStack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemStack, level, entity, slot, selected);

		// Re-derived every inventory tick where f_46443_ is false. The tags are checked in order,
		// so an entity with "phaser_type2_authorized" but without "phaser_authorized" still gets
		// NONE.
		if (!level.f_46443_) {
			/* the authorization level follows the holder's string tags */
			if (!entity.m_19880_().contains("phaser_authorized")) {
				setAuthorizationLevel(itemStack, AuthorizationLevel.NONE);
			} else if (!entity.m_19880_().contains("phaser_type1_authorized")) {
				setAuthorizationLevel(itemStack, AuthorizationLevel.PHASER_TRAINING);
			} else if (!entity.m_19880_().contains("phaser_type2_authorized")) {
				setAuthorizationLevel(itemStack, AuthorizationLevel.PHASER_TYPE1);
			} else {
				setAuthorizationLevel(itemStack, AuthorizationLevel.PHASER_TYPE2);
			}
		}
	}

	public static Boolean isAuthorized(ItemStack itemStack, LivingEntity userEntity) {
		// With PHASER_REQUIRE_TAGS off, every holder may use every setting.
		if (!Config.PHASER_REQUIRE_TAGS.get()) {
			return true;
		}

		AuthorizationLevel authLevel = getAuthorizationLevel(itemStack);
		int phaserLevel = getLevel(itemStack);
		switch (authLevel) {
            case NONE:
                // No authorization - cannot use any setting
                return false;
            case PHASER_TRAINING:
                // Training authorization - can use levels 1-3
                return phaserLevel <= 3;
            case PHASER_TYPE1:
                // Type 1 authorization - can use levels 1-8
                return phaserLevel <= 8;
            case PHASER_TYPE2:
                // Type 2 authorization - can use all levels
                return true;
            default:
                // Unknown authorization level - deny by default
                return false;
        }
	}

	public static Color getOverlayColor(ItemStack item) {
		// GRAY is always replaced: settings 1 to 8 give green, 9 to 12 yellow, and 13 and above
		// red.
		Color color = Color.GRAY;
		int level = getLevel(item);
		if (level < 9) {
			color = Color.GREEN;
		}
		else if (level < 13) {
			color = Color.YELLOW;
		}
		else {
			color = Color.RED;
		}
		return color;
	}

	private static void handleHitEntity(EntityHitResult entityHitResult, ItemStack stack, LivingEntity userEntity) {
		Entity entity = entityHitResult.m_82443_();

		double originalX = entity.m_20185_();
		double originalY = entity.m_20186_();
		double originalZ = entity.m_20189_();

		// Settings 5, 6 and 7 give 3, 10 and 30 for m_20254_; all other settings give 0 and skip
		// this call.
		int fireTime = getEntityFireTime(stack);
		if (fireTime > 1) {
			entity.m_20254_(fireTime);
		}

		// From setting 8 up, the target is moved to Y -70 with its X and Z kept, damaged there,
		// and then put back at its recorded position; the same check on the setting brackets the
		// damage call.
		if (PhaserRifleItem.getLevel(stack) >= 8) {
			entity.m_6021_(originalX, -70 , originalZ);
		}

		float damage = getEntityDamage(stack);
		if (damage > 0) {
			// The damage type is looked up from the level's registry by setting, so each setting
			// hits with its own type and the attacker is the user.
			Holder.Reference<DamageType> damageType = userEntity.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(getDamageType(getLevel(stack)));
			entity.m_6469_(new DamageSource(damageType, userEntity), damage);
		}

		if (PhaserRifleItem.getLevel(stack) >= 8) {
			entity.m_6021_(originalX, originalY , originalZ);
		}

		// Only living targets get the two effects, each with amplifier 200, for a length set by
		// the setting. This includes setting 1, which does no damage.
		if (entity instanceof LivingEntity) {
			int slowAndWeakTime = getEntitySlowAndWeakTime(stack);
			((LivingEntity)entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, slowAndWeakTime, 200));
			((LivingEntity)entity).m_7292_(new MobEffectInstance(MobEffects.f_19613_, slowAndWeakTime, 200));
		}
	}

	private static ResourceKey<DamageType> getDamageType(int phaser_level) {
		// Maps settings 1 to 16 one-to-one; anything out of range falls back to the first type.
		switch (phaser_level) {
            case 1:
                return STMDamageSources.PHASER_RIFLE_LEVEL1;
            case 2:
                return STMDamageSources.PHASER_RIFLE_LEVEL2;
            case 3:
                return STMDamageSources.PHASER_RIFLE_LEVEL3;
            case 4:
                return STMDamageSources.PHASER_RIFLE_LEVEL4;
            case 5:
                return STMDamageSources.PHASER_RIFLE_LEVEL5;
            case 6:
                return STMDamageSources.PHASER_RIFLE_LEVEL6;
            case 7:
                return STMDamageSources.PHASER_RIFLE_LEVEL7;
            case 8:
                return STMDamageSources.PHASER_RIFLE_LEVEL8;
            case 9:
                return STMDamageSources.PHASER_RIFLE_LEVEL9;
            case 10:
                return STMDamageSources.PHASER_RIFLE_LEVEL10;
			case 11:
				return STMDamageSources.PHASER_RIFLE_LEVEL11;
            case 12:
                return STMDamageSources.PHASER_RIFLE_LEVEL12;
			case 13:
				return STMDamageSources.PHASER_RIFLE_LEVEL13;
            case 14:
                return STMDamageSources.PHASER_RIFLE_LEVEL14;
			case 15:
				return STMDamageSources.PHASER_RIFLE_LEVEL15;
            case 16:
                return STMDamageSources.PHASER_RIFLE_LEVEL16;
            default:
                return STMDamageSources.PHASER_RIFLE_LEVEL1;
        }
	}

	@SuppressWarnings("unused")
	private static float getEntityDamage(ItemStack itemStack) {
		int level = getLevel(itemStack);
		// Setting 1 and any out-of-range value deal 0, which handleHitEntity skips. From setting 2
		// the damage grows quickly, from 1 up to 10000000 at 16.
		switch (level) {
		case 2:
			return 1.0F;
		case 3:
			return 5.0F;
		case 4:
			return 10.0F;
		case 5:
			return 50.0F;
		case 6:
			return 100.0F;
		case 7:
			return 500.0F;
		case 8:
			return 1000.0F;
		case 9:
			return 5000.0F;
		case 10:
			return 10000.0F;
		case 11:
			return 50000.0F;
		case 12:
			return 100000.0F;
		case 13:
			return 500000.0F;
		case 14:
			return 1000000.0F;
		case 15:
			return 5000000.0F;
		case 16:
			return 10000000.0F;
		default:
			return 0.0F;
		}
	}

	@SuppressWarnings("unused")
	private static int getEntityFireTime(ItemStack itemStack) {
		int level = getLevel(itemStack);
		switch (level) {
		case 5:
			return 3;
		case 6:
			return 10;
		case 7:
			return 30;
		default:
			return 0;
		}
	}

	@SuppressWarnings("unused")
	private static int getEntitySlowAndWeakTime(ItemStack itemStack) {
		int level = getLevel(itemStack);

		// Effect length in ticks; every setting above 3 gets 36000.
		switch (level) {
			case 1: // 30 seconds
		        return 600;
			case 2: // 90 seconds
			    return 1800;
			case 3: // 360 seconds
			    return 7200;
			default:
	            return 36000;
		}
	}

	private static void handleHitBlock(BlockHitResult blockHitResult, ItemStack stack, LivingEntity userEntity) {
		Level level = userEntity.m_9236_();
		BlockState blockState = level.m_8055_(blockHitResult.m_82425_());

		// Targets matching f_50016_ or tag f_13076_ are ignored: no fire and no break progress.
		if (!isValidBlockTarget(blockState)) {
			return;
		}

		boolean isFlamable = blockState.isFlammable(level, blockHitResult.m_82425_(),
				blockHitResult.m_82434_());

		// Fire is only tried on blocks too tough to vaporize in one tick. From setting 7 up, a
		// flammable hit face gets an f_50083_ block placed on the neighboring position on that
		// face, unless one is already there.
		if (!levelCanVaporizeBlock(stack, level, blockHitResult.m_82425_())) {
			if (levelCanCauseFire(stack) && isFlamable) {
				if (level.m_8055_(blockHitResult.m_82425_().m_121945_(blockHitResult.m_82434_())).m_60734_() != Blocks.f_50083_) {
					level.m_7731_(blockHitResult.m_82425_().m_121945_(blockHitResult.m_82434_()),
							Blocks.f_50083_.m_5573_(new BlockPlaceContext(level, (Player) null, InteractionHand.MAIN_HAND, stack, blockHitResult)), 3);
				}
			}
		}
		// Handle block breaking
		if (levelCanDamageBlocks(stack)) {
			handleBlockBreaking(level, blockHitResult.m_82425_(), stack, userEntity);
		}
	}

	public static boolean isValidBlockTarget(BlockState blockState) {
		return !blockState.m_60713_(Blocks.f_50016_) && !blockState.m_204336_(BlockTags.f_13076_);
	}

	@SuppressWarnings("unused")
	private static boolean levelCanCauseFire(ItemStack itemStack) {
		return PhaserRifleItem.getLevel(itemStack) >= 7;
	}

	private static boolean levelCanDamageBlocks(ItemStack itemStack) {
		return PhaserRifleItem.getLevel(itemStack) >= 3;
	}

	/**
	 * True when one tick of break power reaches the block's m_60800_ value, that is, a single tick
	 * is enough.
	 */
	private static boolean levelCanVaporizeBlock(ItemStack itemStack, Level level, BlockPos pos) {
		BlockState blockState = level.m_8055_(pos);
		float thisBreakPerTick = getBreakPower(getLevel(itemStack));
		float destroySpeed =  blockState.m_60800_(level, pos);
		return thisBreakPerTick >= destroySpeed;
	}

	private static void handleBlockBreaking(Level level, BlockPos blockPosIn , ItemStack item, LivingEntity userEntity) {
		BlockState blockState = level.m_8055_(blockPosIn);
		float blockDestroySpeed = blockState.m_60800_(level, blockPosIn);
		// Blocks with a negative m_60800_ value are never worn down.
		if (blockDestroySpeed >= 0) {
			float thisBreakPerTick = getBreakPower(getLevel(item));
			// Progress builds only while the beam stays on the same block. A new target just
			// records its position with time 0 on that tick, so its wear begins on the following
			// tick.
			if (getBreakingPos(item).equals(blockPosIn)) {
				float breakingTime = getBreakingTime(item);
				breakingTime = breakingTime +(thisBreakPerTick);
				setBreakingTime(item, breakingTime);
				// Example at setting 5 (0.238 per tick) on a block with value 1.5: after 7 ticks
				// the total of 1.666 passes 1.5 and the block is removed.
				if (breakingTime > blockDestroySpeed) {
					if (!level.f_46443_) {
						// m_6240_ is called before removal only for blocks that needed more than
						// one tick. Blocks a single tick can vaporize skip it, and removal passes
						// false. userEntity is cast to Player here.
						if (thisBreakPerTick < blockDestroySpeed) {
							BlockEntity blockEntity = level.m_7702_(blockPosIn);
							blockState.m_60734_().m_6240_(level, (Player)userEntity , blockPosIn, blockState, blockEntity, item);
						}
						level.m_46961_(blockPosIn, false);
					}
				}
				else {
					// Progress mapped to 0..9: in the example above, after 3 ticks 0.714 * 10 /
					// 1.5 = 4.76, truncated to 4 and sent as 3.
					int breakIndicator = (int)(breakingTime * 10F / blockDestroySpeed);
					level.m_6801_(userEntity.m_19879_(), blockPosIn, breakIndicator-1);
				}
			}
			else {
				setBreakingPos(item, blockPosIn);
				setBreakingTime(item, 0.0F);
			}

		}
	}

	private static void setBreakingPos(ItemStack item, BlockPos blockposIn) {
		item.m_41784_().m_128405_("BreakingPosX", blockposIn.m_123341_());
		item.m_41784_().m_128405_("BreakingPosY", blockposIn.m_123342_());
		item.m_41784_().m_128405_("BreakingPosZ", blockposIn.m_123343_());
	}

	/**
	 * With no stored position every coordinate reads 0, so the first block hit almost always
	 * counts as a new target.
	 */
	private static BlockPos getBreakingPos(ItemStack item) {
		CompoundTag compound = item.m_41784_();
		int x = compound.m_128441_("BreakingPosX") ? compound.m_128451_("BreakingPosX") : 0;
		int y = compound.m_128441_("BreakingPosY") ? compound.m_128451_("BreakingPosY") : 0;
		int z = compound.m_128441_("BreakingPosZ") ? compound.m_128451_("BreakingPosZ") : 0;
		return new BlockPos(x, y, z);
	}

	private static void setBreakingTime(ItemStack item, float time) {
		item.m_41784_().m_128350_("BreakingTime", time);
	}

	private static float getBreakingTime(ItemStack item) {
		CompoundTag compound = item.m_41784_();
		return compound.m_128441_("BreakingTime") ? compound.m_128457_("BreakingTime") : 0.0F;
	}

	private static float getBreakPower(int levelIn) {
		// At level 3 set break per tick to 0.09
		// at level 16 set break per tick to 50
		double level3 = .09;
		double level16 = 50;
		// Calculate the growth factor
		double base = Math.pow((level16 / level3), 1 / (double) (16 - 3));

		// Calculate break power at current level
		double power = level3 * Math.pow(base, (levelIn - 3));

		return (float) power;
	}

	@OnlyIn(Dist.CLIENT)
	private void playLoopSound(LivingEntity userEntity, ItemStack stack) {
		// Only the local player's own beam gets a loop sound; other entities firing are left to
		// the server's sounds.
		Player player = Minecraft.m_91087_().f_91074_;
		if (player.equals(userEntity)) {
			// A handle whose sound reports m_7775_ false is dropped so that a fresh loop is queued
			// on the next call.
			if (phaserLoopSound != null && !phaserLoopSound.m_7775_()) {
				phaserLoopSound = null;
			}
			if (phaserLoopSound == null) {
				phaserLoopSound = new PhaserLoopSound(userEntity, 1.0F);
				Minecraft.m_91087_().m_91106_().m_120367_(phaserLoopSound);
			}
		}
	}

	public static long getUseStartGameTime(ItemStack item) {
		CompoundTag compound = item.m_41784_();
		// Defaults to 1 when m_7203_ has never recorded a start on this stack.
		return compound.m_128441_(TAG_USE_START_GAMETIME) ? compound.m_128454_(TAG_USE_START_GAMETIME) : 1L;
	}

	public static void setUseStartGameTime(ItemStack item, long gameTime) {
		item.m_41784_().m_128356_(TAG_USE_START_GAMETIME, gameTime);
	}

	public static int getZoomLevel(ItemStack item) {
		CompoundTag compound = item.m_41784_();
		return compound.m_128441_(TAG_ZOOM_LEVEL) ? compound.m_128451_(TAG_ZOOM_LEVEL) : 0;
	}

	public static void setZoomLevel(ItemStack item, int level) {
		item.m_41784_().m_128405_(TAG_ZOOM_LEVEL, level);
	}


	public static void increaseZoom(Level worldIn, Player playerIn) {
		ItemStack item = !playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_();
		if (!item.m_41619_()) {
			// Zoom, like the power setting, can only be changed while some energy is stored. The
			// message goes out only where f_46443_ is false.
			if (getCurrentEnergy(item) > 0) {
				PhaserRifleItem.increaseZoom(item);
				int zoom = getZoomLevel(item);
				if (!worldIn.f_46443_) {
					((ServerPlayer) playerIn).m_240418_(Component.m_237110_("message.phaser_rifle.zoom", new Object[] { zoom }), true);
				}
				playerIn.m_5496_(SoundEvents.f_144231_, 1.0F, 1.0F);
			}
		}
	}

	public static void increaseZoom(ItemStack item) {
		if (!item.m_41619_()) {
			int zoom = getZoomLevel(item);
			// Capped at MAX_ZOOM and floored at 0 by decreaseZoom; at either limit nothing is
			// written.
			if (zoom < PhaserRifleItem.MAX_ZOOM) {
				zoom++;
				setZoomLevel(item, zoom);
			}
		}

	}

	public static void decreaseZoom(Level worldIn, Player playerIn) {
		ItemStack item = !playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_();
		if (!item.m_41619_()) {
			if (getCurrentEnergy(item) > 0) {
				PhaserRifleItem.decreaseZoom(item);
				int zoom = getZoomLevel(item);
				if (!worldIn.f_46443_) {
					((ServerPlayer) playerIn).m_240418_(Component.m_237110_("message.phaser_rifle.zoom", new Object[] { zoom }), true);
				}
				playerIn.m_5496_(SoundEvents.f_144231_, 1.0F, 1.0F);
			}
		}
	}

	public static void decreaseZoom(ItemStack item) {
		if (!item.m_41619_()) {
			int zoom = getZoomLevel(item);
			if (zoom > 0) {
				zoom--;
				setZoomLevel(item, zoom);
			}
		}
	}

    public static Color getBeamInnerColor(ItemStack itemStack) {
        // Each beam color comes from the stack's own int when one is set, otherwise from the
        // matching config value. Color.getColor with a null property name returns a color built
        // from the given RGB int.
        CompoundTag compound = itemStack.m_41784_();
        if (compound.m_128441_(TAG_BEAM_COLOR_INNER)) {
            int rgb = compound.m_128451_(TAG_BEAM_COLOR_INNER);
            return Color.getColor(null, rgb);
        }
        return Color.getColor(null, Config.PHASER_RIFLE_BEAM_COLOR_INNER.get());
    }

    public static Color getBeamOuterColor(ItemStack itemStack) {
        CompoundTag compound = itemStack.m_41784_();
        if (compound.m_128441_(TAG_BEAM_COLOR_OUTER)) {
            int rgb = compound.m_128451_(TAG_BEAM_COLOR_OUTER);
            return Color.getColor(null, rgb);
        }
        return Color.getColor(null, Config.PHASER_RIFLE_BEAM_COLOR_OUTER.get());
    }

    public static Color getBeamGlowColor(ItemStack itemStack) {
        CompoundTag compound = itemStack.m_41784_();
        if (compound.m_128441_(TAG_BEAM_COLOR_GLOW)) {
            int rgb = compound.m_128451_(TAG_BEAM_COLOR_GLOW);
            return Color.getColor(null, rgb);
        }
        return Color.getColor(null, Config.PHASER_RIFLE_BEAM_COLOR_GLOW.get());
    }

}
