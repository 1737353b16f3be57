// Stand-in for Minecraft 1.20.4 (not the real class): the registries the game fills at start.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
    public static final MappedRegistry<Block> f_256975_ = new MappedRegistry<>(Registries.f_256747_, new ResourceLocation("air"));
    /**
     * In the game this registry defaults to pig, so an unknown id gives the pig type; here it has
     * no default and gives null.
     */
    public static final MappedRegistry<EntityType<?>> f_256780_ = new MappedRegistry<>(Registries.f_256939_, null);
    public static final MappedRegistry<BlockEntityType<?>> f_257049_ = new MappedRegistry<>(Registries.f_256922_, null);
    public static final MappedRegistry<Item> ITEM = new MappedRegistry<>(Registries.ITEM, new ResourceLocation("air"));
    public static final MappedRegistry<SoundEvent> SOUND_EVENT = new MappedRegistry<>(Registries.SOUND_EVENT, null);
    public static final MappedRegistry<PaintingVariant> PAINTING_VARIANT = new MappedRegistry<>(Registries.PAINTING_VARIANT, null);
    public static final MappedRegistry<Attribute> ATTRIBUTE = new MappedRegistry<>(Registries.ATTRIBUTE, null);
    public static final MappedRegistry<MenuType<?>> MENU = new MappedRegistry<>(Registries.MENU, null);
}
