// Stand-in for Minecraft 1.20.4 (not the real class): a kind of item: its properties and the hooks the game calls when it is used, held, shown or saved (Forge's included).
package net.minecraft.world.item;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;
    private final Rarity rarity;
    private final boolean fireResistant;
    @Nullable
    private String descriptionId;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
    }

    public ResourceLocation getRegistryName() {
        return BuiltInRegistries.ITEM.getKey(this);
    }

    /** byBlock: the registered block item that places the block, or AIR. */
    public static Item m_41439_(Block block) {
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof BlockItem blockItem && blockItem.m_40614_() == block) {
                return item;
            }
        }
        return Items.f_41852_;
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        return this;
    }

    // ---- properties ----

    /** getMaxStackSize */
    public int m_41459_() {
        return maxStackSize;
    }

    /** isEdible: the stand-in's items have no food properties. */
    public boolean m_41472_() {
        return false;
    }

    /** getDescriptionId: "item.<namespace>.<path>" of the registry name. */
    public String m_5524_() {
        if (descriptionId == null) {
            ResourceLocation name = getRegistryName();
            descriptionId = "item." + name.m_135827_() + "." + name.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    /** getDescriptionId(ItemStack) */
    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    /** getName: the translated description id. */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5671_(stack));
    }

    // ---- use ----

    /** use: right-click with the item (not on a block); by default nothing happens. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** useOn: right-click on a block; by default it passes (then use is tried). */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** getUseDuration: how many ticks the item can be used at a time (0: it is not used over time). */
    public int m_8105_(ItemStack stack) {
        return 0;
    }

    /** getUseAnimation */
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    /** onUseTick: each tick while an entity uses the item. */
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remainingUseTicks) {
    }

    /** releaseUsing: the user let go before the use time was up. */
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
    }

    /** finishUsingItem: the use time is up; returns the stack that stays in the hand. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        return stack;
    }

    /** Whether using the item only ends when the user lets go. */
    public boolean useOnRelease(ItemStack stack) {
        return false;
    }

    /** inventoryTick: each tick for each stack of the item in an entity's inventory. */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** canAttackBlock: false keeps a player's left-click from breaking the block. */
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        return true;
    }

    /** getDestroySpeed */
    public float m_8102_(ItemStack stack, BlockState state) {
        return 1.0F;
    }

    /** isCorrectToolForDrops */
    public boolean m_8096_(BlockState state) {
        return false;
    }

    /** overrideOtherStackedOnMe: a click with another stack on this one in a slot; true when the item handled it. */
    public boolean m_142305_(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess carried) {
        return false;
    }

    /** onDestroyed: the dropped stack of this item was destroyed. */
    public void m_142023_(ItemEntity itemEntity) {
    }

    // ---- display ----

    /** appendHoverText */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** getTooltipImage */
    public Optional<TooltipComponent> m_142422_(ItemStack stack) {
        return Optional.empty();
    }

    /** isBarVisible: items are not damaged in the stand-in, so no bar by default. */
    public boolean m_142522_(ItemStack stack) {
        return false;
    }

    /** getBarWidth: a full bar (13) for an undamaged item. */
    public int m_142158_(ItemStack stack) {
        return 13;
    }

    /** getBarColor: green, the colour of an undamaged item. */
    public int m_142159_(ItemStack stack) {
        return 0x00FF00;
    }

    // ---- Forge ----

    /** Forge: the capabilities each new stack of the item gets (saved under "ForgeCaps"); null for none. */
    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return null;
    }

    /** Forge: the tag sent to clients with the stack. */
    @Nullable
    public CompoundTag getShareTag(ItemStack stack) {
        return stack.m_41783_();
    }

    /** Forge: a client takes the tag the server sent. */
    public void readShareTag(ItemStack stack, @Nullable CompoundTag nbt) {
        stack.m_41751_(nbt);
    }

    /** Forge: client-side rendering extensions; only a client asks for them (the stand-in server never does). */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    /** Forge: whether the held item re-plays the equip animation when the stack changes. */
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return !oldStack.equals(newStack);
    }

    /** Forge: whether using the item goes on when the stack in the hand is replaced by newStack. */
    public boolean canContinueUsing(ItemStack oldStack, ItemStack newStack) {
        return ItemStack.m_150942_(oldStack, newStack);
    }

    /** Forge: whether an enchanting table may put the enchantment on the stack. */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.canEnchant(this);
    }

    /** Forge: isCorrectToolForDrops with the stack. */
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return m_8096_(state);
    }

    @Override
    public String toString() {
        return "Item{" + getRegistryName() + "}";
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        private Rarity rarity = Rarity.COMMON;
        private boolean fireResistant;

        /** stacksTo */
        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** defaultDurability: the durability unless one was set; a damageable item does not stack. */
        public Properties m_41499_(int maxDamage) {
            if (this.maxDamage == 0) {
                this.maxDamage = maxDamage;
                this.maxStackSize = 1;
            }
            return this;
        }

        /** rarity */
        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** fireResistant */
        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }
    }
}
