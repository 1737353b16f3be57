// Stand-in for Forge 49 (not the real class): mod-bus event (client) in which mods add their items to a creative tab; the stand-in collects them in order.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final boolean hasPermissions;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, boolean hasPermissions) {
        this.tabKey = tabKey;
        this.hasPermissions = hasPermissions;
    }

    /** The tab being built (compare with the CreativeModeTabs keys). */
    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    /** Whether the player may see operator-only items. */
    public boolean hasPermissions() {
        return hasPermissions;
    }

    public void accept(ItemLike item) {
        entries.add(new ItemStack(item));
    }

    public void accept(Supplier<? extends ItemLike> item) {
        accept(item.get());
    }

    /** The stacks added so far, in order. */
    public List<ItemStack> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
