/*
 * Registers the mod's blocks with Forge's block registry under the "stm" namespace through one
 * DeferredRegister. Each field pairs a registry name with a supplier that builds the block from a
 * BlockBehaviour.Properties chain. The supplier runs only when BLOCKS is processed during
 * registration. Each RegistryObject is a handle that resolves to its block only after that point.
 * Several suppliers call get() on entries declared above them, so the declaration order of those
 * fields is part of how the file works.
 */
package com.SoldaLix.StarTrekMod.lists;

import com.SoldaLix.StarTrekMod.world.level.block.AntiMatterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.BaseBlock;
import com.SoldaLix.StarTrekMod.world.level.block.BussardWirelessPowerTransmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.ConsoleButtonBlock;
import com.SoldaLix.StarTrekMod.world.level.block.ConsoleMiniButtonBlock;
import com.SoldaLix.StarTrekMod.world.level.block.CoreInnerEndBlock;
import com.SoldaLix.StarTrekMod.world.level.block.CoreMiniBlock;
import com.SoldaLix.StarTrekMod.world.level.block.CustomCeilingHangingSignBlock;
import com.SoldaLix.StarTrekMod.world.level.block.CustomStandingSignBlock;
import com.SoldaLix.StarTrekMod.world.level.block.CustomWallHangingSignBlock;
import com.SoldaLix.StarTrekMod.world.level.block.CustomWallSignBlock;
import com.SoldaLix.StarTrekMod.world.level.block.DeflectorEmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.DeflectorEmitterWirelessPowerTransmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.DoorBaseBlock;
import com.SoldaLix.StarTrekMod.world.level.block.EnergyOrRedstoneLightableFullBlock;
import com.SoldaLix.StarTrekMod.world.level.block.FixedLadderRungsBlock;
import com.SoldaLix.StarTrekMod.world.level.block.FlatLightBlock;
import com.SoldaLix.StarTrekMod.world.level.block.ForcefieldBlock;
import com.SoldaLix.StarTrekMod.world.level.block.ForcefieldEmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.HallwayCeilingLightBlock;
import com.SoldaLix.StarTrekMod.world.level.block.LightWirelessPowerTransmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.LightableBeaconStyleBlock;
import com.SoldaLix.StarTrekMod.world.level.block.LightableBlock;
import com.SoldaLix.StarTrekMod.world.level.block.MatterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.MedicalCoilBlock;
import com.SoldaLix.StarTrekMod.world.level.block.MedicalCoilWirelessPowerTransmitterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.NacelleBlueBlock;
import com.SoldaLix.StarTrekMod.world.level.block.NacelleBussardBlock;
import com.SoldaLix.StarTrekMod.world.level.block.NacelleFieldGrilleBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PaddBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PaddStorageBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConduit10Block;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConduit10ValveBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConduit12Block;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConduit12ValveBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConduit14Block;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConduit14ValveBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConduit16Block;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConduit16ValveBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaConverterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PlasmaInjectorBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PowerBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PowerConduit2Block;
import com.SoldaLix.StarTrekMod.world.level.block.PowerConduit2SwitchBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PowerConduit4Block;
import com.SoldaLix.StarTrekMod.world.level.block.PowerConduit4SwitchBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PowerConduit6Block;
import com.SoldaLix.StarTrekMod.world.level.block.PowerConduit6SwitchBlock;
import com.SoldaLix.StarTrekMod.world.level.block.PowerConduit8Block;
import com.SoldaLix.StarTrekMod.world.level.block.PowerConduit8SwitchBlock;
import com.SoldaLix.StarTrekMod.world.level.block.ReplicatorBlock;
import com.SoldaLix.StarTrekMod.world.level.block.ShieldsBlock;
import com.SoldaLix.StarTrekMod.world.level.block.StorageBarrelBlock;
import com.SoldaLix.StarTrekMod.world.level.block.TorpedoBlock;
import com.SoldaLix.StarTrekMod.world.level.block.TransparentSlabBlock;
import com.SoldaLix.StarTrekMod.world.level.block.TransparentStairBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpCoreCenterBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpCoreCircuitsBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpCoreDownBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpCoreUpBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WarpFieldCoilBlock;
import com.SoldaLix.StarTrekMod.world.level.block.WeaponsLockerBlock;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every member is a static final field, so the class holds no per-instance state. All of its
 * shared state is the BLOCKS register plus the handles that its register calls return.
 */
public class STMBlocks 
{
	/**
	 * DeferredRegister only creates these blocks once it has been attached to an event bus through
	 * its own register method. Until then no block object exists and any get() on the handles
	 * below fails. DeferredRegister throws on a name registered twice in the same register, so
	 * each string id in this file has to stay unique.
	 */
	public static final DeferredRegister<Block> BLOCKS =
			DeferredRegister.create(ForgeRegistries.BLOCKS, "stm");
	
	//Ores
	public static final RegistryObject<Block> DURANIUM_ORE = BLOCKS.register("duranium_ore", 
			() -> new DropExperienceBlock(UniformInt.m_146622_(4, 8),
					BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(10F, 13F).m_60918_(SoundType.f_56742_).m_60999_()));
	/**
	 * This supplier calls DURANIUM_ORE.get(), so it has to run after DURANIUM_ORE's supplier.
	 * DeferredRegister runs suppliers in the order entries were added, and this field is declared
	 * after that one. Moving it above DURANIUM_ORE would make get() run before that block exists,
	 * and RegistryObject.get() throws when its object is absent. After the m_306071_ call, the
	 * chain sets MapColor f_283875_, m_60913_ with 15F and 13F (against the stone ore's 10F and
	 * 13F), and sound f_154677_.
	 */
	public static final RegistryObject<Block> DEEPSLATE_DURANIUM_ORE = BLOCKS.register("deepslate_duranium_ore", 
			() -> new DropExperienceBlock(UniformInt.m_146622_(4, 8),
					BlockBehaviour.Properties.m_306071_(DURANIUM_ORE.get()).m_284180_(MapColor.f_283875_).m_60913_(15F, 13F).m_60918_(SoundType.f_154677_).m_60999_()));
	/**
	 * This ore builds its own chain instead of reading from another entry, so it has no ordering
	 * dependency. Its m_60913_ pair is 15F and 17F. All four ores pass DropExperienceBlock a
	 * UniformInt built from the same 4 and 8, so changing the experience for one ore means editing
	 * each of them.
	 */
	public static final RegistryObject<Block> TRITANIUM_ORE = BLOCKS.register("tritanium_ore", 
			() -> new DropExperienceBlock(UniformInt.m_146622_(4, 8),
					BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(15F, 17F).m_60918_(SoundType.f_56742_).m_60999_()));
	/**
	 * The first value is 22.5F, which is 1.5 × the 15F of TRITANIUM_ORE. That repeats the duranium
	 * pair, where the deepslate 15F is 1.5 × the stone 10F. The second value stays at the stone
	 * ore's 17F. Like DEEPSLATE_DURANIUM_ORE, this entry calls TRITANIUM_ORE.get() and must stay
	 * after it.
	 */
	public static final RegistryObject<Block> DEEPSLATE_TRITANIUM_ORE = BLOCKS.register("deepslate_tritanium_ore", 
			() -> new DropExperienceBlock(UniformInt.m_146622_(4, 8),
					BlockBehaviour.Properties.m_306071_(TRITANIUM_ORE.get()).m_284180_(MapColor.f_283875_).m_60913_(22.5F, 17F).m_60918_(SoundType.f_154677_).m_60999_()));

	/**
	 * PushReaction.BLOCK makes pistons unable to move this block. DURANIUM_STAIRS and
	 * DURANIUM_WALL both call DURANIUM_BLOCK.get() inside their suppliers, so this entry has to
	 * remain registered ahead of them.
	 */
	public static final RegistryObject<Block> DURANIUM_BLOCK = BLOCKS.register("duranium_block", 
			() -> new BaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(2000F, 1327F).m_60918_(SoundType.f_56725_).m_60999_().m_278166_(PushReaction.BLOCK)));

	/**
	 * Both constructor arguments come from DURANIUM_BLOCK.get(): the state from m_49966_ and the
	 * Properties from m_306071_. They are evaluated only when the register runs this supplier, so
	 * the stair has no chain of its own, unlike the slab below.
	 */
	public static final RegistryObject<Block> DURANIUM_STAIRS = BLOCKS.register("duranium_stairs",
																	() -> new StairBlock(DURANIUM_BLOCK.get()
																	.m_49966_(), BlockBehaviour.Properties.m_306071_(DURANIUM_BLOCK.get())));

    /**
     * This slab does not reference DURANIUM_BLOCK. It writes out the same MapColor, 2000F/1327F
     * pair and PushReaction.BLOCK, but uses sound f_56743_ where the block uses f_56725_. Editing
     * the block's values therefore leaves the slab unchanged, and the two chains have to be kept
     * in step by hand.
     */
    public static final RegistryObject<Block> DURANIUM_SLAB = BLOCKS.register("duranium_slab", 
    		() -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(2000F, 1327F).m_60918_(SoundType.f_56743_).m_60999_().m_278166_(PushReaction.BLOCK)));

	/**
	 * This chain is identical to DURANIUM_BLOCK's except for MapColor f_283927_. The dark stairs,
	 * slab and wall follow the same dependency rules as the plain duranium ones.
	 */
	public static final RegistryObject<Block> DARK_DURANIUM_BLOCK = BLOCKS.register("dark_duranium_block", 
			() -> new BaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(2000F, 1327F).m_60918_(SoundType.f_56725_).m_60999_().m_278166_(PushReaction.BLOCK)));

	/**
	 * This supplier reads DARK_DURANIUM_BLOCK twice through get(), so that field must stay
	 * declared above it.
	 */
	public static final RegistryObject<Block> DARK_DURANIUM_STAIRS = BLOCKS.register("dark_duranium_stairs",
			() -> new StairBlock(DARK_DURANIUM_BLOCK.get()
			.m_49966_(), BlockBehaviour.Properties.m_306071_(DARK_DURANIUM_BLOCK.get())));

    /**
     * The slab repeats the dark block's numbers and PushReaction.BLOCK, with f_56743_ as the
     * sound, exactly as DURANIUM_SLAB does for its block.
     */
    public static final RegistryObject<Block> DARK_DURANIUM_SLAB = BLOCKS.register("dark_duranium_slab", 
    		() -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(2000F, 1327F).m_60918_(SoundType.f_56743_).m_60999_().m_278166_(PushReaction.BLOCK)));

	/**
	 * The first m_60913_ value, 20000F, is ten times the 2000F used by both duranium blocks, and
	 * the second value rises from 1327F to 1460F. TRITANIUM_BLOCKDOOR_BLOCK later repeats this
	 * pair.
	 */
	public static final RegistryObject<Block> TRITANIUM_BLOCK = BLOCKS.register("tritanium_block", 
			() -> new BaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(20000F, 1460F).m_60918_(SoundType.f_56725_).m_60999_().m_278166_(PushReaction.BLOCK)));

	/**
	 * Same shape as the duranium stairs: the state and Properties are both taken from
	 * TRITANIUM_BLOCK.get() when the supplier runs.
	 */
	public static final RegistryObject<Block> TRITANIUM_STAIRS = BLOCKS.register("tritanium_stairs",
			() -> new StairBlock(TRITANIUM_BLOCK.get()
			.m_49966_(), BlockBehaviour.Properties.m_306071_(TRITANIUM_BLOCK.get())));

    /**
     * Again this is a written-out copy of the block's values with sound f_56743_, so it has to be
     * edited alongside TRITANIUM_BLOCK.
     */
    public static final RegistryObject<Block> TRITANIUM_SLAB = BLOCKS.register("tritanium_slab", 
    		() -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(20000F, 1460F).m_60918_(SoundType.f_56743_).m_60999_().m_278166_(PushReaction.BLOCK)));
	
	/**
	 * This uses vanilla TransparentBlock instead of BaseBlock, and it has no PushReaction.BLOCK.
	 * Its chain adds m_60955_, which the slab below repeats explicitly.
	 */
	public static final RegistryObject<Block> TRANSPARENT_ALUMINUM_BLOCK = BLOCKS.register("transparent_aluminum_block", 
			() -> new TransparentBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60913_(1500F, 800F).m_60918_(SoundType.f_56744_).m_60955_().m_60999_()));
	
	/**
	 * Unlike the StairBlock entries, TransparentStairBlock receives a nested lambda, not a state.
	 * m_49966_ is called on TRANSPARENT_ALUMINUM_BLOCK whenever TransparentStairBlock invokes that
	 * supplier, not while this outer supplier builds the arguments.
	 */
	public static final RegistryObject<Block> TRANSPARENT_ALUMINUM_STAIRS = BLOCKS.register("transparent_aluminum_stairs",
			() -> new TransparentStairBlock(() -> TRANSPARENT_ALUMINUM_BLOCK.get()
			.m_49966_(), BlockBehaviour.Properties.m_306071_(TRANSPARENT_ALUMINUM_BLOCK.get())));

    /**
     * This chain holds the same MapColor, 1500F/800F pair, sound and m_60955_ as the block, with
     * the calls written in a different order. It is a separate copy, not derived from
     * TRANSPARENT_ALUMINUM_BLOCK.
     */
    public static final RegistryObject<Block> TRANSPARENT_ALUMINUM_SLAB = BLOCKS.register("transparent_aluminum_slab", 
    		() -> new TransparentSlabBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60913_(1500F, 800F).m_60999_().m_60918_(SoundType.f_56744_).m_60955_()));

	//Panels
	public static final RegistryObject<Block> WHITE_LIGHT_BLOCK = BLOCKS.register("white_light_block", 
			() -> new EnergyOrRedstoneLightableFullBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283811_).m_60913_(100F, 23F).m_60918_(SoundType.f_56744_).m_60999_()));
	/**
	 * The three coloured light blocks share class, 100F/23F and sound f_56744_, and they differ
	 * only in MapColor. Adding another colour means copying one of these lines and choosing a new
	 * id and MapColor.
	 */
	public static final RegistryObject<Block> RED_LIGHT_BLOCK = BLOCKS.register("red_light_block", 
			() -> new EnergyOrRedstoneLightableFullBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60913_(100F, 23F).m_60918_(SoundType.f_56744_).m_60999_()));
	public static final RegistryObject<Block> GREEN_LIGHT_BLOCK = BLOCKS.register("green_light_block", 
			() -> new EnergyOrRedstoneLightableFullBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283784_).m_60913_(100F, 23F).m_60918_(SoundType.f_56744_).m_60999_()));
	/**
	 * This is the only EnergyOrRedstoneLightableFullBlock here that uses sound f_56743_ instead of
	 * f_56744_. Its id ends in "_panel_block"; the string, not the field name, is what the
	 * registry stores.
	 */
	public static final RegistryObject<Block> BLUE_LIGHT_PANEL_BLOCK = BLOCKS.register("blue_light_panel_block", 
			() -> new EnergyOrRedstoneLightableFullBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	/**
	 * It uses the 100F/23F pair of the light blocks but MapColor f_283927_, the one the dark
	 * duranium entries use.
	 */
	public static final RegistryObject<Block> HALLWAY_CEILING_LIGHT = BLOCKS.register("hallway_ceiling_light", 
			() -> new HallwayCeilingLightBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(100F, 23F).m_60918_(SoundType.f_56744_).m_60999_()));
	
	/**
	 * A separate FlatLightBlock class with the light blocks' 100F/23F pair and sound f_56744_, but
	 * its own MapColor f_283818_.
	 */
	public static final RegistryObject<Block> FLAT_WHITE_LIGHT = BLOCKS.register("flat_white_light", 
			() -> new FlatLightBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(100F, 23F).m_60918_(SoundType.f_56744_).m_60999_()));

	/**
	 * Unlike the conduits that follow, this chain has no m_60955_ call, even though the other
	 * values (MapColor aside) match them.
	 */
	public static final RegistryObject<Block> POWER_BLOCK = BLOCKS.register("power_block", 
			() -> new PowerBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));

	/**
	 * The four power conduits (8, 6, 4, 2) use one identical chain: MapColor f_283779_, 100F/23F,
	 * f_56743_, m_60955_ and m_60999_. Only the class and id change. Each chain is separate, so a
	 * change meant for all of them has to be made four times.
	 */
	public static final RegistryObject<Block> POWER_CONDUIT8_BLOCK = BLOCKS.register("power_conduit8_block", 
			() -> new PowerConduit8Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> POWER_CONDUIT6_BLOCK = BLOCKS.register("power_conduit6_block", 
			() -> new PowerConduit6Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> POWER_CONDUIT4_BLOCK = BLOCKS.register("power_conduit4_block", 
			() -> new PowerConduit4Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> POWER_CONDUIT2_BLOCK = BLOCKS.register("power_conduit2_block", 
			() -> new PowerConduit2Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));

	/**
	 * Each switch variant pairs with the plain conduit of the same number and repeats that
	 * conduit's chain unchanged. The only difference is the Switch class constructed.
	 */
	public static final RegistryObject<Block> POWER_CONDUIT8_SWITCH_BLOCK = BLOCKS.register("power_conduit8_switch_block", 
			() -> new PowerConduit8SwitchBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> POWER_CONDUIT6_SWITCH_BLOCK = BLOCKS.register("power_conduit6_switch_block", 
			() -> new PowerConduit6SwitchBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> POWER_CONDUIT4_SWITCH_BLOCK = BLOCKS.register("power_conduit4_switch_block", 
			() -> new PowerConduit4SwitchBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> POWER_CONDUIT2_SWITCH_BLOCK = BLOCKS.register("power_conduit2_switch_block", 
			() -> new PowerConduit2SwitchBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	
	/**
	 * This is a plain BaseBlock, not a dedicated class like its neighbours. Its second m_60913_
	 * value is 27F where most machinery entries use 23F.
	 */
	public static final RegistryObject<Block> WARP_CORE_END_BLOCK = BLOCKS.register("warp_core_end_block", 
			() -> new BaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283757_).m_60913_(100F, 27F).m_60918_(SoundType.f_56743_).m_60999_()));
	/**
	 * WarpCoreCircuitsBlock takes the common 100F/23F pair with MapColor f_283818_ and has no
	 * m_60955_ call.
	 */
	public static final RegistryObject<Block> WARP_CORE_CIRCUITS_BLOCK = BLOCKS.register("warp_core_circuits_block", 
			() -> new WarpCoreCircuitsBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));

	/**
	 * The second value, 1420F, is about 62 times the 23F used by the surrounding warp core pieces,
	 * and the first value is 150F instead of 100F.
	 */
	public static final RegistryObject<Block> CORE_INNER_END_BLOCK = BLOCKS.register("core_inner_end_block", 
			() -> new CoreInnerEndBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(150F, 1420F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	/**
	 * This has the same numbers as the circuits block but adds m_60955_.
	 */
	public static final RegistryObject<Block> CORE_MINI_BLOCK = BLOCKS.register("core_mini_block", 
			() -> new CoreMiniBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	
	/**
	 * In the down/center/up trio, all three carry m_60955_ and the 100F/23F pair. The down and up
	 * pieces share MapColor f_283869_, while the center uses f_283818_.
	 */
	public static final RegistryObject<Block> WARP_CORE_DOWN_BLOCK = BLOCKS.register("warp_core_down_block", 
			() -> new WarpCoreDownBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> WARP_CORE_CENTER_BLOCK = BLOCKS.register("warp_core_center_block", 
			() -> new WarpCoreCenterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> WARP_CORE_UP_BLOCK = BLOCKS.register("warp_core_up_block", 
			() -> new WarpCoreUpBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));

	/**
	 * The four plasma conduits (16, 14, 12, 10) repeat the power conduits' chain value for value,
	 * including MapColor f_283779_ and m_60955_. Only the class differs.
	 */
	public static final RegistryObject<Block> PLASMA_CONDUIT16_BLOCK = BLOCKS.register("plasma_conduit16_block", 
			() -> new PlasmaConduit16Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> PLASMA_CONDUIT14_BLOCK = BLOCKS.register("plasma_conduit14_block", 
			() -> new PlasmaConduit14Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> PLASMA_CONDUIT12_BLOCK = BLOCKS.register("plasma_conduit12_block", 
			() -> new PlasmaConduit12Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> PLASMA_CONDUIT10_BLOCK = BLOCKS.register("plasma_conduit10_block", 
			() -> new PlasmaConduit10Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));

	/**
	 * Each valve pairs with the plasma conduit of the same number and copies its chain, the same
	 * pattern the power conduit switches follow.
	 */
	public static final RegistryObject<Block> PLASMA_CONDUIT16_VALVE_BLOCK = BLOCKS.register("plasma_conduit16_valve_block", 
			() -> new PlasmaConduit16ValveBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> PLASMA_CONDUIT14_VALVE_BLOCK = BLOCKS.register("plasma_conduit14_valve_block", 
			() -> new PlasmaConduit14ValveBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> PLASMA_CONDUIT12_VALVE_BLOCK = BLOCKS.register("plasma_conduit12_valve_block", 
			() -> new PlasmaConduit12ValveBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> PLASMA_CONDUIT10_VALVE_BLOCK = BLOCKS.register("plasma_conduit10_valve_block", 
			() -> new PlasmaConduit10ValveBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	
	/**
	 * The converter keeps m_60955_ like the conduits. PlasmaInjectorBlock below has the same chain
	 * without that call.
	 */
	public static final RegistryObject<Block> PLASMA_CONVERTER_BLOCK = BLOCKS.register("plasma_converter_block", 
			() -> new PlasmaConverterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	
	/**
	 * This is the conduit chain minus m_60955_: MapColor f_283779_, 100F/23F, sound f_56743_ and
	 * m_60999_.
	 */
	public static final RegistryObject<Block> PLASMA_INJECTOR_BLOCK = BLOCKS.register("plasma_injector_block", 
			() -> new PlasmaInjectorBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	/**
	 * It raises the first m_60913_ value to 150F while keeping 23F, and uses MapColor f_283750_,
	 * which MEDICAL_COIL_BLOCK and DEFLECTOR_DISH_BASE_BLOCK also use.
	 */
	public static final RegistryObject<Block> WARP_FIELD_COIL_BLOCK = BLOCKS.register("warp_field_coil_block", 
			() -> new WarpFieldCoilBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283750_).m_60913_(150F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));

	/**
	 * The three nacelle blocks share 100F/23F, sound f_56743_ and m_60999_, and each has its own
	 * class. Their MapColors are f_283913_, f_283821_ and f_283743_ in declaration order.
	 */
	public static final RegistryObject<Block> NACELLE_BUSSARD_BLOCK = BLOCKS.register("nacelle_bussard_block", 
			() -> new NacelleBussardBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	public static final RegistryObject<Block> NACELLE_BLUE_BLOCK = BLOCKS.register("nacelle_blue_block", 
			() -> new NacelleBlueBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283821_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	public static final RegistryObject<Block> NACELLE_FIELD_GRILLE_BLOCK = BLOCKS.register("nacelle_field_grille_block", 
			() -> new NacelleFieldGrilleBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	/**
	 * The four wireless power transmitters share one chain. The medical coil transmitter is the
	 * one exception, using MapColor f_283818_ where the other three use f_283757_.
	 */
	public static final RegistryObject<Block> BUSSARD_WIRELESS_POWER_TRANSMITTER = BLOCKS.register("bussard_wireless_power_transmitter", 
			() -> new BussardWirelessPowerTransmitterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283757_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	public static final RegistryObject<Block> LIGHT_WIRELESS_POWER_TRANSMITTER = BLOCKS.register("light_wireless_power_transmitter", 
			() -> new LightWirelessPowerTransmitterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283757_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	public static final RegistryObject<Block> MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER = BLOCKS.register("medical_coil_wireless_power_transmitter", 
			() -> new MedicalCoilWirelessPowerTransmitterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	public static final RegistryObject<Block> DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER = BLOCKS.register("deflector_emitter_wireless_power_transmitter", 
			() -> new DeflectorEmitterWirelessPowerTransmitterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283757_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));

	/**
	 * Unlike most entries, this chain has no m_60999_ call, and its m_60913_ pair is only 1F and
	 * 2F.
	 */
	public static final RegistryObject<Block> MATTER_BLOCK = BLOCKS.register("matter_block", 
			() -> new MatterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283745_).m_60913_(1F, 2F).m_60953_((blockState) -> {
	               // The lambda ignores blockState and returns 15, so every state of the block
	               // gets the same value from m_60953_. ANTI_MATTER_BLOCK uses the same constant.
	               return 15;
	            } ).m_60918_(SoundType.f_56744_).m_60955_()));
	/**
	 * The first value, 1F, matches MATTER_BLOCK, while the second, 30000F, is 15000 ×
	 * MATTER_BLOCK's 2F. Like MATTER_BLOCK, this chain omits m_60999_ and includes m_60955_.
	 */
	public static final RegistryObject<Block> ANTI_MATTER_BLOCK = BLOCKS.register("anti_matter_block", 
			() -> new AntiMatterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283816_).m_60913_(1F, 30000F).m_60953_((blockState) -> {
	               // The parameter is unused, so replacing this with per-state behaviour means
	               // reading blockState here.
	               return 15;
	            } ).m_60918_(SoundType.f_56744_).m_60955_()));
	
	/**
	 * This is the only chain in the file that calls m_60977_; otherwise it matches the 100F/23F
	 * machinery pattern.
	 */
	public static final RegistryObject<Block> MEDICAL_COIL_BLOCK = BLOCKS.register("medical_coil_block", 
			() -> new MedicalCoilBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283750_).m_60913_(100F, 23F).m_60977_().m_60918_(SoundType.f_56743_).m_60999_()));
	
	/**
	 * The bottom and top transporter coils are both LightableBlock with identical chains. Only
	 * their ids tell them apart in the registry.
	 */
	public static final RegistryObject<Block> TRANSPORTER_COIL_BOTTOM_BLOCK = BLOCKS.register("transporter_coil_bottom_block", 
			() -> new LightableBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	public static final RegistryObject<Block> TRANSPORTER_COIL_TOP_BLOCK = BLOCKS.register("transporter_coil_top_block", 
			() -> new LightableBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	/**
	 * Its chain matches HOLO_EMITTER_BLOCK value for value, including m_60955_ and sound f_56744_.
	 * Both use LightableBeaconStyleBlock.
	 */
	public static final RegistryObject<Block> TRANSPORTER_PAD_BLOCK = BLOCKS.register("transporter_pad_block", 
			() -> new LightableBeaconStyleBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60913_(100F, 23F).m_60918_(SoundType.f_56744_).m_60955_().m_60999_()));

	/**
	 * The two holodeck surface blocks share 150F/25F and differ only by MapColor: f_283906_ for
	 * material, f_283757_ for line.
	 */
	public static final RegistryObject<Block> HOLODECK_MATERIAL_BLOCK = BLOCKS.register("holodeck_material_block", 
			() -> new BaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(150F, 25F).m_60918_(SoundType.f_56743_).m_60999_()));
	public static final RegistryObject<Block> HOLODECK_LINE_BLOCK = BLOCKS.register("holodeck_line_block", 
			() -> new BaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283757_).m_60913_(150F, 25F).m_60918_(SoundType.f_56743_).m_60999_()));
	/**
	 * This is the same class and chain as TRANSPORTER_PAD_BLOCK, so the two differ only in id.
	 */
	public static final RegistryObject<Block> HOLO_EMITTER_BLOCK = BLOCKS.register("holo_emitter_block", 
			() -> new LightableBeaconStyleBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60913_(100F, 23F).m_60918_(SoundType.f_56744_).m_60955_().m_60999_()));

	/**
	 * It uses a 120F/25F pair, between the 100F machinery value and the 150F holodeck value.
	 */
	public static final RegistryObject<Block> DEFLECTOR_DISH_BASE_BLOCK = BLOCKS.register("deflector_dish_base_block", 
			() -> new BaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283750_).m_60913_(120F, 25F).m_60918_(SoundType.f_56743_).m_60999_()));
	/**
	 * Both emitters construct DeflectorEmitterBlock with the same numbers and sound. MapColor
	 * f_283869_ versus f_283821_ is their only difference.
	 */
	public static final RegistryObject<Block> DEFLECTOR_EMITTER1_BLOCK = BLOCKS.register("deflector_emitter1_block", 
			() -> new DeflectorEmitterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60913_(100F, 23F).m_60918_(SoundType.f_56744_).m_60999_()));
	public static final RegistryObject<Block> DEFLECTOR_EMITTER2_BLOCK = BLOCKS.register("deflector_emitter2_block", 
			() -> new DeflectorEmitterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283821_).m_60913_(100F, 23F).m_60918_(SoundType.f_56744_).m_60999_()));
	/**
	 * The m_60913_ pair 1000F/1085F is well above the 8F/3000F of the forcefield blocks it sits
	 * beside. It carries m_60999_, which those blocks lack.
	 */
	public static final RegistryObject<Block> FORCEFIELD_EMITTER_BLOCK = BLOCKS.register("forcefield_emitter_block", 
			() -> new ForcefieldEmitterBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(1000F, 1085F).m_60918_(SoundType.f_56743_).m_60999_()));

	/**
	 * The outer launcher block is a plain BaseBlock at 150F/26F. The inner one is a LightableBlock
	 * at 100F/23F with sound f_56744_.
	 */
	public static final RegistryObject<Block> TORPEDO_LAUNCHER_OUTER_BLOCK = BLOCKS.register("torpedo_launcher_outer_block", 
			() -> new BaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(150F, 26F).m_60918_(SoundType.f_56743_).m_60999_()));
	public static final RegistryObject<Block> TORPEDO_LAUNCHER_INNER_BLOCK = BLOCKS.register("torpedo_launcher_inner_block", 
			() -> new LightableBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60913_(100F, 23F).m_60918_(SoundType.f_56744_).m_60999_()));
	
	/**
	 * The docking port corner and the shuttlepad have identical BaseBlock chains (MapColor
	 * f_283757_, 1000F/800F). Only their ids differ.
	 */
	public static final RegistryObject<Block> DOCKING_PORT_CORNER_BLOCK = BLOCKS.register("docking_port_corner_block", 
			() -> new BaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283757_).m_60913_(1000F, 800F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	public static final RegistryObject<Block> SHUTTLEPAD_BLOCK = BLOCKS.register("shuttlepad_block", 
			() -> new BaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283757_).m_60913_(1000F, 800F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	/**
	 * The sound comes from STMSoundTypes.SOUNDTYPE_FORCEFIELD instead of a vanilla SoundType
	 * field. This chain matches FORCEFIELD_BLOCK apart from class and MapColor, and neither calls
	 * m_60999_.
	 */
	public static final RegistryObject<Block> SHIELDS_BLOCK = BLOCKS.register("shields_block", 
			() -> new ShieldsBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283772_).m_60913_(8F, 3000F).m_60953_((blockState) -> {
	               // It returns the constant 7 for every state, half-rounded-down of the 15 used
	               // by the matter blocks (15 / 2 = 7 in integer terms).
	               return 7;
	            } ).m_60918_(STMSoundTypes.SOUNDTYPE_FORCEFIELD).m_60955_()));
	/**
	 * FORCEFIELD_BLOCK pairs 8F/3000F with MapColor f_283931_, against SHIELDS_BLOCK's f_283772_.
	 */
	public static final RegistryObject<Block> FORCEFIELD_BLOCK = BLOCKS.register("forcefield_block", 
			() -> new ForcefieldBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283931_).m_60913_(8F, 3000F).m_60953_((blockState) -> {
	               return 7;
	            } ).m_60918_(STMSoundTypes.SOUNDTYPE_FORCEFIELD).m_60955_()));
	
	//Doors
	public static final RegistryObject<Block> DURANIUM_TRAPDOOR = BLOCKS.register("duranium_trapdoor", 
			() -> new TrapDoorBlock(BlockSetType.f_271132_, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(200F, 23F).m_60918_(SoundType.f_56743_).m_60999_().m_60955_().m_60922_((state, level, pos, entityType) -> {
		       // The m_60922_ predicate returns false for every state, level, position and entity
		       // type it is given. Whatever test m_60922_ installs therefore never passes for this
		       // trapdoor.
		       return false;
		      }).m_278166_(PushReaction.BLOCK)));
	/**
	 * This is identical to DURANIUM_TRAPDOOR, including BlockSetType.f_271132_ and the
	 * always-false predicate, except for MapColor f_283927_.
	 */
	public static final RegistryObject<Block> DARK_DURANIUM_TRAPDOOR = BLOCKS.register("dark_duranium_trapdoor", 
			() -> new TrapDoorBlock(BlockSetType.f_271132_, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(200F, 23F).m_60918_(SoundType.f_56743_).m_60999_().m_60955_().m_60922_((state, level, pos, entityType) -> {
		       return false;
		      }).m_278166_(PushReaction.BLOCK)));
	/**
	 * PressurePlateBlock takes its press and release sounds and its activation rule from the
	 * BlockSetType. All three plates share STMBlockSetType.BEEPING, so changing that type changes
	 * every plate and button that uses it.
	 */
	public static final RegistryObject<Block> DURANIUM_PRESSURE_PLATE = BLOCKS.register("duranium_pressure_plate", 
			() -> new PressurePlateBlock(STMBlockSetType.BEEPING, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60910_().m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	public static final RegistryObject<Block> DARK_DURANIUM_PRESSURE_PLATE = BLOCKS.register("dark_duranium_pressure_plate", 
			() -> new PressurePlateBlock(STMBlockSetType.BEEPING, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60910_().m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	/**
	 * Only the tritanium plate uses 1000F/50F. The two duranium plates use 100F/23F.
	 */
	public static final RegistryObject<Block> TRITANIUM_PRESSURE_PLATE = BLOCKS.register("tritanium_pressure_plate", 
			() -> new PressurePlateBlock(STMBlockSetType.BEEPING, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60910_().m_60913_(1000F, 50F).m_60918_(SoundType.f_56743_).m_60999_()));

	/**
	 * The 20 is how many ticks vanilla ButtonBlock stays pressed; at 20 ticks a second that is one
	 * second. All three metal buttons and both console buttons pass 20.
	 */
	public static final RegistryObject<Block> DURANIUM_BUTTON = BLOCKS.register("duranium_button", 
			() -> new ButtonBlock(STMBlockSetType.BEEPING, 20, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60910_().m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	public static final RegistryObject<Block> DARK_DURANIUM_BUTTON = BLOCKS.register("dark_duranium_button", 
			() -> new ButtonBlock(STMBlockSetType.BEEPING, 20, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60910_().m_60913_(100F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	/**
	 * The tritanium button raises the pair to 1000F/50F, matching TRITANIUM_PRESSURE_PLATE. Its
	 * MapColor f_283808_ is the same for all three metal buttons.
	 */
	public static final RegistryObject<Block> TRITANIUM_BUTTON = BLOCKS.register("tritanium_button", 
			() -> new ButtonBlock(STMBlockSetType.BEEPING, 20, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60910_().m_60913_(1000F, 50F).m_60918_(SoundType.f_56743_).m_60999_()));

	/**
	 * ConsoleButtonBlock gets the same BlockSetType and 20 as the vanilla buttons, plus an
	 * m_60953_ lambda that the plain buttons do not have.
	 */
	public static final RegistryObject<Block> CONSOLE_TYPE1_BUTTON = BLOCKS.register("console_type1_button", 
			() -> new ConsoleButtonBlock(STMBlockSetType.BEEPING, 20, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60910_().m_60913_(100F, 23F).m_60953_((blockState) -> {
	               // The constant 1 applies to every state, pressed or not, because blockState is
	               // never read.
	               return 1;
	            }).m_60918_(SoundType.f_56743_).m_60999_()));
	
	/**
	 * The mini button repeats the console button's arguments and constant-1 lambda. It uses
	 * MapColor f_283808_ instead of f_283927_.
	 */
	public static final RegistryObject<Block> CONSOLE_TYPE1_MINI_BUTTON = BLOCKS.register("console_type1_mini_button", 
			() -> new ConsoleMiniButtonBlock(STMBlockSetType.BEEPING, 20, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60910_().m_60913_(100F, 23F).m_60953_((blockState) -> {
	               return 1;
	            }).m_60918_(SoundType.f_56743_).m_60999_()));
	
	/**
	 * It reuses DURANIUM_BLOCK's 2000F/1327F pair but, unlike that block, sets no
	 * PushReaction.BLOCK and uses sound f_56743_ instead of f_56725_.
	 */
	public static final RegistryObject<Block> DURANIUM_BLOCKDOOR_BLOCK = BLOCKS.register("duranium_blockdoor_block", 
			() -> new BaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(2000F, 1327F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	/**
	 * It mirrors TRITANIUM_BLOCK's 20000F/1460F pair, again without PushReaction.BLOCK.
	 */
	public static final RegistryObject<Block> TRITANIUM_BLOCKDOOR_BLOCK = BLOCKS.register("tritanium_blockdoor_block", 
			() -> new BaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(20000F, 1460F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	/**
	 * DoorBaseBlock takes the Properties first and the block set type second, the reverse of the
	 * vanilla trapdoor, plate and button constructors above. STMBlockSetType.POWERED_DOOR is used
	 * only here.
	 */
	public static final RegistryObject<Block> DOOR_TYPE1 = BLOCKS.register("door_type1", 
			() -> new DoorBaseBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(1000F, 600F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_(), STMBlockSetType.POWERED_DOOR));

	/**
	 * The railing types differ only in their m_60913_ pair: 50F/5F for type 1 and 40F/4F for type
	 * 2.
	 */
	public static final RegistryObject<Block> RAILING_TYPE1 = BLOCKS.register("railing_type1", 
			() -> new FenceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(50F, 5F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> RAILING_TYPE2 = BLOCKS.register("railing_type2", 
			() -> new FenceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(40F, 4F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));

	/**
	 * Each gate repeats the pair of its matching railing: 50F/5F for type 1 and 40F/4F for type 2.
	 * Both pass WoodType.f_61830_ to vanilla FenceGateBlock.
	 */
	public static final RegistryObject<Block> RAILING_TYPE1_GATE = BLOCKS.register("railing_type1_gate", 
			() -> new FenceGateBlock(WoodType.f_61830_, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(50F, 5F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));
	public static final RegistryObject<Block> RAILING_TYPE2_GATE = BLOCKS.register("railing_type2_gate", 
			() -> new FenceGateBlock(WoodType.f_61830_, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(40F, 4F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));

	/**
	 * The replicator, PADD storage and weapons locker all use 150F/23F with sound f_56743_. PADD
	 * storage alone uses MapColor f_283779_.
	 */
	public static final RegistryObject<Block> REPLICATOR_BLOCK = BLOCKS.register("replicator_block", 
			() -> new ReplicatorBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(150F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	public static final RegistryObject<Block> PADD_STORAGE = BLOCKS.register("padd_storage", 
			() -> new PaddStorageBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283779_).m_60913_(150F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	public static final RegistryObject<Block> WEAPONS_LOCKER = BLOCKS.register("weapons_locker", 
			() -> new WeaponsLockerBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(150F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	
	/**
	 * The registry id is "padd", not "padd_block" as the field name suggests. Anything that looks
	 * this block up by id has to use "padd".
	 */
	public static final RegistryObject<Block> PADD_BLOCK = BLOCKS.register("padd", 
			() -> new PaddBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283808_).m_60913_(100F, 27F).m_60918_(SoundType.f_56743_).m_60999_()));

	/**
	 * Both torpedo entries construct TorpedoBlock with one identical chain, whose sound f_56742_
	 * is the one the stone ores use. Only the id separates them.
	 */
	public static final RegistryObject<Block> PHOTON_TORPEDO_BLOCK = BLOCKS.register("photon_torpedo_block", 
			() -> new TorpedoBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(100F, 23F).m_60918_(SoundType.f_56742_).m_60999_()));
	public static final RegistryObject<Block> QUANTUM_TORPEDO_BLOCK = BLOCKS.register("quantum_torpedo_block", 
			() -> new TorpedoBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(100F, 23F).m_60918_(SoundType.f_56742_).m_60999_()));
    
    /**
     * Each wall takes its Properties from m_306071_ on its base block's get(), so DURANIUM_BLOCK
     * and DARK_DURANIUM_BLOCK must stay registered earlier.
     */
    public static final RegistryObject<Block> DURANIUM_WALL = BLOCKS.register("duranium_wall", 
    		() -> new WallBlock(BlockBehaviour.Properties.m_306071_(DURANIUM_BLOCK.get())));
    public static final RegistryObject<Block> DARK_DURANIUM_WALL = BLOCKS.register("dark_duranium_wall", 
    		() -> new WallBlock(BlockBehaviour.Properties.m_306071_(DARK_DURANIUM_BLOCK.get())));

    /**
     * Despite the name, this fence does not read DURANIUM_BLOCK. It has its own 1000F/600F pair
     * together with PushReaction.BLOCK.
     */
    public static final RegistryObject<Block> DURANIUM_FENCE = BLOCKS.register("duranium_fence", 
    		() -> new FenceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(1000F, 600F).m_60918_(SoundType.f_56743_).m_60999_().m_278166_(PushReaction.BLOCK)));
    public static final RegistryObject<Block> DARK_DURANIUM_FENCE = BLOCKS.register("dark_duranium_fence", 
    		() -> new FenceBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(1000F, 600F).m_60918_(SoundType.f_56743_).m_60999_().m_278166_(PushReaction.BLOCK)));

    /**
     * The rungs use 100F/25F and include m_60955_, which the solid duranium blocks do not.
     */
    public static final RegistryObject<Block> DURANIUM_FIXED_LADDER_RUNGS = BLOCKS.register("duranium_fixed_ladder_rungs", 
			() -> new FixedLadderRungsBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(100F, 25F).m_60918_(SoundType.f_56743_).m_60955_().m_60999_()));

    
	/**
	 * None of the eight sign chains calls m_60918_, unlike most entries. The standing and wall
	 * variants of one material must pass the same STMWoodTypes value, here DURANIUM.
	 */
	public static final RegistryObject<Block> DURANIUM_SIGN = BLOCKS.register("duranium_sign",
			() -> new CustomStandingSignBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60910_().m_60913_(100F, 23F).m_60999_(), STMWoodTypes.DURANIUM));

	/**
	 * The wall sign repeats the standing sign's chain and wood type, constructed through
	 * CustomWallSignBlock.
	 */
	public static final RegistryObject<Block> DURANIUM_WALL_SIGN = BLOCKS.register("duranium_wall_sign",
			() -> new CustomWallSignBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60910_().m_60913_(100F, 23F).m_60999_(), STMWoodTypes.DURANIUM));

	/**
	 * The dark duranium standing sign swaps in MapColor f_283927_ and STMWoodTypes.DARK_DURANIUM.
	 */
	public static final RegistryObject<Block> DARK_DURANIUM_SIGN = BLOCKS.register("dark_duranium_sign",
			() -> new CustomStandingSignBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60910_().m_60913_(100F, 23F).m_60999_(), STMWoodTypes.DARK_DURANIUM));

	public static final RegistryObject<Block> DARK_DURANIUM_WALL_SIGN = BLOCKS.register("dark_duranium_wall_sign",
			() -> new CustomWallSignBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60910_().m_60913_(100F, 23F).m_60999_(), STMWoodTypes.DARK_DURANIUM));

	/**
	 * The ceiling and wall hanging signs follow the same pairing rule, sharing
	 * STMWoodTypes.DURANIUM.
	 */
	public static final RegistryObject<Block> DURANIUM_HANGING_SIGN = BLOCKS.register("duranium_hanging_sign",
			() -> new CustomCeilingHangingSignBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60910_().m_60913_(100F, 23F).m_60999_(), STMWoodTypes.DURANIUM));

	public static final RegistryObject<Block> DURANIUM_WALL_HANGING_SIGN = BLOCKS.register("duranium_wall_hanging_sign",
			() -> new CustomWallHangingSignBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60910_().m_60913_(100F, 23F).m_60999_(), STMWoodTypes.DURANIUM));

	/**
	 * The dark hanging sign pairs MapColor f_283927_ with STMWoodTypes.DARK_DURANIUM, as do the
	 * other dark signs.
	 */
	public static final RegistryObject<Block> DARK_DURANIUM_HANGING_SIGN = BLOCKS.register("dark_duranium_hanging_sign",
			() -> new CustomCeilingHangingSignBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60910_().m_60913_(100F, 23F).m_60999_(), STMWoodTypes.DARK_DURANIUM));

	public static final RegistryObject<Block> DARK_DURANIUM_WALL_HANGING_SIGN = BLOCKS.register("dark_duranium_wall_hanging_sign",
			() -> new CustomWallHangingSignBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60910_().m_60913_(100F, 23F).m_60999_(), STMWoodTypes.DARK_DURANIUM));

	/**
	 * The three storage barrels share class, 5F/23F and sound f_56743_, and differ only in
	 * MapColor.
	 */
	public static final RegistryObject<Block> GRAY_STORAGE_BARREL = BLOCKS.register("gray_storage_barrel", 
			() -> new StorageBarrelBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60913_(5F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	public static final RegistryObject<Block> BLUE_STORAGE_BARREL = BLOCKS.register("blue_storage_barrel", 
			() -> new StorageBarrelBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_60913_(5F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
	public static final RegistryObject<Block> YELLOW_STORAGE_BARREL = BLOCKS.register("yellow_storage_barrel", 
			() -> new StorageBarrelBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283832_).m_60913_(5F, 23F).m_60918_(SoundType.f_56743_).m_60999_()));
}
