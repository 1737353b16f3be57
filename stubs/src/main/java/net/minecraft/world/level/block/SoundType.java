// Stand-in for Minecraft 1.20.4 (not the real class): the sounds a block makes (the stand-in plays none, so the vanilla ones carry no events).
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    /**
     * Every constant here has null for all five sounds, so getStepSound gives null for each of
     * them, unlike Minecraft, whose constants hold real sound events.
     */
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    /** STONE */
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    /** METAL */
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F, null, null, null, null, null);
    /** GLASS */
    public static final SoundType f_56744_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    /** NETHERITE_BLOCK */
    public static final SoundType f_56725_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    /** DEEPSLATE */
    public static final SoundType f_154677_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);

    public final float volume;
    public final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    public SoundEvent getStepSound() {
        return stepSound;
    }
}
