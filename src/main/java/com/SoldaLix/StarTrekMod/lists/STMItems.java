/*
 * Declares the mod's item registry: a Forge DeferredRegister under the "stm" namespace and one
 * RegistryObject handle per item. Each field's static initializer calls ITEMS.register with a name
 * and a supplier. The supplier does not run then; it runs later, when Forge fires the item
 * registry event, so the block, entity and sound handles it reads from STMBlocks, STMEntities and
 * STMSoundEvents only need to resolve at that point. Most entries wrap an STMBlocks block in a
 * plain BlockItem, and the rest are custom item classes, vanilla sign, pickaxe and record items,
 * Forge spawn eggs or bare Item instances. Other code reaches an item through its field's get(),
 * which works only after registration has happened.
 */
package com.SoldaLix.StarTrekMod.lists;

import com.SoldaLix.StarTrekMod.world.item.HyperspannerItem;
import com.SoldaLix.StarTrekMod.world.item.IsolinearChipItem;
import com.SoldaLix.StarTrekMod.world.item.PaddItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserPowerPackItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRiflePowerPackItem;
import com.SoldaLix.StarTrekMod.world.item.TricorderItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Has no methods and keeps all its state in static fields, so loading the class is enough to queue
 * every entry with ITEMS.
 */
public class STMItems {
	
	/**
	 * Must stay above every field that calls register on it, because Java runs static initializers
	 * top to bottom and rejects a simple-name use of a static field before its declaration. The
	 * "stm" string becomes the namespace of every name below, so "duranium_ore" ends up as
	 * stm:duranium_ore. DeferredRegister throws IllegalArgumentException if the same name is
	 * registered twice, so each new entry needs a name that is not already used in this class.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "stm");

	/**
	 * The supplier reads STMBlocks.DURANIUM_ORE.get() only when Forge invokes it during item
	 * registration, and Forge registers blocks before items, so the block exists by then. Calling
	 * get() on a block handle outside the lambda, while this class is merely loading, would throw
	 * because the block is not yet present; that is why every block lookup in this class stays
	 * inside its supplier.
	 */
	public static final RegistryObject<Item> DURANIUM_ORE = ITEMS.register("duranium_ore", () -> new BlockItem(STMBlocks.DURANIUM_ORE.get(), new Item.Properties()));
	/**
	 * A BlockItem is bound to exactly one block, so the deepslate ore block gets its own item and
	 * registry name rather than sharing DURANIUM_ORE's.
	 */
	public static final RegistryObject<Item> DEEPSLATE_DURANIUM_ORE = ITEMS.register("deepslate_duranium_ore", () -> new BlockItem(STMBlocks.DEEPSLATE_DURANIUM_ORE.get(), new Item.Properties()));
	public static final RegistryObject<Item> TRITANIUM_ORE = ITEMS.register("tritanium_ore", () -> new BlockItem(STMBlocks.TRITANIUM_ORE.get(), new Item.Properties()));
	public static final RegistryObject<Item> DEEPSLATE_TRITANIUM_ORE = ITEMS.register("deepslate_tritanium_ore", () -> new BlockItem(STMBlocks.DEEPSLATE_TRITANIUM_ORE.get(), new Item.Properties()));
	
	//structural blocks
	public static final RegistryObject<Item> DURANIUM_BLOCK = ITEMS.register("duranium_block", () -> new BlockItem(STMBlocks.DURANIUM_BLOCK.get(), new Item.Properties().m_41486_()));
	/**
	 * The structural entries chain m_41486_ onto their properties while the ore items above do
	 * not. The call returns the same Item.Properties builder, which is why it can be passed
	 * straight into the BlockItem constructor.
	 */
	public static final RegistryObject<Item> DARK_DURANIUM_BLOCK = ITEMS.register("dark_duranium_block", () -> new BlockItem(STMBlocks.DARK_DURANIUM_BLOCK.get(), new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> TRITANIUM_BLOCK = ITEMS.register("tritanium_block", () -> new BlockItem(STMBlocks.TRITANIUM_BLOCK.get(), new Item.Properties().m_41486_()));
	/**
	 * Transparent aluminum is the only material in this group built with plain properties and no
	 * m_41486_. The same split repeats for its stairs and slab below, so changing one material's
	 * settings means repeating the change across every shape of that material.
	 */
	public static final RegistryObject<Item> TRANSPARENT_ALUMINUM_BLOCK = ITEMS.register("transparent_aluminum_block", () -> new BlockItem(STMBlocks.TRANSPARENT_ALUMINUM_BLOCK.get(), new Item.Properties()));
	//Structural Block Stairs
	public static final RegistryObject<Item> DURANIUM_STAIRS = ITEMS.register("duranium_stairs", () -> new BlockItem(STMBlocks.DURANIUM_STAIRS.get(), new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> DARK_DURANIUM_STAIRS = ITEMS.register("dark_duranium_stairs", () -> new BlockItem(STMBlocks.DARK_DURANIUM_STAIRS.get(), new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> TRITANIUM_STAIRS = ITEMS.register("tritanium_stairs", () -> new BlockItem(STMBlocks.TRITANIUM_STAIRS.get(), new Item.Properties().m_41486_()));
	/**
	 * Stairs follow the block pattern exactly, including the transparent aluminum variant going
	 * without m_41486_.
	 */
	public static final RegistryObject<Item> TRANSPARENT_ALUMINUM_STAIRS = ITEMS.register("transparent_aluminum_stairs", () -> new BlockItem(STMBlocks.TRANSPARENT_ALUMINUM_STAIRS.get(), new Item.Properties()));
	//Structural Block Slabs
	public static final RegistryObject<Item> DURANIUM_SLAB = ITEMS.register("duranium_slab", () -> new BlockItem(STMBlocks.DURANIUM_SLAB.get(), new Item.Properties().m_41486_()));
	/**
	 * Each slab item places the STMBlocks slab of the same material; this class sets nothing about
	 * slab halves, which comes from the block.
	 */
	public static final RegistryObject<Item> DARK_DURANIUM_SLAB = ITEMS.register("dark_duranium_slab", () -> new BlockItem(STMBlocks.DARK_DURANIUM_SLAB.get(), new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> TRITANIUM_SLAB = ITEMS.register("tritanium_slab", () -> new BlockItem(STMBlocks.TRITANIUM_SLAB.get(), new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> TRANSPARENT_ALUMINUM_SLAB = ITEMS.register("transparent_aluminum_slab", () -> new BlockItem(STMBlocks.TRANSPARENT_ALUMINUM_SLAB.get(), new Item.Properties()));
	//Structural Block Walls
	public static final RegistryObject<Item> DURANIUM_WALL = ITEMS.register("duranium_wall", () -> new BlockItem(STMBlocks.DURANIUM_WALL.get(), new Item.Properties().m_41486_()));
	/**
	 * Walls and fences are registered only for duranium and dark duranium here, so no tritanium or
	 * transparent aluminum wall or fence field exists to reference.
	 */
	public static final RegistryObject<Item> DARK_DURANIUM_WALL = ITEMS.register("dark_duranium_wall", () -> new BlockItem(STMBlocks.DARK_DURANIUM_WALL.get(), new Item.Properties().m_41486_()));
	//Structural block fences
	public static final RegistryObject<Item> DURANIUM_FENCE = ITEMS.register("duranium_fence", () -> new BlockItem(STMBlocks.DURANIUM_FENCE.get(), new Item.Properties().m_41486_()));
	/**
	 * Fences keep the m_41486_ call used by the other duranium structural shapes.
	 */
	public static final RegistryObject<Item> DARK_DURANIUM_FENCE = ITEMS.register("dark_duranium_fence", () -> new BlockItem(STMBlocks.DARK_DURANIUM_FENCE.get(), new Item.Properties().m_41486_()));
	//Railing and gate items
	public static final RegistryObject<Item> RAILING_TYPE1 = ITEMS.register("railing_type1", () -> new BlockItem(STMBlocks.RAILING_TYPE1.get(), new Item.Properties()));
	/**
	 * Railings and their gates use plain properties, unlike the structural duranium shapes above.
	 */
	public static final RegistryObject<Item> RAILING_TYPE2 = ITEMS.register("railing_type2", () -> new BlockItem(STMBlocks.RAILING_TYPE2.get(), new Item.Properties()));
	/**
	 * A gate is an ordinary BlockItem like the railings; the item only places its block, so
	 * anything a gate does once placed comes from the block itself.
	 */
	public static final RegistryObject<Item> RAILING_TYPE1_GATE = ITEMS.register("railing_type1_gate", () -> new BlockItem(STMBlocks.RAILING_TYPE1_GATE.get(), new Item.Properties()));
	public static final RegistryObject<Item> RAILING_TYPE2_GATE = ITEMS.register("railing_type2_gate", () -> new BlockItem(STMBlocks.RAILING_TYPE2_GATE.get(), new Item.Properties()));
	//trapdoor and pressurePlate items
	public static final RegistryObject<Item> DURANIUM_TRAPDOOR = ITEMS.register("duranium_trapdoor", () -> new BlockItem(STMBlocks.DURANIUM_TRAPDOOR.get(), new Item.Properties()));
	/**
	 * Trapdoors and pressure plates use default properties even when made of duranium, so they do
	 * not share the m_41486_ setting of the duranium blocks, stairs and slabs.
	 */
	public static final RegistryObject<Item> DARK_DURANIUM_TRAPDOOR = ITEMS.register("dark_duranium_trapdoor", () -> new BlockItem(STMBlocks.DARK_DURANIUM_TRAPDOOR.get(), new Item.Properties()));
	public static final RegistryObject<Item> DURANIUM_PRESSURE_PLATE = ITEMS.register("duranium_pressure_plate", () -> new BlockItem(STMBlocks.DURANIUM_PRESSURE_PLATE.get(), new Item.Properties()));
	public static final RegistryObject<Item> DARK_DURANIUM_PRESSURE_PLATE = ITEMS.register("dark_duranium_pressure_plate", () -> new BlockItem(STMBlocks.DARK_DURANIUM_PRESSURE_PLATE.get(), new Item.Properties()));
	/**
	 * Only tritanium gets a pressure plate here without a matching trapdoor entry.
	 */
	public static final RegistryObject<Item> TRITANIUM_PRESSURE_PLATE = ITEMS.register("tritanium_pressure_plate", () -> new BlockItem(STMBlocks.TRITANIUM_PRESSURE_PLATE.get(), new Item.Properties()));
	//button items
	public static final RegistryObject<Item> CONSOLE_TYPE1_BUTTON = ITEMS.register("console_type1_button", () -> new BlockItem(STMBlocks.CONSOLE_TYPE1_BUTTON.get(), new Item.Properties()));
	/**
	 * The two console buttons and the metal buttons below are all plain BlockItems; the
	 * differences between them lie only in which STMBlocks entry each one places.
	 */
	public static final RegistryObject<Item> CONSOLE_TYPE1_MINI_BUTTON = ITEMS.register("console_type1_mini_button", () -> new BlockItem(STMBlocks.CONSOLE_TYPE1_MINI_BUTTON.get(), new Item.Properties()));
	public static final RegistryObject<Item> DURANIUM_BUTTON = ITEMS.register("duranium_button", () -> new BlockItem(STMBlocks.DURANIUM_BUTTON.get(), new Item.Properties()));
	public static final RegistryObject<Item> DARK_DURANIUM_BUTTON = ITEMS.register("dark_duranium_button", () -> new BlockItem(STMBlocks.DARK_DURANIUM_BUTTON.get(), new Item.Properties()));
	public static final RegistryObject<Item> TRITANIUM_BUTTON = ITEMS.register("tritanium_button", () -> new BlockItem(STMBlocks.TRITANIUM_BUTTON.get(), new Item.Properties()));
	//signs
	public static final RegistryObject<Item> DURANIUM_SIGN = ITEMS.register("duranium_sign", () -> new SignItem(new Item.Properties().m_41487_(16), STMBlocks.DURANIUM_SIGN.get(), STMBlocks.DURANIUM_WALL_SIGN.get()));
	/**
	 * SignItem takes its properties first and then two blocks, the standing sign and the wall
	 * sign. When the sign is placed, the item chooses between them by the clicked face, so both
	 * blocks must belong to the same material. Both sign entries pass 16 to m_41487_.
	 */
	public static final RegistryObject<Item> DARK_DURANIUM_SIGN = ITEMS.register("dark_duranium_sign", () -> new SignItem(new Item.Properties().m_41487_(16), STMBlocks.DARK_DURANIUM_SIGN.get(), STMBlocks.DARK_DURANIUM_WALL_SIGN.get()));
	//hanging signs
	public static final RegistryObject<Item> DURANIUM_HANGING_SIGN = ITEMS.register("duranium_hanging_sign", () -> new HangingSignItem(STMBlocks.DURANIUM_HANGING_SIGN.get(), STMBlocks.DURANIUM_WALL_HANGING_SIGN.get(), new Item.Properties().m_41487_(16)));
	/**
	 * HangingSignItem takes the hanging block, then the wall hanging block, and the properties
	 * last, which is the reverse of SignItem's argument order above. Swapping the two block
	 * arguments would still compile, since both are Block, but would place the wrong variant on
	 * each face.
	 */
	public static final RegistryObject<Item> DARK_DURANIUM_HANGING_SIGN = ITEMS.register("dark_duranium_hanging_sign", () -> new HangingSignItem(STMBlocks.DARK_DURANIUM_HANGING_SIGN.get(), STMBlocks.DARK_DURANIUM_WALL_HANGING_SIGN.get(), new Item.Properties().m_41487_(16)));
	
	//Lights and panels
	public static final RegistryObject<Item> WHITE_LIGHT_BLOCK = ITEMS.register("white_light_block", () -> new BlockItem(STMBlocks.WHITE_LIGHT_BLOCK.get(), new Item.Properties()));
	/**
	 * Light blocks are plain BlockItems; whether and how they glow is set on the blocks, not here.
	 */
	public static final RegistryObject<Item> RED_LIGHT_BLOCK = ITEMS.register("red_light_block", () -> new BlockItem(STMBlocks.RED_LIGHT_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> GREEN_LIGHT_BLOCK = ITEMS.register("green_light_block", () -> new BlockItem(STMBlocks.GREEN_LIGHT_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> BLUE_LIGHT_PANEL_BLOCK = ITEMS.register("blue_light_panel_block", () -> new BlockItem(STMBlocks.BLUE_LIGHT_PANEL_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> HALLWAY_CEILING_LIGHT = ITEMS.register("hallway_ceiling_light", () -> new BlockItem(STMBlocks.HALLWAY_CEILING_LIGHT.get(), new Item.Properties()));
	/**
	 * Ceiling and flat lights follow the same pattern as the coloured light blocks above.
	 */
	public static final RegistryObject<Item> FLAT_WHITE_LIGHT = ITEMS.register("flat_white_light", () -> new BlockItem(STMBlocks.FLAT_WHITE_LIGHT.get(), new Item.Properties()));
	
	//wireless power transmitters
	public static final RegistryObject<Item> LIGHT_WIRELESS_POWER_TRANSMITTER = ITEMS.register("light_wireless_power_transmitter", () -> new BlockItem(STMBlocks.LIGHT_WIRELESS_POWER_TRANSMITTER.get(), new Item.Properties()));
	/**
	 * Each transmitter variant is a distinct block with its own item; the items differ only in the
	 * block they place.
	 */
	public static final RegistryObject<Item> MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER = ITEMS.register("medical_coil_wireless_power_transmitter", () -> new BlockItem(STMBlocks.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER.get(), new Item.Properties()));
	public static final RegistryObject<Item> DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER = ITEMS.register("deflector_emitter_wireless_power_transmitter", () -> new BlockItem(STMBlocks.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER.get(), new Item.Properties()));
	public static final RegistryObject<Item> BUSSARD_WIRELESS_POWER_TRANSMITTER = ITEMS.register("bussard_wireless_power_transmitter", () -> new BlockItem(STMBlocks.BUSSARD_WIRELESS_POWER_TRANSMITTER.get(), new Item.Properties()));
	//Doors
	public static final RegistryObject<Item> DOOR_TYPE1 = ITEMS.register("door_type1", () -> new DoubleHighBlockItem(STMBlocks.DOOR_TYPE1.get(), new Item.Properties().m_41486_()));
	//Blockdoor Blocks
	public static final RegistryObject<Item> DURANIUM_BLOCKDOOR_BLOCK = ITEMS.register("duranium_blockdoor_block", () -> new BlockItem(STMBlocks.DURANIUM_BLOCKDOOR_BLOCK.get(), new Item.Properties().m_41486_()));
	/**
	 * Unlike DOOR_TYPE1 above, which uses DoubleHighBlockItem so that placing it fills two stacked
	 * positions, blockdoor entries are single BlockItems with the m_41486_ setting of the
	 * structural blocks.
	 */
	public static final RegistryObject<Item> TRITANIUM_BLOCKDOOR_BLOCK = ITEMS.register("tritanium_blockdoor_block", () -> new BlockItem(STMBlocks.TRITANIUM_BLOCKDOOR_BLOCK.get(), new Item.Properties().m_41486_()));
	//Power blocks
	public static final RegistryObject<Item> POWER_BLOCK  = ITEMS.register("power_block", () -> new BlockItem(STMBlocks.POWER_BLOCK.get(), new Item.Properties()));
	/**
	 * The number in each conduit name exists only in the registry name and field; nothing passed
	 * here distinguishes the conduits beyond the block each one places.
	 */
	public static final RegistryObject<Item> POWER_CONDUIT8_BLOCK = ITEMS.register("power_conduit8_block", () -> new BlockItem(STMBlocks.POWER_CONDUIT8_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> POWER_CONDUIT6_BLOCK = ITEMS.register("power_conduit6_block", () -> new BlockItem(STMBlocks.POWER_CONDUIT6_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> POWER_CONDUIT4_BLOCK = ITEMS.register("power_conduit4_block", () -> new BlockItem(STMBlocks.POWER_CONDUIT4_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> POWER_CONDUIT2_BLOCK = ITEMS.register("power_conduit2_block", () -> new BlockItem(STMBlocks.POWER_CONDUIT2_BLOCK.get(), new Item.Properties()));
	/**
	 * Switch conduits mirror the plain conduits above one for one, each with its own block and
	 * item.
	 */
	public static final RegistryObject<Item> POWER_CONDUIT8_SWITCH_BLOCK = ITEMS.register("power_conduit8_switch_block", () -> new BlockItem(STMBlocks.POWER_CONDUIT8_SWITCH_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> POWER_CONDUIT6_SWITCH_BLOCK = ITEMS.register("power_conduit6_switch_block", () -> new BlockItem(STMBlocks.POWER_CONDUIT6_SWITCH_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> POWER_CONDUIT4_SWITCH_BLOCK = ITEMS.register("power_conduit4_switch_block", () -> new BlockItem(STMBlocks.POWER_CONDUIT4_SWITCH_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> POWER_CONDUIT2_SWITCH_BLOCK = ITEMS.register("power_conduit2_switch_block", () -> new BlockItem(STMBlocks.POWER_CONDUIT2_SWITCH_BLOCK.get(), new Item.Properties()));
	//Core Blocks
	public static final RegistryObject<Item> WARP_CORE_END_BLOCK = ITEMS.register("warp_core_end_block", () -> new BlockItem(STMBlocks.WARP_CORE_END_BLOCK.get(), new Item.Properties()));
	/**
	 * Core parts are separate plain BlockItems; any rule about how they must be arranged is not
	 * enforced by these items.
	 */
	public static final RegistryObject<Item> WARP_CORE_CIRCUITS_BLOCK = ITEMS.register("warp_core_circuits_block", () -> new BlockItem(STMBlocks.WARP_CORE_CIRCUITS_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> CORE_INNER_END_BLOCK = ITEMS.register("core_inner_end_block", () -> new BlockItem(STMBlocks.CORE_INNER_END_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> CORE_MINI_BLOCK = ITEMS.register("core_mini_block", () -> new BlockItem(STMBlocks.CORE_MINI_BLOCK.get(), new Item.Properties()));
	//Warp core blocks
	public static final RegistryObject<Item> WARP_CORE_DOWN_BLOCK = ITEMS.register("warp_core_down_block", () -> new BlockItem(STMBlocks.WARP_CORE_DOWN_BLOCK.get(), new Item.Properties()));
	/**
	 * The down, center and up warp core pieces are three unrelated items here, so each must be
	 * obtained and placed on its own.
	 */
	public static final RegistryObject<Item> WARP_CORE_CENTER_BLOCK = ITEMS.register("warp_core_center_block", () -> new BlockItem(STMBlocks.WARP_CORE_CENTER_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> WARP_CORE_UP_BLOCK = ITEMS.register("warp_core_up_block", () -> new BlockItem(STMBlocks.WARP_CORE_UP_BLOCK.get(), new Item.Properties()));
	//Plasma Conduit & Converter blocks
	public static final RegistryObject<Item> PLASMA_CONDUIT16_BLOCK = ITEMS.register("plasma_conduit16_block", () -> new BlockItem(STMBlocks.PLASMA_CONDUIT16_BLOCK.get(), new Item.Properties()));
	/**
	 * Plasma conduits, like the power conduits, carry their number only in the name.
	 */
	public static final RegistryObject<Item> PLASMA_CONDUIT14_BLOCK = ITEMS.register("plasma_conduit14_block", () -> new BlockItem(STMBlocks.PLASMA_CONDUIT14_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> PLASMA_CONDUIT12_BLOCK = ITEMS.register("plasma_conduit12_block", () -> new BlockItem(STMBlocks.PLASMA_CONDUIT12_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> PLASMA_CONDUIT10_BLOCK = ITEMS.register("plasma_conduit10_block", () -> new BlockItem(STMBlocks.PLASMA_CONDUIT10_BLOCK.get(), new Item.Properties()));
	/**
	 * Valve variants repeat the conduit sizes with their own blocks.
	 */
	public static final RegistryObject<Item> PLASMA_CONDUIT16_VALVE_BLOCK = ITEMS.register("plasma_conduit16_valve_block", () -> new BlockItem(STMBlocks.PLASMA_CONDUIT16_VALVE_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> PLASMA_CONDUIT14_VALVE_BLOCK = ITEMS.register("plasma_conduit14_valve_block", () -> new BlockItem(STMBlocks.PLASMA_CONDUIT14_VALVE_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> PLASMA_CONDUIT12_VALVE_BLOCK = ITEMS.register("plasma_conduit12_valve_block", () -> new BlockItem(STMBlocks.PLASMA_CONDUIT12_VALVE_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> PLASMA_CONDUIT10_VALVE_BLOCK = ITEMS.register("plasma_conduit10_valve_block", () -> new BlockItem(STMBlocks.PLASMA_CONDUIT10_VALVE_BLOCK.get(), new Item.Properties()));
	/**
	 * Converter, injector and field coil items are plain BlockItems like the conduits before them.
	 */
	public static final RegistryObject<Item> PLASMA_CONVERTER_BLOCK = ITEMS.register("plasma_converter_block", () -> new BlockItem(STMBlocks.PLASMA_CONVERTER_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> PLASMA_INJECTOR_BLOCK = ITEMS.register("plasma_injector_block", () -> new BlockItem(STMBlocks.PLASMA_INJECTOR_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> WARP_FIELD_COIL_BLOCK = ITEMS.register("warp_field_coil_block", () -> new BlockItem(STMBlocks.WARP_FIELD_COIL_BLOCK.get(), new Item.Properties()));

	//Nacelle Blocks
	public static final RegistryObject<Item> NACELLE_BUSSARD_BLOCK = ITEMS.register("nacelle_bussard_block", () -> new BlockItem(STMBlocks.NACELLE_BUSSARD_BLOCK.get(), new Item.Properties()));
	/**
	 * Nacelle parts use default properties with no m_41486_.
	 */
	public static final RegistryObject<Item> NACELLE_FIELD_GRILLE_BLOCK = ITEMS.register("nacelle_field_grille_block", () -> new BlockItem(STMBlocks.NACELLE_FIELD_GRILLE_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> NACELLE_BLUE_BLOCK = ITEMS.register("nacelle_blue_block", () -> new BlockItem(STMBlocks.NACELLE_BLUE_BLOCK.get(), new Item.Properties()));
	
	//Normal transporter & Medical Coil blocks
	public static final RegistryObject<Item> MATTER_BLOCK = ITEMS.register("matter_block", () -> new BlockItem(STMBlocks.MATTER_BLOCK.get(), new Item.Properties()));
	/**
	 * Matter and anti-matter share nothing here but the plain BlockItem pattern; each points at
	 * its own block.
	 */
	public static final RegistryObject<Item> ANTI_MATTER_BLOCK = ITEMS.register("anti_matter_block", () -> new BlockItem(STMBlocks.ANTI_MATTER_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> MEDICAL_COIL_BLOCK = ITEMS.register("medical_coil_block", () -> new BlockItem(STMBlocks.MEDICAL_COIL_BLOCK.get(), new Item.Properties()));
	/**
	 * The transporter coil's bottom and top halves are separate items placing separate blocks,
	 * unlike the door, whose single item places both halves.
	 */
	public static final RegistryObject<Item> TRANSPORTER_COIL_BOTTOM_BLOCK = ITEMS.register("transporter_coil_bottom_block", () -> new BlockItem(STMBlocks.TRANSPORTER_COIL_BOTTOM_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> TRANSPORTER_COIL_TOP_BLOCK = ITEMS.register("transporter_coil_top_block", () -> new BlockItem(STMBlocks.TRANSPORTER_COIL_TOP_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> TRANSPORTER_PAD_BLOCK = ITEMS.register("transporter_pad_block", () -> new BlockItem(STMBlocks.TRANSPORTER_PAD_BLOCK.get(), new Item.Properties()));
	
	//Holodeck materials
	public static final RegistryObject<Item> HOLODECK_MATERIAL_BLOCK = ITEMS.register("holodeck_material_block", () -> new BlockItem(STMBlocks.HOLODECK_MATERIAL_BLOCK.get(), new Item.Properties()));
	/**
	 * Holodeck pieces follow the plain BlockItem pattern.
	 */
	public static final RegistryObject<Item> HOLODECK_LINE_BLOCK = ITEMS.register("holodeck_line_block", () -> new BlockItem(STMBlocks.HOLODECK_LINE_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> HOLO_EMITTER_BLOCK = ITEMS.register("holo_emitter_block", () -> new BlockItem(STMBlocks.HOLO_EMITTER_BLOCK.get(), new Item.Properties()));
	
	//Shield and Deflector blocks
	public static final RegistryObject<Item> DEFLECTOR_DISH_BASE_BLOCK = ITEMS.register("deflector_dish_base_block", () -> new BlockItem(STMBlocks.DEFLECTOR_DISH_BASE_BLOCK.get(), new Item.Properties()));
	/**
	 * Both deflector emitters have their own block and item despite the shared prefix.
	 */
	public static final RegistryObject<Item> DEFLECTOR_EMITTER1_BLOCK = ITEMS.register("deflector_emitter1_block", () -> new BlockItem(STMBlocks.DEFLECTOR_EMITTER1_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> DEFLECTOR_EMITTER2_BLOCK = ITEMS.register("deflector_emitter2_block", () -> new BlockItem(STMBlocks.DEFLECTOR_EMITTER2_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> FORCEFIELD_EMITTER_BLOCK = ITEMS.register("forcefield_emitter_block", () -> new BlockItem(STMBlocks.FORCEFIELD_EMITTER_BLOCK.get(), new Item.Properties()));
	public static final RegistryObject<Item> SHIELDS_BLOCK = ITEMS.register("shields_block", () -> new BlockItem(STMBlocks.SHIELDS_BLOCK.get(), new Item.Properties()));
	/**
	 * The forcefield block has an item of its own alongside its emitter, so it can be held and
	 * placed directly.
	 */
	public static final RegistryObject<Item> FORCEFIELD_BLOCK = ITEMS.register("forcefield_block", () -> new BlockItem(STMBlocks.FORCEFIELD_BLOCK.get(), new Item.Properties()));
	
	//Torpedo launcher blocks
	public static final RegistryObject<Item> TORPEDO_LAUNCHER_OUTER_BLOCK = ITEMS.register("torpedo_launcher_outer_block", () -> new BlockItem(STMBlocks.TORPEDO_LAUNCHER_OUTER_BLOCK.get(), new Item.Properties()));
	/**
	 * Launcher inner and outer parts are independent BlockItems.
	 */
	public static final RegistryObject<Item> TORPEDO_LAUNCHER_INNER_BLOCK = ITEMS.register("torpedo_launcher_inner_block", () -> new BlockItem(STMBlocks.TORPEDO_LAUNCHER_INNER_BLOCK.get(), new Item.Properties()));
	//misc ship blocks
	public static final RegistryObject<Item> DOCKING_PORT_CORNER_BLOCK = ITEMS.register("docking_port_corner_block", () -> new BlockItem(STMBlocks.DOCKING_PORT_CORNER_BLOCK.get(), new Item.Properties()));
	/**
	 * Docking port and shuttlepad items use default properties.
	 */
	public static final RegistryObject<Item> SHUTTLEPAD_BLOCK = ITEMS.register("shuttlepad_block", () -> new BlockItem(STMBlocks.SHUTTLEPAD_BLOCK.get(), new Item.Properties()));
	//Replicator
	public static final RegistryObject<Item> REPLICATOR_BLOCK = ITEMS.register("replicator_block", () -> new BlockItem(STMBlocks.REPLICATOR_BLOCK.get(), new Item.Properties()));
	//padd storage
	public static final RegistryObject<Item> PADD_STORAGE = ITEMS.register("padd_storage", () -> new BlockItem(STMBlocks.PADD_STORAGE.get(), new Item.Properties()));
	//weapons locker
	public static final RegistryObject<Item> WEAPONS_LOCKER = ITEMS.register("weapons_locker", () -> new BlockItem(STMBlocks.WEAPONS_LOCKER.get(), new Item.Properties()));
	//ladder rungs
	public static final RegistryObject<Item> DURANIUM_FIXED_LADDER_RUNGS = ITEMS.register("duranium_fixed_ladder_rungs", () -> new BlockItem(STMBlocks.DURANIUM_FIXED_LADDER_RUNGS.get(), new Item.Properties().m_41486_()));

	//Photon Torpedo Block and quantum torpedo block
	public static final RegistryObject<Item> PHOTON_TORPEDO_BLOCK = ITEMS.register("photon_torpedo_block", () -> new BlockItem(STMBlocks.PHOTON_TORPEDO_BLOCK.get(), new Item.Properties()));
	/**
	 * Torpedo blocks use plain BlockItems, with no custom item class.
	 */
	public static final RegistryObject<Item> QUANTUM_TORPEDO_BLOCK = ITEMS.register("quantum_torpedo_block", () -> new BlockItem(STMBlocks.QUANTUM_TORPEDO_BLOCK.get(), new Item.Properties()));
	//Padd item
	public static final RegistryObject<Item> PADD_BLOCK = ITEMS.register("padd", () -> new PaddItem(STMBlocks.PADD_BLOCK.get(), new Item.Properties().m_41487_(1)));
	//storage barrels
	public static final RegistryObject<Item> GRAY_STORAGE_BARREL = ITEMS.register("gray_storage_barrel", () -> new BlockItem(STMBlocks.GRAY_STORAGE_BARREL.get(), new Item.Properties().m_41486_()));
	/**
	 * Storage barrels in every colour chain m_41486_, as the gray barrel does.
	 */
	public static final RegistryObject<Item> BLUE_STORAGE_BARREL = ITEMS.register("blue_storage_barrel", () -> new BlockItem(STMBlocks.BLUE_STORAGE_BARREL.get(), new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> YELLOW_STORAGE_BARREL = ITEMS.register("yellow_storage_barrel", () -> new BlockItem(STMBlocks.YELLOW_STORAGE_BARREL.get(), new Item.Properties().m_41486_()));
	
	//phaser and phasers rifle items
	public static final RegistryObject<Item> PHASER = ITEMS.register("phaser", () -> new PhaserItem(new Item.Properties().m_41487_(1).m_41486_()));
	/**
	 * The phaser passes 1 to m_41487_ and chains m_41486_, the same pair of calls used by both
	 * rifles and both power packs.
	 */
	public static final RegistryObject<Item> PHASER_RIFLE = ITEMS.register("phaser_rifle", () -> new PhaserRifleItem(new Item.Properties().m_41487_(1).m_41486_()));
	/**
	 * Builds the same PhaserRifleItem class with the same properties as PHASER_RIFLE, yet it is a
	 * separate Item instance under its own name. Code that tests for a rifle by comparing an item
	 * against one of these fields will not match the other.
	 */
	public static final RegistryObject<Item> PHASER_RIFLE_WITH_GRIP = ITEMS.register("phaser_rifle_with_grip", () -> new PhaserRifleItem(new Item.Properties().m_41487_(1).m_41486_()));
	/**
	 * Pistol and rifle power packs have separate item classes, so their behaviour can differ even
	 * though their properties match.
	 */
	public static final RegistryObject<Item> PHASER_POWER_PACK = ITEMS.register("phaser_power_pack", () -> new PhaserPowerPackItem(new Item.Properties().m_41487_(1).m_41486_()));
	public static final RegistryObject<Item> PHASER_RIFLE_POWER_PACK = ITEMS.register("phaser_rifle_power_pack", () -> new PhaserRiflePowerPackItem(new Item.Properties().m_41487_(1).m_41486_()));
	/**
	 * A bare Item with default properties, with no custom class and no m_41486_, so it behaves
	 * only as Item itself does.
	 */
	public static final RegistryObject<Item> PHASER_EMITTER = ITEMS.register("phaser_emitter", () -> new Item(new Item.Properties()));

	//Tools
	public static final RegistryObject<Item> DURANIUM_PICKAXE = ITEMS.register("duranium_pickaxe", () -> new PickaxeItem(STMToolMaterials.DURANIUM, 1, -2.8F, new Item.Properties()));
	/**
	 * PickaxeItem takes a tier, an int attack damage bonus added to the tier's own, a float attack
	 * speed modifier and the properties. The modifier is added to the player's base attack speed
	 * of 4.0, so -2.8F gives 1.2 attacks per second for both pickaxes. Only the tritanium pickaxe
	 * chains m_41486_.
	 */
	public static final RegistryObject<Item> TRITANIUM_PICKAXE = ITEMS.register("tritanium_pickaxe", () -> new PickaxeItem(STMToolMaterials.TRITANIUM, 1, -2.8F, new Item.Properties().m_41486_()));
	/**
	 * Hyperspanner and tricorder receive only properties; any behaviour they have comes from their
	 * own item classes.
	 */
	public static final RegistryObject<Item> HYPERSPANNER = ITEMS.register("hyperspanner", () -> new HyperspannerItem(new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> TRICORDER = ITEMS.register("tricorder", () -> new TricorderItem(new Item.Properties().m_41486_()));
	//Isolinear Chips
	public static final RegistryObject<Item> ISOLINEAR_CHIP_RED = ITEMS.register("isolinear_chip_red", () -> new IsolinearChipItem(new Item.Properties().m_41486_()));
	/**
	 * Every chip entry shares IsolinearChipItem and identical properties. The colour exists only
	 * in the registry name, so code that must tell chips apart has to compare the item against
	 * these fields or read its registry name, because the class receives nothing else.
	 */
	public static final RegistryObject<Item> ISOLINEAR_CHIP_ORANGE = ITEMS.register("isolinear_chip_orange", () -> new IsolinearChipItem(new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> ISOLINEAR_CHIP_YELLOW = ITEMS.register("isolinear_chip_yellow", () -> new IsolinearChipItem(new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> ISOLINEAR_CHIP_GREEN = ITEMS.register("isolinear_chip_green", () -> new IsolinearChipItem(new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> ISOLINEAR_CHIP_CYAN = ITEMS.register("isolinear_chip_cyan", () -> new IsolinearChipItem(new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> ISOLINEAR_CHIP_BLUE = ITEMS.register("isolinear_chip_blue", () -> new IsolinearChipItem(new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> ISOLINEAR_CHIP_PURPLE = ITEMS.register("isolinear_chip_purple", () -> new IsolinearChipItem(new Item.Properties().m_41486_()));
	//RawMetal items
	public static final RegistryObject<Item> RAW_DURANIUM = ITEMS.register("raw_duranium", () -> new Item(new Item.Properties().m_41486_()));
	/**
	 * Raw metals are bare Item instances that chain m_41486_, the same as the ingots, nuggets and
	 * rods below.
	 */
	public static final RegistryObject<Item> RAW_TRITANIUM = ITEMS.register("raw_tritanium", () -> new Item(new Item.Properties().m_41486_()));
	
	//Casting Items
	public static final RegistryObject<Item> DURANIUM_INGOT = ITEMS.register("duranium_ingot", () -> new Item(new Item.Properties().m_41486_()));
	/**
	 * Ingots come in three materials, including dark duranium, which has no ore or raw item above.
	 */
	public static final RegistryObject<Item> DARK_DURANIUM_INGOT = ITEMS.register("dark_duranium_ingot", () -> new Item(new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> TRITANIUM_INGOT = ITEMS.register("tritanium_ingot", () -> new Item(new Item.Properties().m_41486_()));
	/**
	 * Nuggets mirror the three ingot materials one for one.
	 */
	public static final RegistryObject<Item> DURANIUM_NUGGET = ITEMS.register("duranium_nugget", () -> new Item(new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> DARK_DURANIUM_NUGGET = ITEMS.register("dark_duranium_nugget", () -> new Item(new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> TRITANIUM_NUGGET = ITEMS.register("tritanium_nugget", () -> new Item(new Item.Properties().m_41486_()));
	/**
	 * Rods exist only for duranium and tritanium, with no dark duranium rod.
	 */
	public static final RegistryObject<Item> DURANIUM_ROD = ITEMS.register("duranium_rod", () -> new Item(new Item.Properties().m_41486_()));
	public static final RegistryObject<Item> TRITANIUM_ROD = ITEMS.register("tritanium_rod", () -> new Item(new Item.Properties().m_41486_()));
	//Spawn Eggs
	public static final RegistryObject<Item> CREWMAN_SPAWN_EGG = ITEMS.register("crewman_spawn_egg", () -> new ForgeSpawnEggItem(STMEntities.CREWMAN, 0xFF0000, 0x777777, new Item.Properties()));
	/**
	 * ForgeSpawnEggItem is given STMEntities.BORG itself, not BORG.get(), because its constructor
	 * takes a Supplier of the entity type; the handle is stored now and resolved only after entity
	 * types have been registered. The two hex ints are the egg's colours in the constructor's
	 * order, base first and then spots, set the same way for the crewman egg above.
	 */
	public static final RegistryObject<Item> BORG_SPAWN_EGG = ITEMS.register("borg_spawn_egg", () -> new ForgeSpawnEggItem(STMEntities.BORG, 0x222222, 0x00FF00, new Item.Properties()));

	//Music Disc Items
	public static final RegistryObject<Item> MUSIC_DISC_TNG_THEME = ITEMS.register("music_disc_tng_theme",
			() -> new RecordItem(15, STMSoundEvents.ITEM_MUSIC_DISC_TNG_THEME, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 2230));
	/**
	 * RecordItem's first argument, 15, is the comparator signal read from a jukebox playing this
	 * disc, and the last int is the track length the jukebox uses to decide when the disc has
	 * finished. It differs for each disc, so it must follow the length of its own sound. Every
	 * disc passes 1 to m_41487_ and Rarity.RARE to m_41497_.
	 */
	public static final RegistryObject<Item> MUSIC_DISC_DS9_THEME = ITEMS.register("music_disc_ds9_theme",
			() -> new RecordItem(15, STMSoundEvents.ITEM_MUSIC_DISC_DS9_THEME, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 2343));
	/**
	 * Each disc must name its own STMSoundEvents entry; reusing another disc's entry would compile
	 * and play the wrong track.
	 */
	public static final RegistryObject<Item> MUSIC_DISC_VOYAGER_THEME = ITEMS.register("music_disc_voyager_theme",
			() -> new RecordItem(15, STMSoundEvents.ITEM_MUSIC_DISC_VOYAGER_THEME, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 2845));
	/**
	 * The sound is passed as the STMSoundEvents field directly, not through get() as the block
	 * handles above are.
	 */
	public static final RegistryObject<Item> MUSIC_DISC_ENTERPRISE_THEME = ITEMS.register("music_disc_enterprise_theme",
			() -> new RecordItem(15, STMSoundEvents.ITEM_MUSIC_DISC_ENTERPRISE_THEME, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 3105));
	/**
	 * Same comparator value and properties as the other discs; only the name, the sound and the
	 * length change.
	 */
	public static final RegistryObject<Item> MUSIC_DISC_FIRST_CONTACT_THEME = ITEMS.register("music_disc_first_contact_theme",
			() -> new RecordItem(15, STMSoundEvents.ITEM_MUSIC_DISC_FIRST_CONTACT_THEME, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 3302));
	/**
	 * Last entry in the class. A new item follows the same pattern: a static final RegistryObject
	 * from ITEMS.register, a name not yet used in the stm namespace, and a supplier that builds a
	 * new instance and calls get() on other handles only inside the lambda.
	 */
	public static final RegistryObject<Item> MUSIC_DISC_INSURRECTION_THEME = ITEMS.register("music_disc_insurrection_theme",
			() -> new RecordItem(15, STMSoundEvents.ITEM_MUSIC_DISC_INSURRECTION_THEME, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 3656));
	
}
