// Stand-in for Minecraft 1.20.4 (not the real class): a named key binding with Forge's conflict context and modifier; a press of its key counts a click when its context is active.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new HashMap<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();

    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private final IKeyConflictContext keyConflictContext;
    private final KeyModifier keyModifier;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, KeyModifier.NONE, InputConstants.Type.KEYSYM, keyCode, category);
    }

    /** Forge's constructor with a conflict context and a modifier. */
    public KeyMapping(String name, IKeyConflictContext keyConflictContext, KeyModifier keyModifier, InputConstants.Type inputType, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.key = inputType.m_84895_(keyCode);
        this.keyConflictContext = keyConflictContext;
        this.keyModifier = keyModifier;
        ALL.put(name, this);
        MAP.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
    }

    /** click: the key was pressed: the first mapping of that key whose context is active counts a click. */
    public static void m_90835_(InputConstants.Key key) {
        KeyMapping mapping = activeMapping(key);
        if (mapping != null) {
            ++mapping.clickCount;
        }
    }

    /** set: the key went down or up. */
    public static void m_90837_(InputConstants.Key key, boolean down) {
        KeyMapping mapping = activeMapping(key);
        if (mapping != null) {
            mapping.isDown = down;
        }
    }

    private static KeyMapping activeMapping(InputConstants.Key key) {
        for (KeyMapping mapping : MAP.getOrDefault(key, List.of())) {
            if (mapping.isActiveAndMatches(key)) {
                return mapping;
            }
        }
        return null;
    }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        --clickCount;
        return true;
    }

    public boolean isActiveAndMatches(InputConstants.Key key) {
        return key.equals(this.key) && keyConflictContext.isActive() && keyModifier.isActive(keyConflictContext);
    }

    @Override
    public int compareTo(KeyMapping other) {
        return category.equals(other.category) ? name.compareTo(other.name) : category.compareTo(other.category);
    }

    @Override
    public String toString() {
        return name;
    }
}
