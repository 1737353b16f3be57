// Stand-in for Minecraft 1.20.4 (not the real class): a player, named by its profile, with an inventory and an open menu, who can right-click entities.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Player extends LivingEntity {
    private final Map<Object, Integer> stats = new HashMap<>();
    private boolean creative;
    private final GameProfile gameProfile;
    private final Inventory inventory;
    /** containerMenu: the open menu; null while none is (the stand-in has no InventoryMenu). */
    @Nullable
    public AbstractContainerMenu f_36096_;

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.f_19820_ = gameProfile.getId();
        this.inventory = new Inventory(this);
    }

    /** A player carrying an inventory that exists already (the stand-in client's player carries its server player's). */
    protected Player(Level level, GameProfile gameProfile, Inventory inventory) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.f_19820_ = gameProfile.getId();
        this.inventory = inventory;
    }

    /** The player's attributes: the living ones, an attack damage of 1 and a movement speed of 0.1. */
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    /** isCreative */
    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    /** canUseGameMasterBlocks: a creative player of operator level 2 or more. */
    public boolean m_36337_() {
        return m_7500_() && getPermissionLevel() >= 2;
    }

    /** The player's operator level (0 unless the side knows better). */
    protected int getPermissionLevel() {
        return 0;
    }

    /** Forge's getDigSpeed: how fast the held item breaks the state. */
    public float getDigSpeed(BlockState state, @Nullable BlockPos pos) {
        return m_21205_().m_41691_(state);
    }

    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops() || m_21205_().m_41735_(state);
    }

    /** awardStat */
    public void m_36246_(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    /** awardStat for a custom stat */
    public void m_36220_(ResourceLocation stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public int getStat(Object stat) {
        return stats.getOrDefault(stat, 0);
    }

    public GameProfile m_36316_() {
        return gameProfile;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getItemBySlot: the hands are the selected hotbar slot and the off-hand slot of the inventory. */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? m_150109_().m_36056_() : m_150109_().f_35976_.get(0);
    }

    /** setItemSlot */
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        Inventory inventory = m_150109_();
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.f_35974_.set(inventory.f_35977_, stack);
        } else {
            inventory.f_35976_.set(0, stack);
        }
    }

    /** aiStep: the inventory's stacks tick first. */
    @Override
    public void m_8107_() {
        m_150109_().tick();
        super.m_8107_();
    }

    /** openMenu: only the server opens menus; elsewhere nothing opens. */
    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }

    /** closeContainer */
    public void m_6915_() {
        this.f_36096_ = null;
    }

    /** interactOn: right-clicks the entity with the item in the hand; a spectator does nothing. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        if (m_5833_()) {
            return InteractionResult.PASS;
        }
        return entity.m_6096_(this, hand);
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(gameProfile.getName());
    }
}
