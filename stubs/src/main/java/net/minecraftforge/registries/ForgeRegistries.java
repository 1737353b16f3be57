// Stand-in for Forge 49 (not the real class): the registries mods register into, in the order the loader fills them.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * This stub declares only eight registries, each built straight on the vanilla built-in registry,
 * while Forge's class also offers others such as FLUIDS, ENCHANTMENTS and MOB_EFFECTS.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = wrap(Registries.f_256747_, BuiltInRegistries.f_256975_);
    public static final IForgeRegistry<Item> ITEMS = wrap(Registries.ITEM, BuiltInRegistries.ITEM);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = wrap(Registries.SOUND_EVENT, BuiltInRegistries.SOUND_EVENT);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = wrap(Registries.ATTRIBUTE, BuiltInRegistries.ATTRIBUTE);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = wrap(Registries.f_256939_, BuiltInRegistries.f_256780_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = wrap(Registries.f_256922_, BuiltInRegistries.f_257049_);
    public static final IForgeRegistry<PaintingVariant> PAINTING_VARIANTS = wrap(Registries.PAINTING_VARIANT, BuiltInRegistries.PAINTING_VARIANT);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = wrap(Registries.MENU, BuiltInRegistries.MENU);

    /** Every registry above, in the order the loader fires their RegisterEvent. */
    public static final List<IForgeRegistry<?>> ALL = List.of(SOUND_EVENTS, BLOCKS, ENTITY_TYPES, ITEMS, BLOCK_ENTITY_TYPES, PAINTING_VARIANTS, MENU_TYPES, ATTRIBUTES);

    private static <V> IForgeRegistry<V> wrap(ResourceKey<Registry<V>> key, MappedRegistry<V> registry) {
        return new ForgeRegistry<>(key, registry);
    }

    /**
     * Only the keys of these eight registries are defined in this stub, while Forge's Keys class
     * also holds keys for many more registries.
     */
    public static final class Keys {
        public static final ResourceKey<Registry<Block>> BLOCKS = Registries.f_256747_;
        public static final ResourceKey<Registry<Item>> ITEMS = Registries.ITEM;
        public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = Registries.SOUND_EVENT;
        public static final ResourceKey<Registry<Attribute>> ATTRIBUTES = Registries.ATTRIBUTE;
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = Registries.f_256939_;
        public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = Registries.f_256922_;
        public static final ResourceKey<Registry<PaintingVariant>> PAINTING_VARIANTS = Registries.PAINTING_VARIANT;
        public static final ResourceKey<Registry<MenuType<?>>> MENU_TYPES = Registries.MENU;
    }
}
