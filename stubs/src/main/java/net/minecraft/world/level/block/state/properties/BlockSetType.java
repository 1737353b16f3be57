// Stand-in for Minecraft 1.20.4 (not the real class): the sounds and rules shared by a set of doors, trapdoors, buttons and pressure plates.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

public record BlockSetType(String name, boolean canOpenByHand, boolean canButtonBeActivatedByArrows, PressurePlateSensitivity pressurePlateSensitivity,
        SoundType soundType, SoundEvent doorClose, SoundEvent doorOpen, SoundEvent trapdoorClose, SoundEvent trapdoorOpen,
        SoundEvent pressurePlateClickOff, SoundEvent pressurePlateClickOn, SoundEvent buttonClickOff, SoundEvent buttonClickOn) {
    /** IRON: opened only by redstone; plates react to mobs. The stand-in plays no sounds, so its sound events are left out. */
    public static final BlockSetType f_271132_ = m_272115_(new BlockSetType("iron", false, false, PressurePlateSensitivity.MOBS, SoundType.f_56743_,
            null, null, null, null, null, null, null, null));
    public static final BlockSetType OAK = m_272115_(new BlockSetType("oak", true, true, PressurePlateSensitivity.EVERYTHING, SoundType.WOOD,
            null, null, null, null, null, null, null, null));

    /** register */
    public static BlockSetType m_272115_(BlockSetType type) {
        return type;
    }

    public enum PressurePlateSensitivity {
        EVERYTHING,
        MOBS
    }
}
