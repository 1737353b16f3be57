/*
 * Fills vanilla creative tabs with this mod's items during the client-side tab-building event. One
 * handler checks which tab is being built and hands each matching tab's items to the event in the
 * order they should appear. In the spawn-egg tab, one egg is added only when the event reports
 * permissions.
 */
package com.SoldaLix.StarTrekMod.world.item;

import com.SoldaLix.StarTrekMod.lists.STMItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the mod event bus for the client distribution only, so the static handler runs
 * when creative tab contents are built on the client.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class STMCreativeTabs
{
    // Creative Tabs
    
    @SubscribeEvent
    public static void addCreative(BuildCreativeModeTabContentsEvent event)
    {
        // Each check compares the event's tab key by reference against one tab constant. The
        // checks are separate ifs, so an item placed in several branches, like the trapdoors,
        // shows up in each of those tabs. Within a branch, items appear in the order accepted,
        // grouped by material as block, stairs, slab and so on.
        if (event.getTabKey() == CreativeModeTabs.f_256788_)
        {
            event.accept(STMItems.DURANIUM_BLOCK);
            event.accept(STMItems.DURANIUM_STAIRS);
            event.accept(STMItems.DURANIUM_SLAB);
            event.accept(STMItems.DURANIUM_WALL);
            event.accept(STMItems.DURANIUM_FENCE);
            event.accept(STMItems.DURANIUM_TRAPDOOR);
            event.accept(STMItems.DURANIUM_PRESSURE_PLATE);
            event.accept(STMItems.DURANIUM_BUTTON);
            
            event.accept(STMItems.DARK_DURANIUM_BLOCK);
            event.accept(STMItems.DARK_DURANIUM_STAIRS);
            event.accept(STMItems.DARK_DURANIUM_SLAB);
            event.accept(STMItems.DARK_DURANIUM_WALL);
            event.accept(STMItems.DARK_DURANIUM_FENCE);
            event.accept(STMItems.DARK_DURANIUM_TRAPDOOR);
            event.accept(STMItems.DARK_DURANIUM_PRESSURE_PLATE);
            event.accept(STMItems.DARK_DURANIUM_BUTTON);
            
            // The tritanium group has no wall, fence or trapdoor entries, unlike the two duranium
            // groups above.
            event.accept(STMItems.TRITANIUM_BLOCK);
            event.accept(STMItems.TRITANIUM_STAIRS);
            event.accept(STMItems.TRITANIUM_SLAB);
            event.accept(STMItems.TRITANIUM_PRESSURE_PLATE);
            event.accept(STMItems.TRITANIUM_BUTTON);

            event.accept(STMItems.TRANSPARENT_ALUMINUM_BLOCK);
            event.accept(STMItems.TRANSPARENT_ALUMINUM_STAIRS);
            event.accept(STMItems.TRANSPARENT_ALUMINUM_SLAB);
            
            event.accept(STMItems.RAILING_TYPE1);
            event.accept(STMItems.RAILING_TYPE2);
            event.accept(STMItems.RAILING_TYPE1_GATE);
            event.accept(STMItems.RAILING_TYPE2_GATE);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256791_)
        {
            // Signs and storage barrels go to this tab rather than the building-block one above.
            event.accept(STMItems.DURANIUM_SIGN);
            event.accept(STMItems.DURANIUM_HANGING_SIGN);
            
            event.accept(STMItems.DARK_DURANIUM_SIGN);
            event.accept(STMItems.DARK_DURANIUM_HANGING_SIGN);
            
            event.accept(STMItems.GRAY_STORAGE_BARREL);
            event.accept(STMItems.BLUE_STORAGE_BARREL);
            event.accept(STMItems.YELLOW_STORAGE_BARREL);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256968_)
        {
            // Materials run from raw form through nugget and ingot to rod, and only duranium and
            // tritanium have raw and rod entries.
            event.accept(STMItems.RAW_DURANIUM);
            event.accept(STMItems.RAW_TRITANIUM);

            event.accept(STMItems.DURANIUM_NUGGET);
            event.accept(STMItems.DARK_DURANIUM_NUGGET);
            event.accept(STMItems.TRITANIUM_NUGGET);

            event.accept(STMItems.DURANIUM_INGOT);
            event.accept(STMItems.DARK_DURANIUM_INGOT);
            event.accept(STMItems.TRITANIUM_INGOT);
            
            event.accept(STMItems.DURANIUM_ROD);
            event.accept(STMItems.TRITANIUM_ROD);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256776_)
        {
            event.accept(STMItems.DURANIUM_ORE);
            event.accept(STMItems.DEEPSLATE_DURANIUM_ORE);
            event.accept(STMItems.TRITANIUM_ORE);
            event.accept(STMItems.DEEPSLATE_TRITANIUM_ORE);
        }
        if (event.getTabKey() == CreativeModeTabs.f_257028_)
        {
            // These trapdoors were already added to the first tab, so adding them here lists them
            // in a second tab too.
            event.accept(STMItems.DURANIUM_TRAPDOOR);
            event.accept(STMItems.DARK_DURANIUM_TRAPDOOR);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256797_)
        {
        }
        if (event.getTabKey() == CreativeModeTabs.f_256869_)
        {
            event.accept(STMItems.MUSIC_DISC_TNG_THEME);
            event.accept(STMItems.MUSIC_DISC_DS9_THEME);
            event.accept(STMItems.MUSIC_DISC_VOYAGER_THEME);
            event.accept(STMItems.MUSIC_DISC_ENTERPRISE_THEME);
            event.accept(STMItems.MUSIC_DISC_FIRST_CONTACT_THEME);
            event.accept(STMItems.MUSIC_DISC_INSURRECTION_THEME);
            event.accept(STMItems.DURANIUM_PICKAXE);
            event.accept(STMItems.TRITANIUM_PICKAXE);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256731_)
        {
            // The crewman egg is listed for every player, and only the following egg depends on
            // permissions.
            event.accept(STMItems.CREWMAN_SPAWN_EGG);
            // Borg eggs only for players with operator permissions
            if (event.hasPermissions())
            {
                event.accept(STMItems.BORG_SPAWN_EGG);
            }
        }
    }
}
