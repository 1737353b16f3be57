// Stand-in for Minecraft 1.20.4 (not the real class): the creature family of a mob (undead, ...).
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType();
    /** UNDEAD */
    public static final MobType f_21641_ = new MobType();
}
