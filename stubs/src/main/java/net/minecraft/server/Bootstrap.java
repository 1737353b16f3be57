// Stand-in for Minecraft 1.20.4 (not the real class): fills the built-in registries once.
package net.minecraft.server;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class Bootstrap {
    private static volatile boolean isBootstrapped;

    public static synchronized void m_135870_() {
        if (!isBootstrapped) {
            isBootstrapped = true;
            // This only loads a few classes, while the game's bootStrap also registers dispenser
            // behaviours and more.
            Blocks.f_50016_.m_49966_();
            BlockEntityType.COMMAND_BLOCK.m_155262_(Blocks.COMMAND_BLOCK.m_49966_());
            EntityType.PIG.m_20654_();
            Items.f_41852_.getRegistryName();
            Attributes.f_22276_.m_22082_();
            SoundEvents.GENERIC_HURT.m_11660_();
        }
    }
}
