// Stand-in for Minecraft 1.20.4 (not the real class): draws a hanging sign (the stand-in draws nothing).
package net.minecraft.client.renderer.blockentity;

public class HangingSignRenderer extends SignRenderer {
    public HangingSignRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }
}
