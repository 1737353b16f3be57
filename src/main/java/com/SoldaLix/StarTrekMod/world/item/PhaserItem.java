/*
 * Implements a beam item that, on each m_5929_ call, draws energy from an energy capability bound
 * to the stack and then traces a ray out to the configured range, damaging the entity hit or
 * igniting and mining the block hit. Nearly all per-stack state lives in the stack's tag. This
 * covers a power level from 1 to 16, which scales energy cost, damage, effects and breaking power,
 * and an authorization level that m_6883_ rewrites from the holder's entity tags and that canUse
 * checks against the power level. The tag also holds the use start time, the block being mined
 * with its progress, and at most one stored power pack in an "Items" list. The loop sound
 * reference is an instance field, so every stack of this item shares one value.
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
import java.util.function.Consumer;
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

public class PhaserItem extends Item implements IPhaser{
	private static Logger LOGGER = LogManager.getLogger();
	
	/**
	 * Top of the power level range. cycleSettings wraps from here back to 1, and increaseSetting
	 * stops here. The damage-type and damage tables only list levels up to 16, so any higher level
	 * would fall through to their defaults.
	 */
	private static int MAX_LEVELS = 16;
	/**
	 * Set by playLoopSound and cleared by m_5551_. It sits on the item rather than the stack, so
	 * two users of this item see the same reference.
	 */
	private PhaserLoopSound phaserLoopSound;
	
	private static final String TAG_LEVEL = "Level";
	/**
	 * Written by m_7203_ when the beam starts. m_5929_ reads it to hold back the loop sound for
	 * the first 20 ticks.
	 */
	private static final String TAG_USE_START_GAMETIME = "UseStartGameTime";
	/**
	 * The three beam color keys are only read in this class. When a key is absent, the getters
	 * fall back to the matching config value.
	 */
	private static final String TAG_BEAM_COLOR_INNER = "beam_color_inner";
	private static final String TAG_BEAM_COLOR_OUTER = "beam_color_outer";
	private static final String TAG_BEAM_COLOR_GLOW = "beam_color_glow";
	
	public PhaserItem(Item.Properties propertiesIn)
    {
        super(propertiesIn);
    }
	
	@Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // Mirrors the sideways offset for the left arm, so the right arm gets +0.56 and
                // the left arm gets -0.56, while the other two offsets stay fixed.
                int side = arm == HumanoidArm.RIGHT ? 1 : -1;
                poseStack.m_85837_((double)(side * 0.56), -0.52, -0.72);
                return true; // Return true to indicate that the transform has been applied
            }
            
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // Return your custom arm pose, or ArmPose.EMPTY for default
                return HumanoidModel.ArmPose.EMPTY;
            }
        });
    }
    
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
    	//This lets the item detect it needs sending over the network but doesn't cause animation
        return oldStack.m_41720_() != newStack.m_41720_() || slotChanged;
    }
	
		
	/**
	 * Energy is checked before authorization, so an empty phaser held by an unauthorized user only
	 * reports the empty message. The caller gets false on either failure.
	 */
	public static Boolean canUse(ItemStack itemStack, LivingEntity userEntity) {
		if(!hasSufficientEnergy(itemStack)) {
			sendUserMessage(userEntity, "message.phaser.empty");
			return false; 
		}
		if(!isAuthorized(itemStack, userEntity)) {
			sendUserMessage(userEntity, "message.phaser.not_authorized");
			return false; 
		}
		return true;
	}
	
	public static Boolean hasSufficientEnergy(ItemStack itemStack) {
		// Cost is the power level times the configured base. For example, level 4 with a base of
		// 10 needs 40 energy.
		int powerNeeded = calculateNeededEnergy(itemStack);
        return canDraw(itemStack, powerNeeded);
	}
	
	/**
	 * Only sends on the side where f_46443_ is false, and only to players. There the entity is
	 * cast to ServerPlayer. The message argument is a key such as "message.phaser.empty".
	 */
	private static void sendUserMessage(LivingEntity entity, String message) {
		Level level = entity.m_9236_();
		if(!level.f_46443_ && entity instanceof Player) {
			((ServerPlayer)entity).m_240418_(Component.m_237115_(message), true);
		}
	}
	
	/**
	 * Always returning true lets the beam keep going even though its own tag changes on every
	 * m_5929_ call.
	 */
	public boolean canContinueUsing(ItemStack oldStack, ItemStack newStack) {
		return true;
	}
	
	/**
	 * A fixed 72000 means a use is normally ended by the user releasing it, or by m_5929_ running
	 * out of energy, rather than by this count running down.
	 */
	public int m_8105_(ItemStack stack)
    {
        return 72000;
    }
    
    /**
     * Called on click based on the output.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        ItemStack itemStack = player.m_21120_(hand);
        
        // A failed canUse returns before m_6672_, so no use starts, no sound plays and no start
        // time is stored.
        if(!canUse(itemStack, player)) {
        	return InteractionResultHolder.m_19100_(itemStack);
        }
        // The start sound and the start time are handled only where f_46443_ is true. That is the
        // same condition m_5929_ uses before it compares the time for the loop sound.
        if(level.f_46443_) {
        	player.m_5496_(STMSoundEvents.RANDOM_PHASER_PHASER_FIRE_START.get(), 1.0F, 1.0F);
        	setUseStartGameTime(itemStack, player.m_9236_().m_46467_());
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemStack);
    }
    
    /**
     * Runs the same energy and authorization checks as m_7203_, but does not start using the item,
     * play a sound or record a start time. It answers with m_19098_ instead of m_19096_.
     */
    public static InteractionResultHolder<ItemStack> startUsing(LivingEntity userEntity, InteractionHand hand)
    {
        ItemStack itemStack = userEntity.m_21120_(hand);
        
        if(!canUse(itemStack, userEntity)) {
        	return InteractionResultHolder.m_19100_(itemStack);
        }
        return InteractionResultHolder.m_19098_(itemStack);
    }
    
    /**
     * Handles all of the fire beam logic.
     */
    public void m_5929_(Level level, LivingEntity userEntity, ItemStack stack, int count)
    {
    	// Energy is drawn before the ray is traced, so each call costs one level-scaled charge
    	// whether or not anything is hit.
    	if(useEnergy(stack)) {
    		// The loop sound begins once game time passes the stored start time by 20 ticks. With
    		// no start time stored the getter returns 1, so the loop starts as soon as game time
    		// exceeds 21.
    		if(level.f_46443_ && userEntity.m_9236_().m_46467_() > getUseStartGameTime(stack) + 20 && userEntity.m_6084_()) {
    			playLoopSound(userEntity, stack);
    		}
    		// Only block and entity hits have an effect. Any other result type leaves the charge
    		// spent with nothing hit.
    		HitResult hitResult = RayTraceWithinRange.traceToRange(userEntity, getRange());
            if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
            	BlockHitResult blockRayTraceResult = (BlockHitResult)hitResult;
            	handleHitBlock(blockRayTraceResult, stack, userEntity);
            } else if (hitResult.m_6662_() == HitResult.Type.ENTITY) {
            	EntityHitResult entityHitResult = (EntityHitResult)hitResult;
            	handleHitEntity(entityHitResult, stack, userEntity);
            }
    	} else {
    		// When a charge can't be paid, m_21253_ is called and, where f_46443_ is false, a
    		// player also gets the empty message.
    		userEntity.m_21253_();
    		if(!level.f_46443_ && userEntity instanceof Player) {
    			((ServerPlayer)userEntity).m_240418_(Component.m_237115_("message.phaser.empty"), true);
    		}
    	}
		
    }
    
	/**
	 * Teardown order: m_5810_ is called, then a server player is sent a stop for the start sound,
	 * the loop sound reference is dropped, and the break overlay and mining progress are reset.
	 */
	public void m_5551_(ItemStack stack, Level level, LivingEntity entityLiving, int timeLeft) {
		entityLiving.m_5810_();
		if(entityLiving instanceof ServerPlayer) {
			//Stop the sound from going on indefinitely if you stop using it.
			ClientboundStopSoundPacket stopSoundPacket = new ClientboundStopSoundPacket(STMSoundEvents.RANDOM_PHASER_PHASER_FIRE_START.get().m_11660_(), SoundSource.PLAYERS);
			((ServerPlayer)entityLiving).f_8906_.m_141995_(stopSoundPacket);
		}
		// Dropping the reference makes the next playLoopSound call build and queue a fresh sound.
		if(phaserLoopSound != null) {
			phaserLoopSound = null;
		}
		//We also want to reset the block breaking animation if it has started
        BlockPos breakPos = getBreakingPos(stack);
        level.m_6801_(entityLiving.m_19879_(), breakPos, -1);
        // Resetting the position means the next block hit goes through the start-mining branch
        // again with zero progress.
        setBreakingPos(stack, BlockPos.f_121853_);
        setBreakingTime(stack, 0);
	}
		
	//-----------------------------
	//---Upgrade stuff--
	//-----------------------------
    
    public static int getLevel(ItemStack item) {
    	// An absent Level key reads as 1. Stored values are not clamped, so a level outside 1..16
    	// falls through to the defaults of the level tables below.
    	CompoundTag compound = item.m_41784_();
    	return compound.m_128441_(TAG_LEVEL) ? compound.m_128451_(TAG_LEVEL) : 1;
    }
    
    public static void setLevel(ItemStack item, int level) {
    	item.m_41784_().m_128405_(TAG_LEVEL, level);
    }
	
	public boolean m_6777_(BlockState blockStateIn, Level worldIn, BlockPos blockPosIn, Player playerIn) {
		// Picks the main hand stack when it is non-empty, otherwise the offhand. The result is
		// always false, whether or not a setting was cycled.
		ItemStack item = (!playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_());
		if (!item.m_41619_()) {
			cycleSettings(worldIn, playerIn);
		}
		return false;
	}
	
	//Loops through the levels. useful for changing power settings quickly.
    public static void cycleSettings(Level worldIn, Player playerIn) {
    	ItemStack item = (!playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_());
    	if (!item.m_41619_() && getCurrentEnergy(item) > 0) {
    		cycleSettings(item);
    		int level = getLevel(item);
            if(!worldIn.f_46443_)
                ((ServerPlayer)playerIn).m_240418_(Component.m_237110_("message.phaser.level", level), true);
            playerIn.m_5496_(STMSoundEvents.RANDOM_PHASER_PHASER_ADJUST.get(), 1.0F, 1.0F);
        }
    }
	
	//Loops through the levels. useful for changing power settings quickly.
    public static void cycleSettings(ItemStack item) {
    	if (!item.m_41619_()) {
    		int level = getLevel(item);
			// Wraps around, so 15 becomes 16 and 16 becomes 1.
			if (level < MAX_LEVELS) {
				level++;
			} else {
				level = 1;
			}
			setLevel(item, level);
        }
    }
    
    /**
     * Same hand choice, energy guard, message and sound as cycleSettings, but the level stops at
     * 16 instead of wrapping.
     */
    public static void increaseSettings(Level worldIn, Player playerIn) {
    	ItemStack item = (!playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_());
    	if (!item.m_41619_() && getCurrentEnergy(item) > 0) {
    		increaseSetting(item);
    		int level = getLevel(item);
            if(!worldIn.f_46443_)
                ((ServerPlayer)playerIn).m_240418_(Component.m_237110_("message.phaser.level", level), true);
            playerIn.m_5496_(STMSoundEvents.RANDOM_PHASER_PHASER_ADJUST.get(), 1.0F, 1.0F);
        }
    }
    
    public static void increaseSetting(ItemStack item) {
    	if (!item.m_41619_()) {
    		int level = getLevel(item);
			// At MAX_LEVELS nothing is written, so repeated increases leave the level at 16.
			if (level < MAX_LEVELS) {
				level++;
				setLevel(item, level);
			} 
        }
    }
    
    /**
     * Same hand choice, energy guard, message and sound as cycleSettings, but the level goes down
     * and stops at 1.
     */
    public static void decreaseSettings(Level worldIn, Player playerIn) {
    	ItemStack item = (!playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_());
    	if (!item.m_41619_() && getCurrentEnergy(item) > 0) {
    		decreaseSetting(item);
    		int level = getLevel(item);
            if(!worldIn.f_46443_)
                ((ServerPlayer)playerIn).m_240418_(Component.m_237110_("message.phaser.level", level), true);
            playerIn.m_5496_(STMSoundEvents.RANDOM_PHASER_PHASER_ADJUST.get(), 1.0F, 1.0F);
        }
    }
    
    public static void decreaseSetting(ItemStack item) {
    	if (!item.m_41619_()) {
    		int level = getLevel(item);
			// At level 1 nothing is written, and 1 is also the default when the key is absent.
			if (level > 1) {
				level--;
				setLevel(item, level);
			} 
        }
    }
    
	
	
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
    	// Accepts the enchantment f_44985_ at the table in addition to whatever the parent class
    	// allows.
    	if(enchantment == Enchantments.f_44985_) {
    		return true;
    	} else {
    		return super.canApplyAtEnchantingTable(stack, enchantment); 
    	} 
    }
    
    //-----------------------------
   	//---Power Pack stuff--
   	//Used to store power packs stored inside of the phasers
   	//-----------------------------
   	
   	public boolean m_142305_(ItemStack thisItemStack, ItemStack otherItemStack, Slot slotIn, ClickAction clickActionIn, Player playerIn, SlotAccess slotAccessIn) {
		// Only a SECONDARY click on a slot that passes m_150651_ is handled, and the method
		// returns true for it. An empty cursor takes back the stored pack, and a non-empty cursor
		// stack is shrunk by however many add stored.
		if (clickActionIn == ClickAction.SECONDARY && slotIn.m_150651_(playerIn)) {
			if(otherItemStack.m_41619_()) {
				removeOne(thisItemStack).ifPresent(slotAccessIn::m_142104_);
			} else {
				 otherItemStack.m_41774_(add(thisItemStack, otherItemStack));
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Stores a pack only when nothing is stored yet and the offered stack is a PHASER_POWER_PACK.
	 * At most one is taken, so a cursor holding 3 packs stores 1 and keeps 2. Every other case
	 * returns 0, which leaves the cursor unchanged.
	 */
	private static int add(ItemStack thisItemStack, ItemStack otherItemStack) {
		int contentsCount = getContentsAmount(thisItemStack);
		if (contentsCount == 0 && !otherItemStack.m_41619_() && otherItemStack.m_41720_() == STMItems.PHASER_POWER_PACK.get()) {
			CompoundTag tag = thisItemStack.m_41784_();
			if (!tag.m_128441_("Items")) {
				tag.m_128365_("Items", new ListTag());
			}
			int amount = Math.min(otherItemStack.m_41613_(), 1);
			if (amount == 0) {
				return 0;
			}
			ListTag itemsTag = tag.m_128437_("Items", 10);
			ItemStack copy = otherItemStack.m_41777_();
			copy.m_41764_(amount);
			CompoundTag itemTag = new CompoundTag();
			copy.m_41739_(itemTag);
			// The new entry goes in at index 0, which is the index removeOne takes from.
			itemsTag.add(0, itemTag);
			return amount;
		}
		return 0;
	}
	
	/**
	 * Returns empty when there is no "Items" list or the list has no entries. Otherwise it removes
	 * entry 0 and returns it rebuilt as a stack.
	 */
	private static Optional<ItemStack> removeOne(ItemStack itemStackIn) {
		CompoundTag tag = itemStackIn.m_41784_();
		if(!tag.m_128441_("Items")) {
			return Optional.empty();
		} else {
			ListTag itemsTag = tag.m_128437_("Items", 10);
			if(itemsTag.isEmpty()) {
				return Optional.empty();
			} else {
				CompoundTag firstItemTag = itemsTag.m_128728_(0);
				ItemStack stack = ItemStack.m_41712_(firstItemTag);
				itemsTag.remove(0);
				return Optional.of(stack);
			}
		}
	}
	
	private static Stream<ItemStack> getContents(ItemStack itemStackIn) {
		// A stack whose m_41783_ returns null yields an empty stream, so reading contents does not
		// add a tag.
		CompoundTag compoundtag = itemStackIn.m_41783_();
		if (compoundtag == null) {
			return Stream.empty();
		} else {
			ListTag listtag = compoundtag.m_128437_("Items", 10);
			return listtag.stream().map(CompoundTag.class::cast).map(ItemStack::m_41712_);
		}
	}
	
	private static int getContentsAmount(ItemStack itemStackIn) {
		// Sums the counts of all stored stacks. Because add stores at most one pack into an empty
		// list, this is 0 or 1 unless the tag was filled elsewhere.
		return getContents(itemStackIn).mapToInt(itemStackToCount -> itemStackToCount.m_41613_()).sum();
	}
	
	public Optional<TooltipComponent> m_142422_(ItemStack itemStackIn) {
		NonNullList<ItemStack> nonnulllist = NonNullList.m_122779_();
		getContents(itemStackIn).forEach(nonnulllist::add);
		// The second argument is 64 when anything is stored and 0 when nothing is, so the tooltip
		// reads either full or empty.
		return Optional.of(new BundleTooltip(nonnulllist, nonnulllist.isEmpty() ? 0 : 64));
	}
	
	public void m_142023_(ItemEntity itemEntityIn) {
		// Passes the stored stacks of the item entity's stack to ItemUtils. A stack with no tag
		// contributes an empty stream.
		ItemUtils.m_150952_(itemEntityIn, getContents(itemEntityIn.m_32055_()));
	}
	
	@OnlyIn(Dist.CLIENT)
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		// Energy reads as 0 when the stack has no energy capability.
		tooltip.add(Component.m_237110_("tooltip.phaser.available_energy", String.valueOf(getCurrentEnergy(stack)))
				.m_130940_(ChatFormatting.GRAY));
	}
	
	@OnlyIn(Dist.CLIENT)
	public boolean m_142522_(ItemStack stack) {
		// True for any energy other than exactly the configured pack capacity, including values
		// above it.
		return getCurrentEnergy(stack) != Config.PHASER_POWER_PACK_CAPACITY.get();
	}
	
	@OnlyIn(Dist.CLIENT)
	public int m_142158_(ItemStack stack)
	{
		getCurrentEnergy(stack);
		// Scales energy to 0..13 and rounds. For example, with a capacity of 1000 and 500 energy,
		// 13 × 500 / 1000 = 6.5, which rounds to 7.
		return Math.round(13.0F * getCurrentEnergy(stack) / Config.PHASER_POWER_PACK_CAPACITY.get());
	}
	
	@OnlyIn(Dist.CLIENT)
	public int m_142159_(ItemStack stack)
	{
		// f is floored at 0 but not capped at 1. The first argument, f / 3, runs from 0 when empty
		// to one third when full.
		float f = Math.max(0.0F, ((float) getCurrentEnergy(stack) / (float) Config.PHASER_POWER_PACK_CAPACITY.get()));
		return Mth.m_14169_(f / 3.0F, 1.0F, 1.0F);
	}
	
	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt)
    {
        super.initCapabilities(stack, nbt);
        // Each stack gets its own CustomEnergyStorageItem bound to that stack. The provider from
        // the super call is not used.
        return new SerializableCapabilityProvider<IEnergyStorage>(ForgeCapabilities.ENERGY, null, new CustomEnergyStorageItem(stack));
    }
	
	public static int getCurrentEnergy(ItemStack itemStack) {
		// Reports 0 when the capability is absent, which makes every energy check with a positive
		// cost fail.
		return itemStack.getCapability(ForgeCapabilities.ENERGY).map(cap -> cap.getEnergyStored()).orElse(0);
	}
	
	private static Boolean canDraw(ItemStack itemStack, int power) {
		// Uses >=, so energy exactly equal to the cost is enough for one more charge.
		return getCurrentEnergy(itemStack) >= power;
    }

	@Override
	public Boolean useEnergy(ItemStack itemStack) {
    	// The result reflects only the canDraw check. Energy is taken only if the storage reports
    	// that it can extract.
    	int powerNeeded = calculateNeededEnergy(itemStack);
    	if(canDraw(itemStack, powerNeeded)) {
    		itemStack.getCapability(ForgeCapabilities.ENERGY).ifPresent(cap -> {
    			IEnergyStorage c = (IEnergyStorage) cap;
    			if(c.canExtract()) {
    				c.extractEnergy(powerNeeded, false);
    			}
    		});
    		return true;
    	} else {
    		return false;
    	}
    }
    
    private static int calculateNeededEnergy(ItemStack itemStack) {
    	// Reads the level from the tag, so a level outside 1..16 still scales the cost linearly.
    	// For example, level 16 with a base of 5 costs 80.
    	return getLevel(itemStack) * Config.PHASER_POWER_USAGE_BASE.get();
    }
    
    public CompoundTag getShareTag(ItemStack stack) {
        // Shares the whole tag, including level, authorization, mining progress and stored
        // contents. It is null when the stack has no tag.
        CompoundTag nbt = stack.m_41783_();
        return nbt;
	}
    
    public static int getRange() {
    	return Config.PHASER_RANGE.get();
    }
    
    /**
     * Only the constant's name() is stored in the tag, and the lower-case strings are not used for
     * that. Constants are listed from least to most access, matching the thresholds in
     * isAuthorized.
     */
    public static enum AuthorizationLevel implements StringRepresentable {
    	NONE("none"),
        PHASER_TRAINING("phaser_training"),
        PHASER_TYPE1("phaser_type1"),
        PHASER_TYPE2("phaser_type2");
        
        private final String name;
        
        private AuthorizationLevel(String name) {
            this.name = name;
        }
        
        public String toString() {
            return name;
        }
        
		public String m_7912_() {
			return name;
		}
    }
    
    public static AuthorizationLevel getAuthorizationLevel(ItemStack item) {
    	CompoundTag compound = item.m_41784_();
    	// An absent key yields NONE. A stored string that matches no constant name makes valueOf
    	// throw IllegalArgumentException.
    	return compound.m_128441_("AuthorizationLevel") ? AuthorizationLevel.valueOf(compound.m_128461_("AuthorizationLevel")) : AuthorizationLevel.NONE;
    }
    
    public static void setAuthorizationLevel(ItemStack item, AuthorizationLevel level) {
    	item.m_41784_().m_128359_("AuthorizationLevel", level.name());
    }
	
    @Override
	public void m_6883_(ItemStack itemStack, Level level, Entity entity, int slot, boolean isSelected) {
		super.m_6883_(itemStack, level, entity, slot, isSelected);
		// Every call where f_46443_ is false recomputes the authorization level from the entity's
		// tags, so a change to the tags takes effect on the next call.
		if (!level.f_46443_) {
			// The tags are checked as a chain. An entity with phaser_type2_authorized but without
			// phaser_authorized still gets NONE, and one with phaser_authorized and
			// phaser_type2_authorized but not phaser_type1_authorized gets PHASER_TRAINING.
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
    	// With the config option off, every user is authorized at every level and the stored
    	// authorization is ignored.
    	if(!Config.PHASER_REQUIRE_TAGS.get()) {
    		return true;
    	}
    	AuthorizationLevel authLevel = getAuthorizationLevel(itemStack);
    	int phaserLevel = getLevel(itemStack);
    	// Caps the usable power level by authorization. For example, PHASER_TRAINING allows levels
    	// 1 to 3, so it is refused at level 4, while PHASER_TYPE1 allows up to 8.
    	switch(authLevel) {
    		case NONE:
                return false;
    		case PHASER_TRAINING:
    			return phaserLevel <= 3;
    		case PHASER_TYPE1:
    			return phaserLevel <= 8;
    		case PHASER_TYPE2:
    			return true;
    		default:
    			return false;
    	}
    }
    
    public static Color getOverlayColor(ItemStack item) {
    	// Levels 1 to 8 give GREEN, 9 to 12 give YELLOW, and 13 or more give RED.
    	Color color = Color.GRAY;
    	int level = getLevel(item);
    	if (level < 9) {
			color = Color.GREEN;
		} else if (level < 13) {
			color = Color.YELLOW;
		} else {
			color = Color.RED;
		}
    	return color;
    }
    
  //-----------------------------
   	//---PewPew Logic--
   	//-----------------------------
    
    private static void handleHitEntity(EntityHitResult hitResult, ItemStack stack, LivingEntity userEntity) {
    	// The order of steps is: set fire, move the entity down for level 8 and above, apply
    	// damage, move it back, then add effects. The original position is captured first so it
    	// can be restored.
    	Entity entity = hitResult.m_82443_();
    	double originalX = entity.m_20185_();
    	double originalY = entity.m_20186_();
    	double originalZ = entity.m_20189_();
    	int fireTime = getEntityFireTime(stack);
    	// getEntityFireTime is only non-zero at levels 5, 6 and 7, giving 3, 10 and 30. Every
    	// other level skips this step.
    	if(fireTime > 1) {
    		entity.m_20254_(fireTime);
    	}
    	if(getLevel(stack) >= 8) {
    		//Put the entity below the map. For some reason only Y matters for this as setting the other coords make it not work
    		entity.m_6021_(originalX, -70f, originalZ);
    	}
    	// Level 1 and any level outside 2..16 deal 0 damage, so those hits only apply the effects.
    	float damage = getEntityDamage(stack);
    	if(damage > 0) {
    		// The damage type is looked up by the current level, so each level has its own damage
    		// source tied to the user.
    		Holder.Reference<DamageType> damageType = userEntity.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(getDamageType(getLevel(stack)));
        	entity.m_6469_(new DamageSource(damageType, userEntity), damage);
    	}
    	if(getLevel(stack) >= 8) {
    		//Put them back
    		entity.m_6021_(originalX, originalY, originalZ);
    	}
    	// Only living entities get the two effects, each with amplifier 200 and a duration from
    	// getEntitySlowAndWeakTime.
    	if(entity instanceof LivingEntity) {
    		int slowAndWeakTime = getEntitySlowAndWeakTime(stack);
    		((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, slowAndWeakTime, 200)); //slow: 600 is 30 seconds worth
    		((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19613_, slowAndWeakTime, 200));
    	}
    }
    
    /**
     * Maps levels 1 to 16 one-to-one onto damage-type keys. Any other level falls back to the
     * level 1 key.
     */
    private static ResourceKey<DamageType> getDamageType(int phaser_level) {
    	switch(phaser_level) {
	    	case 1:
	    		return STMDamageSources.PHASER_LEVEL1;
	    	case 2:
	    		return STMDamageSources.PHASER_LEVEL2;
	    	case 3:
	    		return STMDamageSources.PHASER_LEVEL3;
	    	case 4:
	    		return STMDamageSources.PHASER_LEVEL4;
	    	case 5:
	    		return STMDamageSources.PHASER_LEVEL5;
	    	case 6:
	    		return STMDamageSources.PHASER_LEVEL6;
	    	case 7:
	    		return STMDamageSources.PHASER_LEVEL7;
	    	case 8:
	    		return STMDamageSources.PHASER_LEVEL8;
	    	case 9:
	    		return STMDamageSources.PHASER_LEVEL9;
	    	case 10:
	    		return STMDamageSources.PHASER_LEVEL10;
	    	case 11:
	    		return STMDamageSources.PHASER_LEVEL11;
	    	case 12:
	    		return STMDamageSources.PHASER_LEVEL12;
	    	case 13:
	    		return STMDamageSources.PHASER_LEVEL13;
	    	case 14:
	    		return STMDamageSources.PHASER_LEVEL14;
	    	case 15:
	    		return STMDamageSources.PHASER_LEVEL15;
	    	case 16:
	    		return STMDamageSources.PHASER_LEVEL16;
	    	default:
	    		return STMDamageSources.PHASER_LEVEL1;
    	}
    }
    
    /**
     * Damage roughly multiplies by 5 and then by 2 at each step, from 1 at level 2 up to 10000000
     * at level 16.
     */
    private static float getEntityDamage(ItemStack itemStack) {
    	int level = getLevel(itemStack);
    	switch(level) {
    	case 2:
    		return 1f;
    	case 3:
    		return 5f;
    	case 4:
    		return 10f;
    	case 5:
    		return 50f;
    	case 6:
    		return 100f;
    	case 7:
    		return 500f;
    	case 8:
    		return 1000f;
    	case 9:
    		return 5000f;
    	case 10:
    		return 10000f;
    	case 11:
    		return 50000f;
    	case 12:
    		return 100000f;
    	case 13:
    		return 500000f;
    	case 14:
    		return 1000000f;
    	case 15:
    		return 5000000f;
    	case 16:
    		return 10000000f;
    	default:
    		return 0f;
    	}
    }
    
    /**
     * Only levels 5 to 7 return a value above 1. At level 8 and above, a hit instead moves the
     * entity down before damaging it.
     */
    private static int getEntityFireTime(ItemStack itemStack) {
    	int level = getLevel(itemStack);
    	switch(level) {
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
    
    /**
     * Durations fall into four bands: 600 at level 1, 1800 at level 2, 7200 at level 3, and 36000
     * at every other level.
     */
    private static int getEntitySlowAndWeakTime(ItemStack itemStack) {
    	int level = getLevel(itemStack);
    	switch(level) {
    	case 1:
    		return 600;
    	case 2:
    		return 1800;
    	case 3:
    		return 7200;
    	default:
    		return 36000;
    	}
    }
    
    private static void handleHitBlock(BlockHitResult hitResult, ItemStack stack, LivingEntity userEntity) {
    	Level level = userEntity.m_9236_();
    	BlockState blockState = level.m_8055_(hitResult.m_82425_());
    	
    	// Blocks rejected by isValidBlockTarget get neither fire nor mining.
    	if(!isValidBlockTarget(blockState)) {
    		return;
    	}
    	
    	boolean isFlamable = blockState.isFlammable(level,hitResult.m_82425_(), hitResult.m_82434_());
		
		//Create fire
		if(!levelCanVaporizeBlock(stack, level, hitResult.m_82425_()) && levelCanCauseFire(stack) && isFlamable) {
			// The f_50083_ state goes on the neighbouring position on the hit face, and is skipped
			// when that position already holds that block.
			if(level.m_8055_(hitResult.m_82425_().m_121945_(hitResult.m_82434_())).m_60734_() != Blocks.f_50083_) {
				level.m_7731_(hitResult.m_82425_().m_121945_(hitResult.m_82434_()), net.minecraft.world.level.block.Blocks.f_50083_.m_5573_(new BlockPlaceContext(level, (Player)null, InteractionHand.MAIN_HAND, stack, hitResult)), 3);
			}
		}
		
		//Mine blocks
		if(levelCanDamageBlocks(stack)) {
			handleBlockBreaking(level, hitResult.m_82425_(), stack, userEntity);
		}
    	
    }
    
    public static boolean isValidBlockTarget(BlockState blockState) {
    	// Rejects the f_50016_ block and any block in tag f_13076_.
    	return !blockState.m_60713_(net.minecraft.world.level.block.Blocks.f_50016_) && !blockState.m_204336_(BlockTags.f_13076_);
    }
    
    private static boolean levelCanCauseFire(ItemStack itemStack) {
    	return getLevel(itemStack) >= 7;
    }
    
    private static boolean levelCanDamageBlocks(ItemStack itemStack) {
    	return getLevel(itemStack) >= 3;
    }
    
    /**
     * True when one tick's break power is at least the block's destroy speed. For example, level 8
     * has a power of about 1.02, which meets a destroy speed of 1.0. A negative destroy speed
     * always counts as true.
     */
    private static boolean levelCanVaporizeBlock(ItemStack itemStack, Level level, BlockPos pos) {
    	BlockState blockState = level.m_8055_(pos);
    	float thisBreakPerTick = getBreakPower(getLevel(itemStack));
    	float destroySpeed = blockState.m_60800_(level, pos);
    	
    	return(thisBreakPerTick >= destroySpeed);
    }
    
    private static void handleBlockBreaking(Level level, BlockPos blockPosIn, ItemStack item, LivingEntity userEntity) {
    	BlockState blockState = level.m_8055_(blockPosIn);
    	float blockDestroySpeed = blockState.m_60800_(level, blockPosIn);
    	// A negative destroy speed stops mining here, and no position or progress is recorded.
    	if(blockDestroySpeed >= 0) { //Dont even try if it's indestructible
        	float thisBreakPerTick = getBreakPower(getLevel(item));
            // The first tick on a new block only records the position and zero progress. Progress
            // starts adding up on the following tick.
            if (getBreakingPos(item).equals(blockPosIn)) { //We are already mining the block, increment.
                float breakingTime = getBreakingTime(item);
                breakingTime = breakingTime + thisBreakPerTick;
                setBreakingTime(item, breakingTime);
                // For example, at level 5 (power about 0.238) against a destroy speed of 1.5, the
                // sum first exceeds 1.5 on the seventh adding tick, at about 1.67.
                if (breakingTime > blockDestroySpeed) { //Destroy the block
                    if (!level.f_46443_) {
                    	// Loot is produced only on the side where f_46443_ is false, and only when
                    	// the block took more than one tick's power to break. The block is removed
                    	// in either case.
                    	if (thisBreakPerTick < blockDestroySpeed) {
                			BlockEntity blockEntity = level.m_7702_(blockPosIn);
                			//Drop the block's loot unless the beam vaporizes it within a single tick
                			blockState.m_60734_().m_6240_(level, (Player)userEntity, blockPosIn, blockState, blockEntity, item);
                		}
                    	level.m_46961_(blockPosIn, false);
                    }
                } else { //Increase the shader effect
                	// Progress is scaled to tenths of the destroy speed. For example, 0.714 of 1.5
                	// gives (int)4.76 = 4, and 3 is sent.
                	int breakIndicator = (int) ((breakingTime * 10) / blockDestroySpeed);
                	//Sets an indicator of how much the block has been mined on the client.
                	level.m_6801_(userEntity.m_19879_(), blockPosIn, breakIndicator - 1);
                }
            } else { //Start mining the block
                setBreakingPos(item, blockPosIn);
                setBreakingTime(item, 0);
            }
        }
    }
    
    /**
     * The position is stored as three separate ints. getBreakingPos reads them back, and a missing
     * key reads as 0.
     */
    private static void setBreakingPos(ItemStack item, BlockPos blockposIn) {
    	item.m_41784_().m_128405_("BreakingPosX", blockposIn.m_123341_());
    	item.m_41784_().m_128405_("BreakingPosY", blockposIn.m_123342_());
    	item.m_41784_().m_128405_("BreakingPosZ", blockposIn.m_123343_());
    }
    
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
    
    /**
     * An absent key reads as 0, which matches the start-mining reset.
     */
    private static float getBreakingTime(ItemStack item) {
    	CompoundTag compound = item.m_41784_();
   	 	return compound.m_128441_("BreakingTime") ? compound.m_128457_("BreakingTime") : 0;
    }
    
    /**
     * Power grows geometrically, so level 3 gives 0.09 and level 16 gives 50. Each level
     * multiplies by (50/0.09)^(1/13), about 1.63, so level 8 gives about 1.02 and level 1 about
     * 0.034.
     */
    private static float getBreakPower(int levelIn) {
    	double level3 = 0.09;
    	double level16 = 50;
        // Calculate the scaling factor
        double base = Math.pow(level16 / level3, 1.0 / 13);
        
        // Calculate the destruction strength at the current level
        double power = level3 * Math.pow(base, levelIn - 3);
        
        return (float) power;
    }
    
    @OnlyIn(Dist.CLIENT)
    private void playLoopSound(LivingEntity userEntity, ItemStack stack) {
        // Avoid playing sounds for other entities in multiplayer
        Player localPlayer = Minecraft.m_91087_().f_91074_;
        // The sound plays only when the user is the local player. Other entities firing do not
        // replace the shared reference.
        if (localPlayer.equals(userEntity)) {
            // Update the sound so it repeats if it has stopped playing
            if (phaserLoopSound != null && !phaserLoopSound.m_7775_())
            	phaserLoopSound = null;
            
            // If we have stopped playing the sound or it never existed
            if (phaserLoopSound == null) {
            	phaserLoopSound = new PhaserLoopSound(userEntity, 1.0f);
                Minecraft.m_91087_().m_91106_().m_120367_(phaserLoopSound);
            }
        }
    }
    
    public static long getUseStartGameTime(ItemStack item) {
    	CompoundTag compound = item.m_41784_();
    	// An absent key reads as 1, not 0.
    	return compound.m_128441_(TAG_USE_START_GAMETIME) ? compound.m_128454_(TAG_USE_START_GAMETIME) : 1;
    }
    
    public static void setUseStartGameTime(ItemStack item, long gameTime) {
    	item.m_41784_().m_128356_(TAG_USE_START_GAMETIME, gameTime);
    }
    
    public static Color getBeamInnerColor(ItemStack itemStack) {
    	CompoundTag compound = itemStack.m_41784_();
    	if(compound.m_128441_(TAG_BEAM_COLOR_INNER)) {
    		int rgb = compound.m_128451_(TAG_BEAM_COLOR_INNER);
    		// With a null property name, Color.getColor uses the int as 0xRRGGBB, so any alpha
    		// bits are dropped.
    		return Color.getColor(null, rgb);
    	}
    	// With no per-stack override, the configured inner color is used. The outer and glow
    	// getters below follow the same pattern.
    	return Color.getColor(null, Config.PHASER_BEAM_COLOR_INNER.get());
    }
    
    public static Color getBeamOuterColor(ItemStack itemStack) {
    	CompoundTag compound = itemStack.m_41784_();
    	if(compound.m_128441_(TAG_BEAM_COLOR_OUTER)) {
    		int rgb = compound.m_128451_(TAG_BEAM_COLOR_OUTER);
    		return Color.getColor(null, rgb);
    	}
    	return Color.getColor(null, Config.PHASER_BEAM_COLOR_OUTER.get());
    }
    
    public static Color getBeamGlowColor(ItemStack itemStack) {
    	CompoundTag compound = itemStack.m_41784_();
    	if(compound.m_128441_(TAG_BEAM_COLOR_GLOW)) {
    		int rgb = compound.m_128451_(TAG_BEAM_COLOR_GLOW);
    		return Color.getColor(null, rgb);
    	}
    	return Color.getColor(null, Config.PHASER_BEAM_COLOR_GLOW.get());
    }
}
