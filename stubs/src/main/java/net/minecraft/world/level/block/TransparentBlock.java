// Stand-in for Minecraft 1.20.4 (not the real class): a see-through full block (glass-like).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class TransparentBlock extends Block {
    public static final MapCodec<TransparentBlock> CODEC = new MapCodec<>();

    public TransparentBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends TransparentBlock> m_304657_() {
        return CODEC;
    }
}
