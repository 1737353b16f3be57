// Stand-in for com.mojang.serialization (DataFixerUpper; not the real class): a codec of map-like data; here only the object a block's codec() hands out (nothing encodes or decodes with it).
package com.mojang.serialization;

public class MapCodec<A> {
}
