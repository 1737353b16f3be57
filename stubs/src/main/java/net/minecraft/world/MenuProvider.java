// Stand-in for Minecraft 1.20.4 (not the real class): something a player can open a menu on (it names the menu and builds it).
package net.minecraft.world;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider {
    /** getDisplayName: the title of the menu's screen. */
    Component m_5446_();

    /** createMenu: the server's menu with the given container id (null: the player may not open it). */
    @Nullable
    AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player);
}
