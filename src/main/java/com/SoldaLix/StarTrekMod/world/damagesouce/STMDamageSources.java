/*
 * Declares constant ResourceKey<DamageType> handles, each built once at class initialisation from
 * Registries.f_268580_ and a ResourceLocation in the "stm" namespace. The keys carry identifiers
 * only, not DamageType objects, so code that needs the actual type resolves the key through a
 * registry when it uses it. The set covers three plasma or power sources and two parallel 16-level
 * series, one for phasers and one for phaser rifles.
 */
package com.SoldaLix.StarTrekMod.world.damagesouce;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Holds only static constants and no methods, so callers refer to the fields directly and never
 * need an instance.
 */
public class STMDamageSources {

    /**
     * ResourceLocation accepts only a restricted character set (lowercase letters, digits,
     * underscores and a few others) in a path. A new id with a capital letter or a space would
     * throw while this class initialises, and every key here would then fail to load with it.
     */
    public static final ResourceKey<DamageType> LIVE_PLASMA_CONVERTER = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "live_plasma_converter"));
    /**
     * The conduit and converter keys stand apart from the numbered series: each is a single id
     * with no level suffix, so live_plasma_conduit and live_power_conduit remain distinct damage
     * types.
     */
    public static final ResourceKey<DamageType> LIVE_PLASMA_CONDUIT = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "live_plasma_conduit"));
    public static final ResourceKey<DamageType> LIVE_POWER_CONDUIT = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "live_power_conduit"));
    

    /**
     * The sixteen phaser keys, level1 through level16, differ only in the numeric suffix of the
     * path; for example PHASER_LEVEL3 names stm:phaser_level3. Nothing builds this series in a
     * loop or array, so a new level needs its own field with the next suffix.
     */
    public static final ResourceKey<DamageType> PHASER_LEVEL1 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level1"));
    public static final ResourceKey<DamageType> PHASER_LEVEL2 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level2"));
    public static final ResourceKey<DamageType> PHASER_LEVEL3 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level3"));
    public static final ResourceKey<DamageType> PHASER_LEVEL4 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level4"));
    public static final ResourceKey<DamageType> PHASER_LEVEL5 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level5"));
    public static final ResourceKey<DamageType> PHASER_LEVEL6 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level6"));
    public static final ResourceKey<DamageType> PHASER_LEVEL7 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level7"));
    public static final ResourceKey<DamageType> PHASER_LEVEL8 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level8"));
    public static final ResourceKey<DamageType> PHASER_LEVEL9 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level9"));
    public static final ResourceKey<DamageType> PHASER_LEVEL10 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level10"));
    public static final ResourceKey<DamageType> PHASER_LEVEL11 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level11"));
    public static final ResourceKey<DamageType> PHASER_LEVEL12 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level12"));
    public static final ResourceKey<DamageType> PHASER_LEVEL13 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level13"));
    public static final ResourceKey<DamageType> PHASER_LEVEL14 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level14"));
    public static final ResourceKey<DamageType> PHASER_LEVEL15 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level15"));
    public static final ResourceKey<DamageType> PHASER_LEVEL16 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_level16"));

    /**
     * The rifle series mirrors the phaser series with the same sixteen levels under a
     * phaser_rifle_ prefix, so PHASER_RIFLE_LEVEL16 names stm:phaser_rifle_level16. The rifle and
     * phaser ids at any given level stay separate keys.
     */
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL1 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level1"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL2 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level2"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL3 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level3"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL4 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level4"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL5 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level5"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL6 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level6"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL7 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level7"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL8 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level8"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL9 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level9"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL10 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level10"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL11 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level11"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL12 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level12"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL13 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level13"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL14 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level14"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL15 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level15"));
    public static final ResourceKey<DamageType> PHASER_RIFLE_LEVEL16 = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("stm", "phaser_rifle_level16"));
}
