// Stand-in for Minecraft 1.20.4 (not the real class): a named shader program (the stand-in has no GPU).
package net.minecraft.client.renderer;

public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }
}
