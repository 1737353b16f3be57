// Stand-in for Forge 49 (not the real class): the HUD: draws the registered overlays in order.
package net.minecraftforge.client.gui.overlay;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class ForgeGui extends Gui {
    private final Map<ResourceLocation, IGuiOverlay> overlays;
    private final List<ResourceLocation> order;

    public ForgeGui(Minecraft minecraft, Map<ResourceLocation, IGuiOverlay> overlays, List<ResourceLocation> order) {
        super(minecraft);
        this.overlays = overlays;
        this.order = order;
    }

    /** render: each overlay over the last. */
    @Override
    public void m_280421_(GuiGraphics guiGraphics, float partialTick) {
        int width = f_92986_.m_91268_().m_85445_();
        int height = f_92986_.m_91268_().m_85446_();
        for (ResourceLocation id : order) {
            overlays.get(id).render(this, guiGraphics, partialTick, width, height);
        }
    }

    public void setupOverlayRenderState(boolean blend, boolean depthTest) {
    }

    /** The overlays registered, in drawing order. */
    public List<ResourceLocation> getOverlayIds() {
        return List.copyOf(order);
    }
}
