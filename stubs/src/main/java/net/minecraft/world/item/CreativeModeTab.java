// Stand-in for Minecraft 1.20.4 (not the real class): a creative-inventory tab and the items it shows; its contents are built by CreativeModeTabs (the vanilla items are not listed here, only what mods add through BuildCreativeModeTabContentsEvent).
package net.minecraft.world.item;

import java.util.Collection;
import java.util.List;

import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    private final ResourceKey<CreativeModeTab> key;
    private List<ItemStack> displayItems = List.of();

    CreativeModeTab(ResourceKey<CreativeModeTab> key) {
        this.key = key;
    }

    /** getDisplayItems */
    public Collection<ItemStack> getDisplayItems() {
        return displayItems;
    }

    void setDisplayItems(List<ItemStack> items) {
        this.displayItems = List.copyOf(items);
    }

    @Override
    public String toString() {
        return "CreativeModeTab{" + key.m_135782_() + "}";
    }
}
