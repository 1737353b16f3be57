// Stand-in for Minecraft 1.20.4 (not the real class): a dimension's settings; only the keys of the three vanilla dimensions.
package net.minecraft.world.level.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class LevelStem {
    /** OVERWORLD */
    public static final ResourceKey<LevelStem> f_63971_ = ResourceKey.m_135785_(Registries.LEVEL_STEM, new ResourceLocation("overworld"));
    /** NETHER */
    public static final ResourceKey<LevelStem> f_63972_ = ResourceKey.m_135785_(Registries.LEVEL_STEM, new ResourceLocation("the_nether"));
    /** END */
    public static final ResourceKey<LevelStem> f_63973_ = ResourceKey.m_135785_(Registries.LEVEL_STEM, new ResourceLocation("the_end"));

    private LevelStem() {
    }
}
