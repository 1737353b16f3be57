// Stand-in for Minecraft 1.20.4 (not the real class): where a widget puts its narration (the stand-in narrates nothing).
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
