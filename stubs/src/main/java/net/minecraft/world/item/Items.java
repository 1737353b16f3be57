// Stand-in for Minecraft 1.20.4 (not the real class): the vanilla items the mod's entity code names, plus a bow and a sword, under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Registers a few vanilla items under their vanilla ids when the class initializes, keeping each
 * in a static field.
 */
public class Items {
    /** AIR */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(new Item.Properties()));
    /** MUSHROOM_STEW */
    public static final Item f_42400_ = register("mushroom_stew", new Item(new Item.Properties()));
    /** LEATHER_CHESTPLATE */
    public static final Item f_42408_ = register("leather_chestplate", new Item(new Item.Properties()));
    /**
     * Unlike vanilla, the bow, trident and crossbow get no durability and no stack limit of one.
     */
    public static final Item BOW = register("bow", new BowItem(new Item.Properties()));
    /** ARROW */
    public static final Item f_42412_ = register("arrow", new Item(new Item.Properties()));
    /** REDSTONE */
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    /** COCOA_BEANS */
    public static final Item f_42533_ = register("cocoa_beans", new Item(new Item.Properties()));
    /** RED_DYE */
    public static final Item f_42497_ = register("red_dye", new Item(new Item.Properties()));
    /** YELLOW_DYE */
    public static final Item f_42539_ = register("yellow_dye", new Item(new Item.Properties()));
    /** GRAY_DYE */
    public static final Item f_42490_ = register("gray_dye", new Item(new Item.Properties()));
    /** CYAN_DYE */
    public static final Item f_42492_ = register("cyan_dye", new Item(new Item.Properties()));
    /** GOLD_NUGGET */
    public static final Item f_42587_ = register("gold_nugget", new Item(new Item.Properties()));
    /** TRIDENT */
    public static final Item f_42713_ = register("trident", new TridentItem(new Item.Properties()));
    /** CROSSBOW */
    public static final Item f_42717_ = register("crossbow", new CrossbowItem(new Item.Properties()));

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, name, item);
    }
}
