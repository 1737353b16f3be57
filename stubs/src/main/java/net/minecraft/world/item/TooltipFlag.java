// Stand-in for Minecraft 1.20.4 (not the real class): whether a tooltip is shown in advanced mode (handed through to appendHoverText).
package net.minecraft.world.item;

public interface TooltipFlag {
}
