// Stand-in for Forge 49 (not the real class): the slots of a vanilla Container seen as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * Has none of Forge's slot methods.
 */
public class InvWrapper implements IItemHandlerModifiable {
    private final Container inv;

    public InvWrapper(Container inv) {
        this.inv = inv;
    }
}
