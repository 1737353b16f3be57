// Stand-in for Minecraft 1.20.4 (not the real class): how a model is held and shown as an item (none here).
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    /** NO_TRANSFORMS */
    public static final ItemTransforms f_111786_ = new ItemTransforms();
}
