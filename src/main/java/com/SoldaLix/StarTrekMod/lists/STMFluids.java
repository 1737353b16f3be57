/*
 * Registers source and flowing molten gold fluids in a deferred fluid register under the stm
 * namespace, and exposes a named fluid tag for molten gold. The suppliers build the fluid
 * instances only when the register is processed, and the RegistryObject handles give access to
 * them afterwards.
 */
package com.SoldaLix.StarTrekMod.lists;

import com.SoldaLix.StarTrekMod.fluid.MoltenGoldFluid;

import net.minecraft.fluid.Fluid;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ITag;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class STMFluids {
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "stm");

    public static final RegistryObject<MoltenGoldFluid.Source> MOLTEN_GOLD = FLUIDS.register("molten_gold", () -> new MoltenGoldFluid.Source());
    public static final RegistryObject<MoltenGoldFluid.Flowing> FLOWING_MOLTEN_GOLD = FLUIDS.register("flowing_molten_gold", () -> new MoltenGoldFluid.Flowing());


    public static class Tags {
        /**
         * The string passed here is "stm:molten_gold", built from the namespace and the path.
         */
        public static final ITag.INamedTag<Fluid> MOLTEN_GOLD = FluidTags.func_206956_a(new ResourceLocation("stm", "molten_gold").toString());
    }
}
