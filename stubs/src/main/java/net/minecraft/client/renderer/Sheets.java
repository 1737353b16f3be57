// Stand-in for Minecraft 1.20.4 with Forge 49 (not the real class): the sign and hanging-sign materials per wood type, made for the vanilla types and for those a mod hands in with addWoodType.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.WoodType;

public class Sheets {
    public static final ResourceLocation SIGN_SHEET = new ResourceLocation("textures/atlas/signs.png");
    private static final Map<WoodType, Material> SIGN_MATERIALS = new HashMap<>();
    private static final Map<WoodType, Material> HANGING_SIGN_MATERIALS = new HashMap<>();

    static {
        addWoodType(WoodType.f_61830_);
    }

    /** Forge: makes the materials of a wood type, so that its signs can be drawn. */
    public static void addWoodType(WoodType woodType) {
        ResourceLocation name = new ResourceLocation(woodType.name());
        SIGN_MATERIALS.put(woodType, new Material(SIGN_SHEET, new ResourceLocation(name.m_135827_(), "entity/signs/" + name.m_135815_())));
        HANGING_SIGN_MATERIALS.put(woodType, new Material(SIGN_SHEET, new ResourceLocation(name.m_135827_(), "entity/signs/hanging/" + name.m_135815_())));
    }

    /** getSignMaterial: null for a wood type that was never added. */
    public static Material getSignMaterial(WoodType woodType) {
        return SIGN_MATERIALS.get(woodType);
    }

    /** getHangingSignMaterial: null for a wood type that was never added. */
    public static Material getHangingSignMaterial(WoodType woodType) {
        return HANGING_SIGN_MATERIALS.get(woodType);
    }
}
