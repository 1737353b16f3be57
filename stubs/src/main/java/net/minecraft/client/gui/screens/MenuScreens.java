// Stand-in for Minecraft 1.20.4 (not the real class): the screen constructor registered for each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MenuScreens {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /** register */
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        ScreenConstructor<?, ?> old = SCREENS.put(type, factory);
        if (old != null) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
    }

    /** The screen for a menu the client built, or null (with a warning) when its type has none. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen createScreen(MenuType<?> type, M menu, Inventory inventory, Component title) {
        ScreenConstructor<M, ?> constructor = (ScreenConstructor<M, ?>) SCREENS.get(type);
        if (constructor == null) {
            LOGGER.warn("Failed to create screen for menu type: {}", type);
            return null;
        }
        return constructor.m_96214_(menu, inventory, title);
    }

    public static boolean hasScreen(MenuType<?> type) {
        return SCREENS.containsKey(type);
    }

    /** Makes the screen of a menu (the game also bounds U by MenuAccess<T>; javac cannot infer that intersection for the mod's implicitly typed lambdas, so the stand-in bounds it by Screen alone). */
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        /** create */
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
