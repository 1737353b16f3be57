// Stand-in for Minecraft 1.20.4 (not the real class): the item-model overrides of a model (the mod's models have none).
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {
    /** EMPTY */
    public static final ItemOverrides f_111734_ = new ItemOverrides();
}
