/*
 * Keeps a phaser level in the item stack's tag under "Level", read as 1 when absent and kept
 * between 1 and MAX_LEVELS by the adjusting methods. Each Level/Player wrapper takes the main-hand
 * stack, or the off-hand one if that is empty, and applies one step: a cycle that wraps, or an
 * increase or decrease that stops at the bounds. It then reads the new level back, sends it as a
 * message when f_46443_ is false, and plays the adjust sound. The overridden block hook runs a
 * cycle and returns false.
 */
package com.SoldaLix.StarTrekMod.items;

import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PhaserItem extends Item {
    /**
     * Names the three kinds of step the methods below perform.
     */
    public static enum SettingsChangeType {
        Decrease, Increase, Cycle
    }

    private static Logger LOGGER = LogManager.getLogger();

    /**
     * Top level, with 1 as the bottom: cycleSettings wraps from here back to 1, while
     * increaseSetting stops here.
     */
    private static int MAX_LEVELS = 16;

    public PhaserItem(Properties propertiesIn) {
        super(propertiesIn);
    }

    public static Boolean canUse(ItemStack itemStack) {
        return true;
    }

    /**
     * A stack with no "Level" entry reads as level 1.
     */
    public static int getLevel(ItemStack item) {
        CompoundTag compound = item.m_41784_();
        return compound.m_128441_("Level") ? compound.m_128451_("Level") : 1;
    }

    /**
     * Stores the value as given with no range check; only the adjusting methods keep it within
     * bounds.
     */
    public static void setLevel(ItemStack item, int level) {
        CompoundTag compound = item.m_41784_();
        compound.m_128405_("Level", level);
        
    }

    @Override
    public boolean m_6777_(BlockState blockStateIn, Level worldIn, BlockPos blockPosIn, Player playerIn) {
        // Only proceeds when one hand holds something; cycleSettings then makes the same hand
        // choice itself.
        ItemStack item = !playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_();
        if (!item.m_41619_()) {
            cycleSettings(worldIn, playerIn);
        }
        return false;
    }

    public static void cycleSettings(Level worldIn, Player playerIn) {
        ItemStack item = !playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_();
        if (!item.m_41619_()) {
            cycleSettings(item);
            int level = getLevel(item);
            // The cast to ServerPlayer happens only in this branch; the sound below plays whether
            // or not the message is sent.
            if (!worldIn.f_46443_) {

                ((ServerPlayer) playerIn).m_9146_(
                        new TranslatableComponent("message.phaser.level", new Object[] { Integer.valueOf(level) }),
                        ChatType.GAME_INFO, Util.f_137441_);
            }
            playerIn.m_5496_((SoundEvent)STMSoundEvents.RANDOM_PHASER_PHASER_ADJUST.get(), 1.0f, 1.0f);
        }
    }

    public static void cycleSettings(ItemStack item) {
        if (!item.m_41619_()) {
            int level = getLevel(item);
            // Example: 5 becomes 6, 16 wraps to 1, and any stored value above MAX_LEVELS also
            // resets to 1.
            if (level < MAX_LEVELS) {
                level++;
            } else {
                level = 1;
            }
            setLevel(item, level);
            
        }
    }

    public static void increaseSettings(Level worldIn, Player playerIn) {
        ItemStack item = !playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_();
        if (!item.m_41619_()) {
            increaseSetting(item);
            int level = getLevel(item);
            if (!worldIn.f_46443_) {

                ((ServerPlayer) playerIn).m_9146_(
                        new TranslatableComponent("message.phaser.level", new Object[] { Integer.valueOf(level) }),
                        ChatType.GAME_INFO, Util.f_137441_);
            }
            playerIn.m_5496_((SoundEvent)STMSoundEvents.RANDOM_PHASER_PHASER_ADJUST.get(), 1.0f, 1.0f);
        }
    }

    public static void increaseSetting(ItemStack item) {
        if (!item.m_41619_()) {
            int level = getLevel(item);
            // At MAX_LEVELS nothing is written, so 16 stays 16 and the message repeats it.
            if (level < MAX_LEVELS) {
                setLevel(item, ++level);
            }
        }
    }

    public static void decreaseSettings(Level worldIn, Player playerIn) {
        ItemStack item = !playerIn.m_21205_().m_41619_() ? playerIn.m_21205_() : playerIn.m_21206_();
        if (!item.m_41619_()) {
            decreaseSetting(item);
            int level = getLevel(item);
            if (!worldIn.f_46443_) {

                ((ServerPlayer) playerIn).m_9146_(
                        new TranslatableComponent("message.phaser.level", new Object[] { Integer.valueOf(level), }),
                        ChatType.GAME_INFO, Util.f_137441_);
            }
            playerIn.m_5496_((SoundEvent)STMSoundEvents.RANDOM_PHASER_PHASER_ADJUST.get(), 1.0f, 1.0f);
        }
    }

    public static void decreaseSetting(ItemStack item) {
        if (!item.m_41619_()) {
            int level = getLevel(item);
            // At 1 nothing is written, so a stack with no "Level" entry still has none afterwards.
            if (level > 1) {
                level--;
                setLevel(item, level);
            }
        }
    }
}
