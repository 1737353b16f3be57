// Stand-in for Minecraft 1.20.4 (not the real class): the attribute supplier of each living entity type: the game's own, then those mods gave through EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static Map<EntityType<? extends LivingEntity>, AttributeSupplier> vanilla;
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_SUPPLIERS = new HashMap<>();

    /** The game's own suppliers, built on first use: they name Forge's attributes, which exist once the registry events have run. */
    private static synchronized Map<EntityType<? extends LivingEntity>, AttributeSupplier> vanilla() {
        if (vanilla == null) {
            Map<EntityType<? extends LivingEntity>, AttributeSupplier> map = new HashMap<>();
            map.put(EntityType.PIG, Pig.createAttributes().m_22265_());
            map.put(EntityType.PLAYER, Player.createAttributes().m_22265_());
            vanilla = map;
        }
        return vanilla;
    }

    /** The supplier for the type, or null when none was registered. */
    @Nullable
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = FORGE_SUPPLIERS.get(type);
        return supplier != null ? supplier : vanilla().get(type);
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return FORGE_SUPPLIERS.containsKey(type) || vanilla().containsKey(type);
    }

    /** Takes the suppliers mods put on EntityAttributeCreationEvent (the loader hands them over). */
    public static synchronized void addForgeSuppliers(Map<EntityType<? extends LivingEntity>, AttributeSupplier> suppliers) {
        FORGE_SUPPLIERS.putAll(suppliers);
    }
}
