// Stand-in for Minecraft 1.20.4 (not the real class): draws a hanging sign with the hanging-sign material of its wood type.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.Material;
import net.minecraft.world.level.block.state.properties.WoodType;

public class HangingSignRenderer extends SignRenderer {
    public HangingSignRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected Material getSignMaterial(WoodType woodType) {
        return Sheets.getHangingSignMaterial(woodType);
    }
}
