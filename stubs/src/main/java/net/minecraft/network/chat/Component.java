// Stand-in for Minecraft 1.20.4 (not the real class): a chat text, literal or translatable with arguments.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    @Override
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
