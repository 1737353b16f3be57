/*
 * Registers every block entity type of the mod in one Forge deferred register under the "stm"
 * namespace, and ties each type to the blocks allowed to carry it. Each public static field is a
 * RegistryObject handle returned by register, which takes an id string and a supplier. The
 * supplier does not run when the class loads; Forge calls it later, when it fires the registry
 * event for block entity types. At that point the supplier reads the matching STMBlocks handles
 * and builds the type. Other code may call get() on these handles only after that event, and none
 * of it happens unless BLOCK_ENTITIES is registered on its mod event bus.
 */
package com.SoldaLix.StarTrekMod.lists;

import com.SoldaLix.StarTrekMod.world.level.block.entity.BussardWirelessPowerTransmitterBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.CoreInnerEndBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.CoreMiniBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.CustomHangingSignBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.CustomSignBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.DeflectorEmitterBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.DeflectorEmitterWirelessPowerTransmitterBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.FlatLightBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.ForgeEnergyLightableFullBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.HallwayCeilingLightBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.LightWirelessPowerTransmitterBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.MedicalCoilBlockBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.MedicalCoilWirelessPowerTransmitterBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.NacelleBlueBlockBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.NacelleBussardBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.NacelleFieldGrilleBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PaddBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PaddStorageBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConduit10BlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConduit10ValveBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConduit12BlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConduit12ValveBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConduit14BlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConduit14ValveBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConduit16BlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConduit16ValveBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConverterBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaInjectorBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit2BlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit2SwitchBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit4BlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit4SwitchBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit6BlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit6SwitchBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit8BlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit8SwitchBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.ReplicatorBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.StorageBarrelBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WarpCoreCenterBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WarpCoreCircuitsBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WarpCoreDownBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WarpCoreUpBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WarpFieldCoilBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WeaponsLockerBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registration state and is never instantiated. No supplier here reads another
 * entry of this class; each reads only STMBlocks, so reordering the fields creates no dependency
 * problem between entries.
 */
public class STMBlockEntities {
	/**
	 * Bound to ForgeRegistries.BLOCK_ENTITY_TYPES with namespace "stm", so each id string below
	 * becomes a full id such as stm:padd. Saved block entity data refers to these full ids, so
	 * changing an id string leaves existing saved entries with no matching type.
	 */
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(
			ForgeRegistries.BLOCK_ENTITY_TYPES, "stm");

	/**
	 * Every entry follows this pattern. The builder call takes the entity's constructor reference
	 * plus the block or blocks allowed to host it. m_58966_ is then called with null to end the
	 * chain and yield the BlockEntityType that the supplier has to return.
	 * STMBlocks.PADD_BLOCK.get() stays inside the lambda because a block handle's get() throws
	 * before blocks are registered. Forge registers blocks ahead of block entity types, so the
	 * block exists by the time this supplier runs.
	 */
	public static final RegistryObject<BlockEntityType<PaddBlockEntity>> PADD = BLOCK_ENTITIES.register("padd", 
			() -> BlockEntityType.Builder.m_155273_(PaddBlockEntity::new, STMBlocks.PADD_BLOCK.get()).m_58966_(null));
	/**
	 * This type is separate from PADD even though the two share the padd naming. It accepts only
	 * the PADD_STORAGE block and is stored under its own id stm:padd_storage.
	 */
	public static final RegistryObject<BlockEntityType<PaddStorageBlockEntity>> PADD_STORAGE = BLOCK_ENTITIES.register("padd_storage", 
			() -> BlockEntityType.Builder.m_155273_(PaddStorageBlockEntity::new, STMBlocks.PADD_STORAGE.get()).m_58966_(null));
	/**
	 * Only the WEAPONS_LOCKER block can host this type. Adding a second locker block would mean
	 * passing it to the builder call here as well.
	 */
	public static final RegistryObject<BlockEntityType<WeaponsLockerBlockEntity>> WEAPONS_LOCKER = BLOCK_ENTITIES.register("weapons_locker", 
			() -> BlockEntityType.Builder.m_155273_(WeaponsLockerBlockEntity::new, STMBlocks.WEAPONS_LOCKER.get()).m_58966_(null));
	/**
	 * The field is named POWER_BLOCK, but the saved id comes from the string, here
	 * stm:power_block.
	 */
	public static final RegistryObject<BlockEntityType<PowerBlockEntity>> POWER_BLOCK = BLOCK_ENTITIES.register("power_block",
	        () -> BlockEntityType.Builder.m_155273_(PowerBlockEntity::new, STMBlocks.POWER_BLOCK.get()).m_58966_(null));
	/**
	 * Each warp core piece from here on gets its own type bound to exactly one block. A block
	 * entity made for one piece therefore cannot be attached to another piece's block.
	 */
	public static final RegistryObject<BlockEntityType<CoreMiniBlockEntity>> CORE_MINI_BLOCK = BLOCK_ENTITIES.register("core_mini_block",
	        () -> BlockEntityType.Builder.m_155273_(CoreMiniBlockEntity::new, STMBlocks.CORE_MINI_BLOCK.get()).m_58966_(null));
	/**
	 * The centre, up, down, inner end and circuits pieces are five independent types. Nothing in
	 * this class links them, so any grouping of them into one core must happen in the block entity
	 * classes themselves.
	 */
	public static final RegistryObject<BlockEntityType<WarpCoreCenterBlockEntity>> WARP_CORE_CENTER_BLOCK = BLOCK_ENTITIES.register("warp_core_center_block",
	        () -> BlockEntityType.Builder.m_155273_(WarpCoreCenterBlockEntity::new, STMBlocks.WARP_CORE_CENTER_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<WarpCoreUpBlockEntity>> WARP_CORE_UP_BLOCK = BLOCK_ENTITIES.register("warp_core_up_block",
	        () -> BlockEntityType.Builder.m_155273_(WarpCoreUpBlockEntity::new, STMBlocks.WARP_CORE_UP_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<WarpCoreDownBlockEntity>> WARP_CORE_DOWN_BLOCK = BLOCK_ENTITIES.register("warp_core_down_block",
	        () -> BlockEntityType.Builder.m_155273_(WarpCoreDownBlockEntity::new, STMBlocks.WARP_CORE_DOWN_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<CoreInnerEndBlockEntity>> CORE_INNER_END_BLOCK = BLOCK_ENTITIES.register("core_inner_end_block",
	        () -> BlockEntityType.Builder.m_155273_(CoreInnerEndBlockEntity::new, STMBlocks.CORE_INNER_END_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<WarpCoreCircuitsBlockEntity>> WARP_CORE_CIRCUITS_BLOCK = BLOCK_ENTITIES.register("warp_core_circuits_block",
	        () -> BlockEntityType.Builder.m_155273_(WarpCoreCircuitsBlockEntity::new, STMBlocks.WARP_CORE_CIRCUITS_BLOCK.get()).m_58966_(null));
	/**
	 * Plasma conduits come in four sizes, listed from 16 down to 10. The size number is part of
	 * each id string, so stm:plasma_conduit16_block and stm:plasma_conduit14_block are unrelated
	 * types as far as the registry is concerned.
	 */
	public static final RegistryObject<BlockEntityType<PlasmaConduit16BlockEntity>> PLASMA_CONDUIT16_BLOCK = BLOCK_ENTITIES.register("plasma_conduit16_block",
	        () -> BlockEntityType.Builder.m_155273_(PlasmaConduit16BlockEntity::new, STMBlocks.PLASMA_CONDUIT16_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<PlasmaConduit14BlockEntity>> PLASMA_CONDUIT14_BLOCK = BLOCK_ENTITIES.register("plasma_conduit14_block",
	        () -> BlockEntityType.Builder.m_155273_(PlasmaConduit14BlockEntity::new, STMBlocks.PLASMA_CONDUIT14_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<PlasmaConduit12BlockEntity>> PLASMA_CONDUIT12_BLOCK = BLOCK_ENTITIES.register("plasma_conduit12_block",
	        () -> BlockEntityType.Builder.m_155273_(PlasmaConduit12BlockEntity::new, STMBlocks.PLASMA_CONDUIT12_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<PlasmaConduit10BlockEntity>> PLASMA_CONDUIT10_BLOCK = BLOCK_ENTITIES.register("plasma_conduit10_block",
	        () -> BlockEntityType.Builder.m_155273_(PlasmaConduit10BlockEntity::new, STMBlocks.PLASMA_CONDUIT10_BLOCK.get()).m_58966_(null));
	/**
	 * The valve variants mirror the four conduit sizes one for one. Each valve block gets its own
	 * type, separate from the plain conduit of the same size.
	 */
	public static final RegistryObject<BlockEntityType<PlasmaConduit16ValveBlockEntity>> PLASMA_CONDUIT16_VALVE_BLOCK = BLOCK_ENTITIES.register("plasma_conduit16_valve_block",
	        () -> BlockEntityType.Builder.m_155273_(PlasmaConduit16ValveBlockEntity::new, STMBlocks.PLASMA_CONDUIT16_VALVE_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<PlasmaConduit14ValveBlockEntity>> PLASMA_CONDUIT14_VALVE_BLOCK = BLOCK_ENTITIES.register("plasma_conduit14_valve_block",
	        () -> BlockEntityType.Builder.m_155273_(PlasmaConduit14ValveBlockEntity::new, STMBlocks.PLASMA_CONDUIT14_VALVE_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<PlasmaConduit12ValveBlockEntity>> PLASMA_CONDUIT12_VALVE_BLOCK = BLOCK_ENTITIES.register("plasma_conduit12_valve_block",
	        () -> BlockEntityType.Builder.m_155273_(PlasmaConduit12ValveBlockEntity::new, STMBlocks.PLASMA_CONDUIT12_VALVE_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<PlasmaConduit10ValveBlockEntity>> PLASMA_CONDUIT10_VALVE_BLOCK = BLOCK_ENTITIES.register("plasma_conduit10_valve_block",
	        () -> BlockEntityType.Builder.m_155273_(PlasmaConduit10ValveBlockEntity::new, STMBlocks.PLASMA_CONDUIT10_VALVE_BLOCK.get()).m_58966_(null));
	/**
	 * Power conduits follow the same scheme as the plasma conduits, but in sizes 8, 6, 4 and 2.
	 */
	public static final RegistryObject<BlockEntityType<PowerConduit8BlockEntity>> POWER_CONDUIT8_BLOCK = BLOCK_ENTITIES.register("power_conduit8_block",
	        () -> BlockEntityType.Builder.m_155273_(PowerConduit8BlockEntity::new, STMBlocks.POWER_CONDUIT8_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<PowerConduit6BlockEntity>> POWER_CONDUIT6_BLOCK = BLOCK_ENTITIES.register("power_conduit6_block",
	        () -> BlockEntityType.Builder.m_155273_(PowerConduit6BlockEntity::new, STMBlocks.POWER_CONDUIT6_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<PowerConduit4BlockEntity>> POWER_CONDUIT4_BLOCK = BLOCK_ENTITIES.register("power_conduit4_block",
	        () -> BlockEntityType.Builder.m_155273_(PowerConduit4BlockEntity::new, STMBlocks.POWER_CONDUIT4_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<PowerConduit2BlockEntity>> POWER_CONDUIT2_BLOCK = BLOCK_ENTITIES.register("power_conduit2_block",
	        () -> BlockEntityType.Builder.m_155273_(PowerConduit2BlockEntity::new, STMBlocks.POWER_CONDUIT2_BLOCK.get()).m_58966_(null));
	/**
	 * The switch variants pair with the power conduit sizes 8, 6, 4 and 2. Each one has its own
	 * block and its own id ending in _switch_block.
	 */
	public static final RegistryObject<BlockEntityType<PowerConduit8SwitchBlockEntity>> POWER_CONDUIT8_SWITCH_BLOCK = BLOCK_ENTITIES.register("power_conduit8_switch_block",
	        () -> BlockEntityType.Builder.m_155273_(PowerConduit8SwitchBlockEntity::new, STMBlocks.POWER_CONDUIT8_SWITCH_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<PowerConduit6SwitchBlockEntity>> POWER_CONDUIT6_SWITCH_BLOCK = BLOCK_ENTITIES.register("power_conduit6_switch_block",
	        () -> BlockEntityType.Builder.m_155273_(PowerConduit6SwitchBlockEntity::new, STMBlocks.POWER_CONDUIT6_SWITCH_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<PowerConduit4SwitchBlockEntity>> POWER_CONDUIT4_SWITCH_BLOCK = BLOCK_ENTITIES.register("power_conduit4_switch_block",
	        () -> BlockEntityType.Builder.m_155273_(PowerConduit4SwitchBlockEntity::new, STMBlocks.POWER_CONDUIT4_SWITCH_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<PowerConduit2SwitchBlockEntity>> POWER_CONDUIT2_SWITCH_BLOCK = BLOCK_ENTITIES.register("power_conduit2_switch_block",
	        () -> BlockEntityType.Builder.m_155273_(PowerConduit2SwitchBlockEntity::new, STMBlocks.POWER_CONDUIT2_SWITCH_BLOCK.get()).m_58966_(null));
	/**
	 * The id string here is "power_converter_block", which is not derived from the field name
	 * PLASMA_CONVERTER_BLOCK. The field is only the Java handle, while the string is the saved id
	 * stm:power_converter_block. A Java-side rename of the field leaves saved data untouched, but
	 * changing the string does not.
	 */
	public static final RegistryObject<BlockEntityType<PlasmaConverterBlockEntity>> PLASMA_CONVERTER_BLOCK = BLOCK_ENTITIES.register("power_converter_block",
	        () -> BlockEntityType.Builder.m_155273_(PlasmaConverterBlockEntity::new, STMBlocks.PLASMA_CONVERTER_BLOCK.get()).m_58966_(null));
	/**
	 * As with the converter, the saved id is stm:power_injector_block, taken from the string
	 * rather than from the PLASMA_INJECTOR_BLOCK field name.
	 */
	public static final RegistryObject<BlockEntityType<PlasmaInjectorBlockEntity>> PLASMA_INJECTOR_BLOCK = BLOCK_ENTITIES.register("power_injector_block",
	        () -> BlockEntityType.Builder.m_155273_(PlasmaInjectorBlockEntity::new, STMBlocks.PLASMA_INJECTOR_BLOCK.get()).m_58966_(null));
	/**
	 * The nacelle parts (field grille, warp field coil, blue block and bussard) are each bound
	 * one-to-one to their block.
	 */
	public static final RegistryObject<BlockEntityType<NacelleFieldGrilleBlockEntity>> NACELLE_FIELD_GRILLE_BLOCK = BLOCK_ENTITIES.register("nacelle_field_grille_block",
	        () -> BlockEntityType.Builder.m_155273_(NacelleFieldGrilleBlockEntity::new, STMBlocks.NACELLE_FIELD_GRILLE_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<WarpFieldCoilBlockEntity>> WARP_FIELD_COIL_BLOCK = BLOCK_ENTITIES.register("warp_field_coil_block",
			() -> BlockEntityType.Builder.m_155273_(WarpFieldCoilBlockEntity::new, STMBlocks.WARP_FIELD_COIL_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<NacelleBlueBlockBlockEntity>> NACELLE_BLUE_BLOCK = BLOCK_ENTITIES.register("nacelle_blue_block",
	        () -> BlockEntityType.Builder.m_155273_(NacelleBlueBlockBlockEntity::new, STMBlocks.NACELLE_BLUE_BLOCK.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<NacelleBussardBlockEntity>> NACELLE_BUSSARD_BLOCK = BLOCK_ENTITIES.register("nacelle_bussard_block",
	        () -> BlockEntityType.Builder.m_155273_(NacelleBussardBlockEntity::new, STMBlocks.NACELLE_BUSSARD_BLOCK.get()).m_58966_(null));
	/**
	 * Wireless power transmitters appear per subsystem, here bussard and later light, medical coil
	 * and deflector emitter. Each one is its own type with its own block, so none of them shares a
	 * type with another.
	 */
	public static final RegistryObject<BlockEntityType<BussardWirelessPowerTransmitterBlockEntity>> BUSSARD_WIRELESS_POWER_TRANSMITTER = BLOCK_ENTITIES.register("bussard_wireless_power_transmitter",
			() -> BlockEntityType.Builder.m_155273_(BussardWirelessPowerTransmitterBlockEntity::new, STMBlocks.BUSSARD_WIRELESS_POWER_TRANSMITTER.get()).m_58966_(null));
	/**
	 * One type is shared by four blocks: the white, red and green light blocks and the blue light
	 * panel. All four save under the single id stm:full_light_block. The saved type alone
	 * therefore does not tell the colours apart; that comes from the block the entity sits on.
	 */
	public static final RegistryObject<BlockEntityType<ForgeEnergyLightableFullBlockEntity>> FULL_LIGHT_BLOCK = BLOCK_ENTITIES.register("full_light_block",
	        () -> BlockEntityType.Builder.m_155273_(ForgeEnergyLightableFullBlockEntity::new, STMBlocks.WHITE_LIGHT_BLOCK.get(), STMBlocks.RED_LIGHT_BLOCK.get(), STMBlocks.GREEN_LIGHT_BLOCK.get(), STMBlocks.BLUE_LIGHT_PANEL_BLOCK.get()).m_58966_(null));
	/**
	 * Unlike the full light type, only FLAT_WHITE_LIGHT can host this type. Adding another flat
	 * light colour means adding its block to this builder call.
	 */
	public static final RegistryObject<BlockEntityType<FlatLightBlockEntity>> FLAT_LIGHT_BLOCK = BLOCK_ENTITIES.register("flat_light_block", 
	        () -> BlockEntityType.Builder.m_155273_(FlatLightBlockEntity::new, STMBlocks.FLAT_WHITE_LIGHT.get()).m_58966_(null));
	/**
	 * The hallway ceiling light has a dedicated type that only HALLWAY_CEILING_LIGHT can host.
	 */
	public static final RegistryObject<BlockEntityType<HallwayCeilingLightBlockEntity>> HALLWAY_CEILING_LIGHT_BLOCK = BLOCK_ENTITIES.register("hallway_ceiling_light_block",
	        () -> BlockEntityType.Builder.m_155273_(HallwayCeilingLightBlockEntity::new, STMBlocks.HALLWAY_CEILING_LIGHT.get()).m_58966_(null));
	/**
	 * This transmitter belongs to the light blocks. It is registered apart from the light types
	 * themselves, so it has its own entity class and block.
	 */
	public static final RegistryObject<BlockEntityType<LightWirelessPowerTransmitterBlockEntity>> LIGHT_WIRELESS_POWER_TRANSMITTER = BLOCK_ENTITIES.register("light_wireless_power_transmitter",
			() -> BlockEntityType.Builder.m_155273_(LightWirelessPowerTransmitterBlockEntity::new, STMBlocks.LIGHT_WIRELESS_POWER_TRANSMITTER.get()).m_58966_(null));
	/**
	 * The medical coil block gets a dedicated type, separate from the medical coil transmitter
	 * that is registered further down.
	 */
	public static final RegistryObject<BlockEntityType<MedicalCoilBlockBlockEntity>> MEDICAL_COIL_BLOCK = BLOCK_ENTITIES.register("medical_coil_block",
			() -> BlockEntityType.Builder.m_155273_(MedicalCoilBlockBlockEntity::new, STMBlocks.MEDICAL_COIL_BLOCK.get()).m_58966_(null));
	/**
	 * Two emitter blocks, DEFLECTOR_EMITTER1_BLOCK and DEFLECTOR_EMITTER2_BLOCK, share this one
	 * type and the id stm:deflector_emitter_block.
	 */
	public static final RegistryObject<BlockEntityType<DeflectorEmitterBlockEntity>> DEFLECTOR_EMITTER_BLOCK = BLOCK_ENTITIES.register("deflector_emitter_block",
			() -> BlockEntityType.Builder.m_155273_(DeflectorEmitterBlockEntity::new, STMBlocks.DEFLECTOR_EMITTER1_BLOCK.get(), STMBlocks.DEFLECTOR_EMITTER2_BLOCK.get()).m_58966_(null));
	/**
	 * The medical coil transmitter has its own type, apart from MEDICAL_COIL_BLOCK and from the
	 * other transmitters.
	 */
	public static final RegistryObject<BlockEntityType<MedicalCoilWirelessPowerTransmitterBlockEntity>> MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER = BLOCK_ENTITIES.register("medical_coil_wireless_power_transmitter",
			() -> BlockEntityType.Builder.m_155273_(MedicalCoilWirelessPowerTransmitterBlockEntity::new, STMBlocks.MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER.get()).m_58966_(null));
	/**
	 * The deflector emitter transmitter is a single-block type. It is distinct from the two-block
	 * emitter type registered above.
	 */
	public static final RegistryObject<BlockEntityType<DeflectorEmitterWirelessPowerTransmitterBlockEntity>> DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER = BLOCK_ENTITIES.register("deflector_emitter_wireless_power_transmitter",
			() -> BlockEntityType.Builder.m_155273_(DeflectorEmitterWirelessPowerTransmitterBlockEntity::new, STMBlocks.DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER.get()).m_58966_(null));
	/**
	 * The replicator is a single-block type, stored as stm:replicator_block.
	 */
	public static final RegistryObject<BlockEntityType<ReplicatorBlockEntity>> REPLICATOR_BLOCK = BLOCK_ENTITIES.register("replicator_block", 
	        () -> BlockEntityType.Builder.m_155273_(ReplicatorBlockEntity::new, STMBlocks.REPLICATOR_BLOCK.get()).m_58966_(null));
	
	/**
	 * One sign type covers four blocks: the standing and wall signs in both duranium and dark
	 * duranium. Its id is "sign" within the "stm" namespace, which makes it stm:sign and keeps it
	 * separate from any other namespace's sign id.
	 */
	public static final RegistryObject<BlockEntityType<CustomSignBlockEntity>> SIGN = BLOCK_ENTITIES.register("sign", () -> BlockEntityType.Builder.m_155273_(
			CustomSignBlockEntity::new, STMBlocks.DURANIUM_SIGN.get(), STMBlocks.DURANIUM_WALL_SIGN.get(), STMBlocks.DARK_DURANIUM_SIGN.get(), STMBlocks.DARK_DURANIUM_WALL_SIGN.get())
			.m_58966_(null));
	/**
	 * The gray, blue and yellow barrels share one type saved as stm:storage_barrel_block. The
	 * colour therefore comes from the block, not from the entity type.
	 */
	public static final RegistryObject<BlockEntityType<StorageBarrelBlockEntity>> STORAGE_BARREL = BLOCK_ENTITIES.register("storage_barrel_block", 
	        () -> BlockEntityType.Builder.m_155273_(StorageBarrelBlockEntity::new, STMBlocks.GRAY_STORAGE_BARREL.get(), STMBlocks.BLUE_STORAGE_BARREL.get(), STMBlocks.YELLOW_STORAGE_BARREL.get()).m_58966_(null));
	
	
	/**
	 * Hanging signs are a separate type from SIGN, even though they use the same two materials.
	 * The four blocks are the hanging and wall-hanging variants of duranium and dark duranium, all
	 * saved under stm:hanging_sign.
	 */
	public static final RegistryObject<BlockEntityType<CustomHangingSignBlockEntity>> HANGING_SIGN = BLOCK_ENTITIES.register("hanging_sign", () -> BlockEntityType.Builder.m_155273_(
			CustomHangingSignBlockEntity::new, STMBlocks.DURANIUM_HANGING_SIGN.get(), STMBlocks.DURANIUM_WALL_HANGING_SIGN.get(), STMBlocks.DARK_DURANIUM_HANGING_SIGN.get(), STMBlocks.DARK_DURANIUM_WALL_HANGING_SIGN.get())
			.m_58966_(null));

}
