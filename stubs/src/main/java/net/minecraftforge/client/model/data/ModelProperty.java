// Stand-in for Forge 49 (not the real class): the key of one value a block entity hands to its block's model.
package net.minecraftforge.client.model.data;

public class ModelProperty<T> {
}
