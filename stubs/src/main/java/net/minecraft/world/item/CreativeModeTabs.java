// Stand-in for Minecraft 1.20.4 (not the real class): the vanilla creative tabs the mod adds to; their contents are built (Forge: BuildCreativeModeTabContentsEvent to every mod) when the permissions they were built for change.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.ModLoader;

public class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab"));
    private static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = new LinkedHashMap<>();
    private static Boolean cachedHasPermissions;

    /** BUILDING_BLOCKS */
    public static final ResourceKey<CreativeModeTab> f_256788_ = key("building_blocks");
    /** NATURAL_BLOCKS */
    public static final ResourceKey<CreativeModeTab> f_256776_ = key("natural_blocks");
    /** FUNCTIONAL_BLOCKS */
    public static final ResourceKey<CreativeModeTab> f_256791_ = key("functional_blocks");
    /** REDSTONE_BLOCKS */
    public static final ResourceKey<CreativeModeTab> f_257028_ = key("redstone_blocks");
    /** TOOLS_AND_UTILITIES */
    public static final ResourceKey<CreativeModeTab> f_256869_ = key("tools_and_utilities");
    /** COMBAT */
    public static final ResourceKey<CreativeModeTab> f_256797_ = key("combat");
    /** FOOD_AND_DRINKS */
    public static final ResourceKey<CreativeModeTab> f_256839_ = key("food_and_drinks");
    /** INGREDIENTS */
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");
    /** SPAWN_EGGS */
    public static final ResourceKey<CreativeModeTab> f_256731_ = key("spawn_eggs");
    /** OP_BLOCKS */
    public static final ResourceKey<CreativeModeTab> f_256837_ = key("op_blocks");

    private static ResourceKey<CreativeModeTab> key(String name) {
        ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(REGISTRY, new ResourceLocation(name));
        TABS.put(key, new CreativeModeTab(key));
        return key;
    }

    /** The tab of a key. */
    public static CreativeModeTab tab(ResourceKey<CreativeModeTab> key) {
        CreativeModeTab tab = TABS.get(key);
        if (tab == null) {
            throw new IllegalArgumentException("No creative tab " + key);
        }
        return tab;
    }

    /** tryRebuildTabContents: builds every tab anew if the permissions differ from the last build; true if it did. */
    public static boolean tryRebuildTabContents(boolean hasPermissions) {
        if (cachedHasPermissions != null && cachedHasPermissions == hasPermissions) {
            return false;
        }
        cachedHasPermissions = hasPermissions;
        TABS.forEach((key, tab) -> {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key, hasPermissions);
            ModLoader.postEvent(event);
            tab.setDisplayItems(event.getEntries());
        });
        return true;
    }
}
