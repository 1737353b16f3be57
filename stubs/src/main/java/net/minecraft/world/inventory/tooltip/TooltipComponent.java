// Stand-in for Minecraft 1.20.4 (not the real class): the picture part of an item's tooltip (Item.getTooltipImage).
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
