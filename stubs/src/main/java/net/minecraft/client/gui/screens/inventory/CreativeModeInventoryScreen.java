// Stand-in for Minecraft 1.20.4 (not the real class): the creative inventory: opening it builds the tabs' contents anew when the permissions changed (operator items only for an operator in creative who turned the tab on).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;

public class CreativeModeInventoryScreen extends Screen {
    private final boolean displayOperatorCreativeTab;

    public CreativeModeInventoryScreen(Player player, boolean displayOperatorCreativeTab) {
        super(Component.m_237113_(""));
        this.displayOperatorCreativeTab = displayOperatorCreativeTab;
        CreativeModeTabs.tryRebuildTabContents(hasPermissions(player));
    }

    private boolean hasPermissions(Player player) {
        return player.m_36337_() && displayOperatorCreativeTab;
    }
}
