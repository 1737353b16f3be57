// Stand-in for Minecraft 1.20.4 (not the real class): a creative-inventory tab; the stand-in keeps only their keys (CreativeModeTabs), contents come from BuildCreativeModeTabContentsEvent.
package net.minecraft.world.item;

public class CreativeModeTab {
    private CreativeModeTab() {
    }
}
