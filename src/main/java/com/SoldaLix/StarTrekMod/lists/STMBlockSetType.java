package com.SoldaLix.StarTrekMod.lists;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockSetType;

// Read inside the block suppliers of STMBlocks, after the sound events are registered
public class STMBlockSetType {

    // Buttons and pressure plates beep when pressed and released
    public static final BlockSetType BEEPING = BlockSetType.m_272115_(new BlockSetType("beeping", true, false, BlockSetType.PressurePlateSensitivity.MOBS, SoundType.f_56743_,
            STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), STMSoundEvents.RANDOM_CONSOLE_BEEP.get(),
            STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), STMSoundEvents.RANDOM_CONSOLE_BEEP.get(),
            STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), STMSoundEvents.RANDOM_CONSOLE_BEEP.get(),
            STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), STMSoundEvents.RANDOM_CONSOLE_BEEP.get()));

    // Doors opened by hand or redstone with the mod's door sounds
    public static final BlockSetType POWERED_DOOR = BlockSetType.m_272115_(new BlockSetType("powered_door", true, false, BlockSetType.PressurePlateSensitivity.MOBS, SoundType.f_56743_,
            STMSoundEvents.BLOCK_DOOR_CLOSE.get(), STMSoundEvents.BLOCK_DOOR_OPEN.get(),
            STMSoundEvents.BLOCK_DOOR_CLOSE.get(), STMSoundEvents.BLOCK_DOOR_OPEN.get(),
            STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), STMSoundEvents.RANDOM_CONSOLE_BEEP.get(),
            STMSoundEvents.RANDOM_CONSOLE_BEEP.get(), STMSoundEvents.RANDOM_CONSOLE_BEEP.get()));

}
