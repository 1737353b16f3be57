// Stand-in for Minecraft 1.20.4 (not the real class): the vanilla layer definitions (here the player's body and armour layers, the ones the mod bakes).
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class LayerDefinitions {
    /** INNER_ARMOR_DEFORMATION */
    public static final CubeDeformation f_171106_ = new CubeDeformation(0.5F);
    /** OUTER_ARMOR_DEFORMATION */
    public static final CubeDeformation f_171107_ = new CubeDeformation(1.0F);

    /** createRoots */
    public static Map<ModelLayerLocation, LayerDefinition> m_171110_() {
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
        roots.put(ModelLayers.f_171162_, LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64));
        roots.put(ModelLayers.f_171164_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(f_171106_, 0.0F), 64, 32));
        roots.put(ModelLayers.f_171165_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(f_171107_, 0.0F), 64, 32));
        return roots;
    }
}
