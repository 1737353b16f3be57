// Stand-in for Forge 49 (not the real class): an item handler, as a block entity hands one out through its item capability (nothing here reads one, so it has no members).
package net.minecraftforge.items;

public interface IItemHandler {
}
