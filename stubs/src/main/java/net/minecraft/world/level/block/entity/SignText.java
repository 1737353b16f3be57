// Stand-in for Minecraft 1.20.4 (not the real class): the four lines on one side of a sign (kept as plain text).
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;

/**
 * Plain-text lines only: no colour, glow or filtered copy, unlike the game's class.
 */
public class SignText {
    private final Component[] messages;

    public SignText() {
        this(new Component[] {Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_("")});
    }

    private SignText(Component[] messages) {
        this.messages = messages;
    }

    /**
     * filtered is ignored; the game then gives the filtered line.
     */
    public Component getMessage(int line, boolean filtered) {
        return messages[line];
    }

    /** A copy with the line changed. */
    public SignText setMessage(int line, Component message) {
        Component[] changed = Arrays.copyOf(messages, messages.length);
        changed[line] = message;
        return new SignText(changed);
    }

    CompoundTag save() {
        ListTag lines = new ListTag();
        for (Component message : messages) {
            lines.add(StringTag.m_129297_(message.getString()));
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("messages", lines);
        return tag;
    }

    static SignText load(CompoundTag tag) {
        ListTag lines = tag.m_128437_("messages", 8);
        Component[] messages = new Component[4];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = Component.m_237113_(i < lines.size() ? lines.m_128778_(i) : "");
        }
        return new SignText(messages);
    }
}
