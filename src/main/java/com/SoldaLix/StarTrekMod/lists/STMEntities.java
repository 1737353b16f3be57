/*
 * Declares the mod's two mob types, a crewman and a borg, as deferred entries in the entity type
 * registry under the stm namespace. Each builder lambda runs only when that registry fires, and
 * the returned RegistryObject is what other code holds and resolves.
 */
package com.SoldaLix.StarTrekMod.lists;

import com.SoldaLix.StarTrekMod.world.entity.npc.BorgEntity;
import com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class STMEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "stm");

    /**
     * The two entries differ only in factory, id and category. CREATURE here against MONSTER for
     * BORG places them in separate spawn groups, and both send updates every 3 ticks.
     */
    public static final RegistryObject<EntityType<CrewmanEntity>> CREWMAN = ENTITY_TYPES.register("crewman",
            () -> EntityType.Builder.<CrewmanEntity>m_20704_(CrewmanEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.8f)
                    .setTrackingRange(50)
                    .setUpdateInterval(3)
                    .setShouldReceiveVelocityUpdates(true)
                    .m_20712_("stm:crewman"));

    public static final RegistryObject<EntityType<BorgEntity>> BORG = ENTITY_TYPES.register("borg",
            () -> EntityType.Builder.<BorgEntity>m_20704_(BorgEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.8f)
                    .setTrackingRange(50)
                    .setUpdateInterval(3)
                    .setShouldReceiveVelocityUpdates(true)
                    .m_20712_("stm:borg"));

}
