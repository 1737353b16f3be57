// Stand-in for Minecraft 1.20.4 (not the real class): the registries the game fills at start.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
    public static final MappedRegistry<Block> f_256975_ = new MappedRegistry<>(Registries.f_256747_, new ResourceLocation("air"));
    public static final MappedRegistry<EntityType<?>> f_256780_ = new MappedRegistry<>(Registries.f_256939_, null);
    public static final MappedRegistry<BlockEntityType<?>> f_257049_ = new MappedRegistry<>(Registries.f_256922_, null);
}
