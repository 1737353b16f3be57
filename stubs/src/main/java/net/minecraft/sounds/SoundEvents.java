// Stand-in for Minecraft 1.20.4 (not the real class): the vanilla sounds the mod and the stand-in's mobs play.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** CROSSBOW_SHOOT */
    public static final SoundEvent f_11847_ = register("item.crossbow.shoot");
    public static final SoundEvent GENERIC_HURT = register("entity.generic.hurt");
    /** SKELETON_SHOOT */
    public static final SoundEvent f_12382_ = register("entity.skeleton.shoot");
    /** TRIDENT_THROW */
    public static final SoundEvent f_12520_ = register("item.trident.throw");
    /** SPYGLASS_USE */
    public static final SoundEvent f_144231_ = register("item.spyglass.use");
    /** BARREL_OPEN */
    public static final SoundEvent f_11725_ = register("block.barrel.open");
    /** BARREL_CLOSE */
    public static final SoundEvent f_11724_ = register("block.barrel.close");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.m_262824_(id));
    }
}
