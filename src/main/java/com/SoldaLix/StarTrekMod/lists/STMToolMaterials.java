/*
 * Defines two tool tiers with fixed stats, implementing Tier so tool items can take a constant.
 * Each tier maps through getTagFromTier to its block tag in STMTags.
 */
package com.SoldaLix.StarTrekMod.lists;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public enum STMToolMaterials implements Tier {
    /**
     * Arguments run harvest level, max uses, efficiency, attack damage, enchantability, then
     * repair supplier, which differs from the field order. So DURANIUM is level 5, 3500 uses, 12
     * efficiency, 5 damage and enchantability 8.
     */
    DURANIUM(5, 3500, 12f, 5f, 8, () -> Ingredient.m_43929_(STMItems.DURANIUM_INGOT.get())),
    TRITANIUM(6, 7000, 16f, 7f, 7, () -> Ingredient.m_43929_(STMItems.TRITANIUM_INGOT.get()));

    private final float attackDamage;
    private final float efficiency;
    private int maxUses;
    private final int harvestLevel;
    private final int enchantability;
    private final Supplier<Ingredient> repairIngredient;

    STMToolMaterials(int harvestLevelIn, int maxUsesIn, float efficiencyIn, float attackDamageIn, int enchantabilityIn, Supplier<Ingredient> repairMaterialIn){
        this.attackDamage = attackDamageIn;
        this.efficiency = efficiencyIn;
        this.maxUses = maxUsesIn;
        this.harvestLevel = harvestLevelIn;
        this.enchantability = enchantabilityIn;
        this.repairIngredient = repairMaterialIn;
    }

    public int m_6609_() {
        return maxUses;
    }

    public float m_6624_() {
        return this.efficiency;
    }

    public float m_6631_() {
        return this.attackDamage;
    }

    public int m_6604_() {
        return this.harvestLevel;
    }

    public int m_6601_() {
        return this.enchantability;
    }

    /**
     * The supplier runs on every call, so the ingot RegistryObject is read only when repair is
     * checked. It is never read during enum initialisation, before items are registered.
     */
    public Ingredient m_6282_() {
        return repairIngredient.get();
    }

    @Nullable
    @Override
    public TagKey<Block> getTag() {
        return getTagFromTier(this);
    }

    public static TagKey<Block> getTagFromTier(STMToolMaterials tier)
    {
        // The switch expression has no default, so a new enum constant won't compile until it gets
        // a case here.
        return switch (tier)
        {
            case DURANIUM -> STMTags.NEEDS_DURANIUM_TOOL;
            case TRITANIUM -> STMTags.NEEDS_TRITANIUM_TOOL;
        };
    }
}
