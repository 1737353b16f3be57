// Stand-in for Minecraft 1.20.4 (not the real class): the vanilla attributes the mod and the stand-in's mobs use.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = register("generic.max_health", new RangedAttribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0));
    /** FOLLOW_RANGE */
    public static final Attribute f_22277_ = register("generic.follow_range", new RangedAttribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0));
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = register("generic.movement_speed", new RangedAttribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0));
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = register("generic.attack_damage", new RangedAttribute("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0));

    private static Attribute register(String name, Attribute attribute) {
        return Registry.register(BuiltInRegistries.ATTRIBUTE, name, attribute);
    }
}
