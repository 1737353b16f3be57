// Stand-in for Minecraft 1.20.4 (not the real class): the registry access that command arguments parse against.
package net.minecraft.commands;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public interface CommandBuildContext {
    Registry<Block> blocks();

    static CommandBuildContext builtIn() {
        return () -> BuiltInRegistries.f_256975_;
    }
}
