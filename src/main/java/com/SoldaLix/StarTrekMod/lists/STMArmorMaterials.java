/*
 * Defines five armor materials as enum constants. Each constant carries a durability factor, four
 * per-slot protection values, enchantability, an equip sound, toughness, knockback resistance and
 * a lazily built repair ingredient. The slot getters use the value from func_188454_b as an index
 * into four-element arrays. Durability is the shared per-slot base value scaled by the material's
 * factor.
 */
package com.SoldaLix.StarTrekMod.lists;

import java.util.function.Supplier;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.LazyValue;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;

public enum STMArmorMaterials implements IArmorMaterial {
    AMETHYST("amethyst", 27, new int[]{2, 5, 7, 3}, 32,
            SoundEvents.field_187716_o, 1.5F, 0.0F,
            () -> {return Ingredient.func_199804_a(STMItems.AMETHYST.get());}),
    EMERALD("emerald", 28, new int[]{2, 5, 7, 3}, 15,
            SoundEvents.field_187716_o, 1.5F, 0.0F,
            () -> {return Ingredient.func_199804_a(Items.field_151166_bC);}),
    RUBY("ruby", 30, new int[]{2, 5, 7, 3}, 15,
            SoundEvents.field_187716_o, 1.5F, 0.0F,
            () -> {return Ingredient.func_199804_a(STMItems.RUBY.get());}),
    SAPPHIRE("sapphire", 30, new int[]{2, 5, 7, 3}, 15,
            SoundEvents.field_187716_o, 1.5F, 0.0F,
            () -> {return Ingredient.func_199804_a(STMItems.SAPPHIRE.get());}),
    COPPER("copper", 14, new int[]{2, 5, 6, 2}, 18,
            SoundEvents.field_187725_r, 1.25F, 0.0F,
            () -> {return Ingredient.func_199804_a(STMItems.COPPER_INGOT.get());});

    /**
     * Base durability per slot index, shared by every material and multiplied by each material's
     * factor in func_200896_a.
     */
    private static final int[] max_damage_array = new int[]{13, 15, 16, 11};
    private String name;
    private SoundEvent soundEvent;
    private int durability, enchantability;
    /**
     * Wraps the supplier so the item lookups in the constants' lambdas run only when the repair
     * ingredient is first requested, not while the enum itself is being initialised.
     */
    private final LazyValue<Ingredient> repairMaterial;
    private int[] damageReductionAmount;
    private float toughness;
    private final float field_234660_o_;

    private STMArmorMaterials(String nameIn, int maxDamageFactorIn,
                              int[] damageReductionAmountsIn, int enchantabilityIn, SoundEvent soundEventIn,
                              float toughnessIn, float knockbackResistance, Supplier<Ingredient> repairMaterial) {
        this.name = nameIn;
        this.soundEvent = soundEventIn;
        // Stores the factor, not a final durability; the per-slot value is computed on demand.
        this.durability = maxDamageFactorIn;
        this.enchantability = enchantabilityIn;
        this.repairMaterial = new LazyValue<>(repairMaterial);
        this.damageReductionAmount = damageReductionAmountsIn;
        this.toughness = toughnessIn;
        this.field_234660_o_ = knockbackResistance;
    }

    /**
     * Example: AMETHYST at slot index 0 gives 13 * 27 = 351, and COPPER at index 2 gives 16 * 14 =
     * 224. The slot index must lie in 0 to 3, or the array access throws.
     */
    public int func_200896_a(EquipmentSlotType slot)
    {
        return max_damage_array[slot.func_188454_b()] * this.durability;
    }

    public int func_200902_b(EquipmentSlotType slotIn)
    {
        return damageReductionAmount[slotIn.func_188454_b()];
    }

    public int func_200900_a()
    {
        return this.enchantability;
    }

    public SoundEvent func_200899_b()
    {
        return this.soundEvent;
    }

    public Ingredient func_200898_c()
    {
        return this.repairMaterial.func_179281_c();
    }

    /**
     * For RUBY this returns "stm:ruby".
     */
    public String func_200897_d()
    {
        return "stm:" + this.name;
    }

    public float func_200901_e()
    {
        return this.toughness;
    }

    public float func_230304_f_()
    {
        return this.field_234660_o_;
    }
}
