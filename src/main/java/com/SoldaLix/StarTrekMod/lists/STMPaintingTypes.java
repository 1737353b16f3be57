/*
 * Declares the custom painting variants in a DeferredRegister under the "stm" namespace. Each
 * field holds a RegistryObject whose supplier builds a Motive of the given width and height. The
 * suppliers are not run here. They run when the register is processed after being attached to an
 * event bus, so the fields resolve only after that.
 */
package com.SoldaLix.StarTrekMod.lists;

import net.minecraft.world.entity.decoration.Motive;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class STMPaintingTypes
{
	public static final DeferredRegister<Motive> PAINTING_TYPES = DeferredRegister.create(ForgeRegistries.PAINTING_TYPES,
			"stm");
	
    /**
     * The string, not the field name, is the registry path and must be unique in this register.
     * Sizes are in pixels, so 32 by 32 gives a painting two blocks wide and two tall.
     */
    public static final RegistryObject<Motive> COFFEE_NEBULA_PAINTING = PAINTING_TYPES.register("coffee_nebula_painting", () -> new Motive(32, 32));
    public static final RegistryObject<Motive> COFFEE_ON_CRACK_PAINTING = PAINTING_TYPES.register("coffee_on_crack", () -> new Motive(32, 48));
    public static final RegistryObject<Motive> ENTERPRISE_D_STARRY_NIGHT_PAINTING = PAINTING_TYPES.register("enterprise_d_starry_night", () -> new Motive(32, 32));
    /**
     * 64 by 80 pixels makes a painting four blocks wide and five tall.
     */
    public static final RegistryObject<Motive> JANEWAY_WE_CAN_DO_IT_PAINTING = PAINTING_TYPES.register("janeway_we_can_do_it", () -> new Motive(64, 80));
    public static final RegistryObject<Motive> JANEWAYS_REPLICATED_COFFEE_PAINTING = PAINTING_TYPES.register("janeways_replicated_coffee", () -> new Motive(48, 64));
    public static final RegistryObject<Motive> OUR_LADY_OF_DETERMINATION_PAINTING = PAINTING_TYPES.register("our_lady_of_determination", () -> new Motive(64, 80));
    public static final RegistryObject<Motive> PICARD_MAKE_NO_MISTAKES_AND_LOSE_PAINTING = PAINTING_TYPES.register("picard_no_mistakes_and_lose", () -> new Motive(48, 64));
    public static final RegistryObject<Motive> PICARD_WAY_OUT_OF_EVERY_BOX_PAINTING = PAINTING_TYPES.register("picard_way_out_of_every_box", () -> new Motive(48, 64));
    public static final RegistryObject<Motive> THE_ACQUISITION_OF_WEALTH_PAINTING = PAINTING_TYPES.register("the_acquisition_of_wealth", () -> new Motive(48, 32));
    public static final RegistryObject<Motive> THROUGH_THE_GENERATIONS_PAINTING = PAINTING_TYPES.register("through_the_generations", () -> new Motive(64, 80));

}
