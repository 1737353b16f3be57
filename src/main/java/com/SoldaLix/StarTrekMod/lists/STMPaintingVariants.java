/*
 * Registers ten painting variants under stm, each as a supplier that creates a PaintingVariant of
 * fixed width and height. The registered path, not the Java field name, is the id the game and the
 * texture lookup use.
 */
package com.SoldaLix.StarTrekMod.lists;

import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class STMPaintingVariants {

    public static final DeferredRegister<PaintingVariant> PAINTING_VARIANTS = DeferredRegister.create(ForgeRegistries.PAINTING_VARIANTS, "stm");

    /**
     * Sizes are in pixels at 16 per block, so 32 by 32 gives a painting two blocks by two. This id
     * keeps the _painting suffix while the others drop it, so its texture must be named to match.
     */
    public static final RegistryObject<PaintingVariant> COFFEE_NEBULA_PAINTING = PAINTING_VARIANTS.register("coffee_nebula_painting", () -> new PaintingVariant(32, 32));
    public static final RegistryObject<PaintingVariant> COFFEE_ON_CRACK_PAINTING = PAINTING_VARIANTS.register("coffee_on_crack", () -> new PaintingVariant(32, 48));
    public static final RegistryObject<PaintingVariant> ENTERPRISE_D_STARRY_NIGHT_PAINTING = PAINTING_VARIANTS.register("enterprise_d_starry_night", () -> new PaintingVariant(32, 32));
    /**
     * 64 by 80 gives four blocks wide and five tall, so it needs that much free wall.
     */
    public static final RegistryObject<PaintingVariant> JANEWAY_WE_CAN_DO_IT_PAINTING = PAINTING_VARIANTS.register("janeway_we_can_do_it", () -> new PaintingVariant(64, 80));
    public static final RegistryObject<PaintingVariant> JANEWAYS_REPLICATED_COFFEE_PAINTING = PAINTING_VARIANTS.register("janeways_replicated_coffee", () -> new PaintingVariant(48, 64));
    public static final RegistryObject<PaintingVariant> OUR_LADY_OF_DETERMINATION_PAINTING = PAINTING_VARIANTS.register("our_lady_of_determination", () -> new PaintingVariant(64, 80));
    /**
     * The field says make_no_mistakes_and_lose, but the registered id is
     * picard_no_mistakes_and_lose, and that id is the one assets must use.
     */
    public static final RegistryObject<PaintingVariant> PICARD_MAKE_NO_MISTAKES_AND_LOSE_PAINTING = PAINTING_VARIANTS.register("picard_no_mistakes_and_lose", () -> new PaintingVariant(48, 64));
    public static final RegistryObject<PaintingVariant> PICARD_WAY_OUT_OF_EVERY_BOX_PAINTING = PAINTING_VARIANTS.register("picard_way_out_of_every_box", () -> new PaintingVariant(48, 64));
    public static final RegistryObject<PaintingVariant> THE_ACQUISITION_OF_WEALTH_PAINTING = PAINTING_VARIANTS.register("the_acquisition_of_wealth", () -> new PaintingVariant(48, 32));
    public static final RegistryObject<PaintingVariant> THROUGH_THE_GENERATIONS_PAINTING = PAINTING_VARIANTS.register("through_the_generations", () -> new PaintingVariant(64, 80));

}
