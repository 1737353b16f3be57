// Stand-in for Forge 49 (not the real class): the item handler whose slots can also be set directly (nothing here reads or sets them, so it has no members).
package net.minecraftforge.items;

public interface IItemHandlerModifiable extends IItemHandler {
}
