/*
 * Creates the duranium and dark duranium wood types, both sharing one BlockSetType constant. Each
 * is passed through WoodType.m_61844_, and that call's result is the stored field.
 */
package com.SoldaLix.StarTrekMod.lists;

import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

public class STMWoodTypes {

    public static final WoodType DURANIUM = WoodType.m_61844_(new WoodType("duranium", BlockSetType.f_271132_));
    public static final WoodType DARK_DURANIUM = WoodType.m_61844_(new WoodType("dark_duranium", BlockSetType.f_271132_));

}
