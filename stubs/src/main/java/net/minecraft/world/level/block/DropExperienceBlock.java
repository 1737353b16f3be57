// Stand-in for Minecraft 1.20.4 (not the real class): a block (an ore) that gives experience when mined (the stand-in mines nothing).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DropExperienceBlock extends Block {
    public static final MapCodec<DropExperienceBlock> CODEC = new MapCodec<>();
    private final IntProvider xpRange;

    public DropExperienceBlock(IntProvider xpRange, BlockBehaviour.Properties properties) {
        super(properties);
        this.xpRange = xpRange;
    }

    @Override
    protected MapCodec<? extends DropExperienceBlock> m_304657_() {
        return CODEC;
    }
}
