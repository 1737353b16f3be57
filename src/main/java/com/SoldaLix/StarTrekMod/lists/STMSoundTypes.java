/*
 * Builds a block SoundType for force fields from the registered sound events. The RegistryObjects
 * are passed as suppliers, so nothing is resolved before sound registration.
 */
package com.SoldaLix.StarTrekMod.lists;

import net.minecraft.world.level.block.SoundType;
import net.minecraftforge.common.util.ForgeSoundType;

public class STMSoundTypes {

    /**
     * ForgeSoundType takes volume and pitch, then the break, step, place, hit and fall sounds. As
     * a result, forcefield_on plays on placing, and forcefield_touch covers the other four.
     */
    public static SoundType SOUNDTYPE_FORCEFIELD = new ForgeSoundType(1.0F, 1.0F,
            STMSoundEvents.RANDOM_FORCEFIELD_TOUCH, STMSoundEvents.RANDOM_FORCEFIELD_TOUCH,
            STMSoundEvents.RANDOM_FORCEFIELD_ON, STMSoundEvents.RANDOM_FORCEFIELD_TOUCH,
            STMSoundEvents.RANDOM_FORCEFIELD_TOUCH);

}
