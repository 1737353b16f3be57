// Stand-in for Minecraft 1.20.4 (not the real class): makes a level's damage sources from the damage types of its registries.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;

/**
 * Wraps damage types from the damage_type registry in damage sources. The generic and lightning
 * sources are built once, in the constructor, and the rest on each call, with the attacking mob or
 * player, or an explosion's direct source entity, attached. The no-argument constructor reads the
 * server registries.
 */
public class DamageSources {
    private static final ResourceKey<DamageType> GENERIC = key("generic");
    private static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    private static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    private static final ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt");
    private static final ResourceKey<DamageType> ON_FIRE = key("on_fire");
    private static final ResourceKey<DamageType> EXPLOSION = key("explosion");

    private final Registry<DamageType> damageTypes;
    private final DamageSource generic;
    private final DamageSource lightningBolt;

    public DamageSources(RegistryAccess registryAccess) {
        this.damageTypes = registryAccess.m_175515_(Registries.f_268580_);
        this.generic = new DamageSource(damageTypes.m_246971_(GENERIC));
        this.lightningBolt = new DamageSource(damageTypes.m_246971_(LIGHTNING_BOLT));
    }

    /** The damage sources over the server's registries. */
    public DamageSources() {
        this(RegistryAccess.serverRegistries());
    }

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
    }

    public DamageSource generic() {
        return generic;
    }

    /** lightningBolt */
    public DamageSource m_269548_() {
        return lightningBolt;
    }

    /** onFire */
    public DamageSource m_269387_() {
        return new DamageSource(damageTypes.m_246971_(ON_FIRE));
    }

    public DamageSource explosion(@Nullable Explosion explosion) {
        return new DamageSource(damageTypes.m_246971_(EXPLOSION), explosion == null ? null : explosion.getDirectSourceEntity());
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(damageTypes.m_246971_(MOB_ATTACK), mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(damageTypes.m_246971_(PLAYER_ATTACK), player);
    }
}
