// Stand-in for Minecraft 1.20.4 (not the real class): the block tags named in code, with Forge's create(ResourceLocation).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    /** FIRE */
    public static final TagKey<Block> f_13076_ = create(new ResourceLocation("fire"));
    /** CLIMBABLE */
    public static final TagKey<Block> f_13082_ = create(new ResourceLocation("climbable"));
    /** MINEABLE_WITH_PICKAXE */
    public static final TagKey<Block> f_144282_ = create(new ResourceLocation("mineable/pickaxe"));
    /** MINEABLE_WITH_AXE */
    public static final TagKey<Block> f_144280_ = create(new ResourceLocation("mineable/axe"));
    /** MINEABLE_WITH_HOE */
    public static final TagKey<Block> f_144281_ = create(new ResourceLocation("mineable/hoe"));

    private BlockTags() {
    }

    /** Forge: a block tag by name. */
    public static TagKey<Block> create(ResourceLocation name) {
        return TagKey.create(Registries.f_256747_, name);
    }
}
