/*
 * Builds the mod's Forge configuration. The common spec holds crewman, power, phaser and wireless
 * transmit-range settings, and the client spec holds only a general section with no values. All of
 * the work runs in the class's static initializer, which walks each builder through nested
 * sections. It pushes a section, defines its values directly or through a private setup method,
 * pops back, and finally builds both specs. Every define call returns a value handle, kept in a
 * public static field. The builder forms each value's path from its stack of pushed names, so
 * every push must be matched by a pop before build() runs.
 */
package com.SoldaLix.StarTrekMod.util;

import com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanUtils.CrewmanData;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Forge scans classes with this annotation for static event handlers. Everything this class
 * prepares happens during its static initialization, not in response to an event.
 */
@Mod.EventBusSubscriber
public class Config {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Config Categories
     */
    public static final String CATEGORY_GENERAL = "general";
    /**
     * Top-level section names. Each is pushed once in the static block and popped before the next
     * top-level section is opened.
     */
    public static final String CATEGORY_CREWMAN = "crewman";
    /**
     * Parent section. Its beam_color child is pushed by setupPhaserBeamColors while this section
     * is still open, so the colors end up at phaser.beam_color.
     */
    public static final String CATEGORY_PHASER = "phaser"; //Parent
        /**
         * Child of phaser. Section names only need to be unique among siblings, because the
         * builder joins them with their parents into a full path.
         */
        public static final String SUBCATEGORY_PHASER_BEAM_COLOR = "beam_color";
    public static final String CATEGORY_PHASER_RIFLE = "phaser_rifle"; //Parent
        /**
         * Same string as the phaser's subsection. It stays distinct because it is pushed under
         * phaser_rifle, giving phaser_rifle.beam_color rather than phaser.beam_color.
         */
        public static final String SUBCATEGORY_PHASER_RIFLE_BEAM_COLOR = "beam_color";
    /**
     * Parent of one subsection per powered block or item. Each setup method pushes one of the
     * names below and pops it again, so the builder is back at power before the next call.
     */
    public static final String CATEGORY_POWER = "power";
        public static final String SUBCATEGORY_POWER_CORE_MINI_BLOCK = "core_mini_block";
        public static final String SUBCATEGORY_POWER_WARP_CORE_CENTER_BLOCK = "warp_core_center_block";
        public static final String SUBCATEGORY_POWER_WARP_CORE_UP_DOWN_BLOCK = "warp_core_up_down_block";
        public static final String SUBCATEGORY_POWER_CORE_INNER_END_BLOCK = "core_inner_end_block";
        public static final String SUBCATEGORY_POWER_WARP_CORE_CIRCUITS_BLOCK = "warp_core_circuits_block";
        public static final String SUBCATEGORY_POWER_PLASMA_CONDUIT16_BLOCK = "plasma_conduit16_block";
        public static final String SUBCATEGORY_POWER_PLASMA_CONDUIT14_BLOCK = "plasma_conduit14_block";
        public static final String SUBCATEGORY_POWER_PLASMA_CONDUIT12_BLOCK = "plasma_conduit12_block";
        public static final String SUBCATEGORY_POWER_PLASMA_CONDUIT10_BLOCK = "plasma_conduit10_block";
        public static final String SUBCATEGORY_POWER_PLASMA_INJECTOR_BLOCK = "plasma_injector_block";
        public static final String SUBCATEGORY_POWER_WARP_FIELD_COIL_BLOCK = "warp_field_coil_block";
        public static final String SUBCATEGORY_POWER_NACELLE_FIELD_GRILLE_BLOCK = "nacelle_field_grille_block";
        public static final String SUBCATEGORY_POWER_NACELLE_BLUE_BLOCK = "nacelle_blue_block";
        public static final String SUBCATEGORY_POWER_DEFLECTOR_EMITTER_BLOCK = "deflector_emitter_block";
        public static final String SUBCATEGORY_POWER_DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER = "deflector_emitter_wireless_power_transmitter";
        public static final String SUBCATEGORY_POWER_PLASMA_CONVERTER_BLOCK = "plasma_converter_block";
        public static final String SUBCATEGORY_POWER_POWER_BLOCK = "power_block";
        public static final String SUBCATEGORY_POWER_POWER_CONDUIT8_BLOCK = "power_conduit8_block";
        public static final String SUBCATEGORY_POWER_POWER_CONDUIT6_BLOCK = "power_conduit6_block";
        public static final String SUBCATEGORY_POWER_POWER_CONDUIT4_BLOCK = "power_conduit4_block";
        public static final String SUBCATEGORY_POWER_POWER_CONDUIT2_BLOCK = "power_conduit2_block";
        public static final String SUBCATEGORY_POWER_NACELLE_BUSSARD_BLOCK = "nacelle_bussard_block";
        public static final String SUBCATEGORY_POWER_BUSSARD_WIRELESS_POWER_TRANSMITTER = "bussard_wireless_power_transmitter";
        public static final String SUBCATEGORY_POWER_LIGHT_BLOCK = "light_block";
        public static final String SUBCATEGORY_POWER_LIGHT_WIRELESS_POWER_TRANSMITTER = "light_wireless_power_transmitter";
        public static final String SUBCATEGORY_POWER_MEDICAL_COIL_BLOCK = "medical_coil_block";
        public static final String SUBCATEGORY_POWER_MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER = "medical_coil_wireless_power_transmitter";
        public static final String SUBCATEGORY_POWER_WEAPONS_LOCKER = "weapons_locker";
        public static final String SUBCATEGORY_POWER_PHASER_POWER_PACK = "phaser_power_pack";
        public static final String SUBCATEGORY_POWER_PHASER_RIFLE_POWER_PACK = "phaser_rifle_power_pack";
        public static final String SUBCATEGORY_POWER_REPLICATOR_BLOCK = "replicator_block";
    /**
     * Several names in this group repeat strings from the power group, such as
     * plasma_injector_block. They become transmit_ranges.plasma_injector_block and
     * power.plasma_injector_block, so the entries do not collide.
     */
    public static final String CATEGORY_TRANSMIT_RANGE = "transmit_ranges";
        public static final String SUBCATEGORY_TRANSMIT_RANGE_PLASMA_INJECTOR_BLOCK = "plasma_injector_block";
        public static final String SUBCATEGORY_TRANSMIT_RANGE_WARP_FIELD_COIL_BLOCK = "warp_field_coil_block";
        public static final String SUBCATEGORY_TRANSMIT_RANGE_BUSSARD_WIRELESS_POWER_TRANSMITTER = "bussard_wireless_power_transmitter";
        public static final String SUBCATEGORY_TRANSMIT_RANGE_LIGHT_WIRELESS_POWER_TRANSMITTER = "light_wireless_power_transmitter";
        public static final String SUBCATEGORY_TRANSMIT_RANGE_MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER = "medical_coil_wireless_power_transmitter";
        public static final String SUBCATEGORY_TRANSMIT_RANGE_DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER = "deflector_emitter_wireless_power_transmitter";
    /**
     * Same text as CATEGORY_GENERAL, but it is pushed on CLIENT_BUILDER. It therefore names a
     * section of the client spec, not of the common one.
     */
    public static final String CLIENT_GENERAL = "general";

    /**
     * Creating the Spec Builders
     */
    private static final ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Two builders keep common and client definitions apart. Both are private, are used only in
     * the static block and the setup methods it calls, and are turned into specs once, at the end
     * of that block.
     */
    private static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Creating the Configs
     */
    public static ForgeConfigSpec COMMON_CONFIG;
    /**
     * Each spec is assigned exactly once, by a build() call at the end of the static block. Until
     * that block finishes, both fields are still null.
     */
    public static ForgeConfigSpec CLIENT_CONFIG;


    /**
     * Enum handle defined under crewman. Its allowed values are the constants of
     * CrewmanData.UniformStyle, and the default is PICARD.
     */
    public static ForgeConfigSpec.EnumValue<CrewmanData.UniformStyle> CREWMAN_DEFAULT_UNIFORM_STYLE;
    /**
     * These handles are LongValue because their defaults and bounds go past Integer.MAX_VALUE
     * (2,147,483,647). The mini core's capacity ceiling, for example, is 9,375,000,000. With a
     * long literal among the arguments, Java picks the long overload of defineInRange, which
     * returns LongValue.
     */
    public static ForgeConfigSpec.LongValue CORE_MINI_BLOCK_POWER_CAPACITY, CORE_MINI_BLOCK_POWER_PRECHARGE,
            CORE_MINI_BLOCK_POWER_RECEIVE_RATE, CORE_MINI_BLOCK_POWER_EXTRACT_RATE;
    /**
     * The warp core center has a fifth long value, the per-size extra. It is stored under the key
     * level_factor, not a key matching the field name.
     */
    public static ForgeConfigSpec.LongValue WARP_CORE_CENTER_BLOCK_POWER_CAPACITY, WARP_CORE_CENTER_BLOCK_POWER_PRECHARGE,
            WARP_CORE_CENTER_BLOCK_POWER_RECEIVE_RATE, WARP_CORE_CENTER_BLOCK_POWER_EXTRACT_RATE,
            WARP_CORE_CENTER_BLOCK_POWER_EXTRA_PER_SIZE;
    /**
     * Up/down, inner end and circuits blocks share one shape: capacity, precharge, receive rate
     * and extract rate, with identical numbers in their setup methods.
     */
    public static ForgeConfigSpec.LongValue WARP_CORE_UP_DOWN_BLOCK_POWER_CAPACITY, WARP_CORE_UP_DOWN_BLOCK_POWER_PRECHARGE,
            WARP_CORE_UP_DOWN_BLOCK_POWER_RECEIVE_RATE, WARP_CORE_UP_DOWN_BLOCK_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.LongValue CORE_INNER_END_BLOCK_POWER_CAPACITY, CORE_INNER_END_BLOCK_POWER_PRECHARGE,
            CORE_INNER_END_BLOCK_POWER_RECEIVE_RATE, CORE_INNER_END_BLOCK_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.LongValue WARP_CORE_CIRCUITS_BLOCK_POWER_CAPACITY, WARP_CORE_CIRCUITS_BLOCK_POWER_PRECHARGE,
            WARP_CORE_CIRCUITS_BLOCK_POWER_RECEIVE_RATE, WARP_CORE_CIRCUITS_BLOCK_POWER_EXTRACT_RATE;
    /**
     * One group of four handles for each plasma conduit tier. The tiers differ only in their
     * numbers, which step down by a factor of five from 16 to 10.
     */
    public static ForgeConfigSpec.LongValue PLASMA_CONDUIT16_BLOCK_POWER_CAPACITY, PLASMA_CONDUIT16_BLOCK_POWER_PRECHARGE,
            PLASMA_CONDUIT16_BLOCK_POWER_RECEIVE_RATE, PLASMA_CONDUIT16_BLOCK_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.LongValue PLASMA_CONDUIT14_BLOCK_POWER_CAPACITY, PLASMA_CONDUIT14_BLOCK_POWER_PRECHARGE,
            PLASMA_CONDUIT14_BLOCK_POWER_RECEIVE_RATE, PLASMA_CONDUIT14_BLOCK_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.LongValue PLASMA_CONDUIT12_BLOCK_POWER_CAPACITY, PLASMA_CONDUIT12_BLOCK_POWER_PRECHARGE,
            PLASMA_CONDUIT12_BLOCK_POWER_RECEIVE_RATE, PLASMA_CONDUIT12_BLOCK_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.LongValue PLASMA_CONDUIT10_BLOCK_POWER_CAPACITY, PLASMA_CONDUIT10_BLOCK_POWER_PRECHARGE,
            PLASMA_CONDUIT10_BLOCK_POWER_RECEIVE_RATE, PLASMA_CONDUIT10_BLOCK_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.LongValue PLASMA_INJECTOR_BLOCK_POWER_CAPACITY, PLASMA_INJECTOR_BLOCK_POWER_PRECHARGE,
            PLASMA_INJECTOR_BLOCK_POWER_RECEIVE_RATE, PLASMA_INJECTOR_BLOCK_POWER_EXTRACT_RATE;
    /**
     * Blocks that also list a consume rate get a fifth handle next to capacity, precharge, receive
     * and extract. The warp field coil, both nacelle blocks, the deflector emitter, the light
     * block and the medical coil do this.
     */
    public static ForgeConfigSpec.LongValue WARP_FIELD_COIL_BLOCK_POWER_CAPACITY, WARP_FIELD_COIL_BLOCK_POWER_PRECHARGE,
            WARP_FIELD_COIL_BLOCK_POWER_RECEIVE_RATE, WARP_FIELD_COIL_BLOCK_POWER_EXTRACT_RATE, WARP_FIELD_COIL_BLOCK_POWER_CONSUME_RATE;
    public static ForgeConfigSpec.LongValue NACELLE_FIELD_GRILLE_BLOCK_POWER_CAPACITY, NACELLE_FIELD_GRILLE_BLOCK_POWER_PRECHARGE,
            NACELLE_FIELD_GRILLE_BLOCK_POWER_RECEIVE_RATE, NACELLE_FIELD_GRILLE_BLOCK_POWER_EXTRACT_RATE, NACELLE_FIELD_GRILLE_BLOCK_POWER_CONSUME_RATE;
    public static ForgeConfigSpec.LongValue NACELLE_BLUE_BLOCK_POWER_CAPACITY, NACELLE_BLUE_BLOCK_POWER_PRECHARGE,
            NACELLE_BLUE_BLOCK_POWER_RECEIVE_RATE, NACELLE_BLUE_BLOCK_POWER_EXTRACT_RATE, NACELLE_BLUE_BLOCK_POWER_CONSUME_RATE;
    /**
     * The deflector emitter transmitter has no consume rate, only the four storage and transfer
     * values. The deflector emitter block that follows it has five.
     */
    public static ForgeConfigSpec.LongValue DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY, DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_PRECHARGE,
            DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_RECEIVE_RATE, DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.LongValue DEFLECTOR_EMITTER_BLOCK_POWER_CAPACITY, DEFLECTOR_EMITTER_BLOCK_POWER_PRECHARGE,
            DEFLECTOR_EMITTER_BLOCK_POWER_RECEIVE_RATE, DEFLECTOR_EMITTER_BLOCK_POWER_EXTRACT_RATE, DEFLECTOR_EMITTER_BLOCK_POWER_CONSUME_RATE;
    /**
     * The plasma converter mixes types. Its first three values are defined with long literals, so
     * they get LongValue.
     */
    public static ForgeConfigSpec.LongValue PLASMA_CONVERTER_BLOCK_POWER_CAPACITY, PLASMA_CONVERTER_BLOCK_POWER_PRECHARGE,
            PLASMA_CONVERTER_BLOCK_POWER_RECEIVE_RATE;
    /**
     * The extract rate is defined with int literals only (2,500,000, then 1 and 12,500,000). The
     * int overload of defineInRange applies, so this field must be IntValue even though its
     * siblings are long.
     */
    public static ForgeConfigSpec.IntValue PLASMA_CONVERTER_BLOCK_POWER_EXTRACT_RATE;
    /**
     * From here on, every power value fits in an int. Each define call uses only int literals and
     * returns IntValue, and the largest bound among these handles is 2,500,000 (power conduit 8).
     */
    public static ForgeConfigSpec.IntValue POWER_BLOCK_POWER_CAPACITY, POWER_BLOCK_POWER_PRECHARGE,
            POWER_BLOCK_POWER_RECEIVE_RATE, POWER_BLOCK_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.IntValue POWER_CONDUIT8_BLOCK_POWER_CAPACITY, POWER_CONDUIT8_BLOCK_POWER_PRECHARGE,
            POWER_CONDUIT8_BLOCK_POWER_RECEIVE_RATE, POWER_CONDUIT8_BLOCK_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.IntValue POWER_CONDUIT6_BLOCK_POWER_CAPACITY, POWER_CONDUIT6_BLOCK_POWER_PRECHARGE,
            POWER_CONDUIT6_BLOCK_POWER_RECEIVE_RATE, POWER_CONDUIT6_BLOCK_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.IntValue POWER_CONDUIT4_BLOCK_POWER_CAPACITY, POWER_CONDUIT4_BLOCK_POWER_PRECHARGE,
            POWER_CONDUIT4_BLOCK_POWER_RECEIVE_RATE, POWER_CONDUIT4_BLOCK_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.IntValue POWER_CONDUIT2_BLOCK_POWER_CAPACITY, POWER_CONDUIT2_BLOCK_POWER_PRECHARGE,
            POWER_CONDUIT2_BLOCK_POWER_RECEIVE_RATE, POWER_CONDUIT2_BLOCK_POWER_EXTRACT_RATE;
    /**
     * The bussard transmitter stores power with four values, while the nacelle bussard block next
     * to it also has a consume rate.
     */
    public static ForgeConfigSpec.IntValue BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY, BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_PRECHARGE,
            BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_RECEIVE_RATE, BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.IntValue NACELLE_BUSSARD_BLOCK_POWER_CAPACITY, NACELLE_BUSSARD_BLOCK_POWER_PRECHARGE,
            NACELLE_BUSSARD_BLOCK_POWER_RECEIVE_RATE, NACELLE_BUSSARD_BLOCK_POWER_EXTRACT_RATE, NACELLE_BUSSARD_BLOCK_POWER_CONSUME_RATE;
    public static ForgeConfigSpec.IntValue LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY, LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_PRECHARGE,
            LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_RECEIVE_RATE, LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.IntValue LIGHT_BLOCK_POWER_CAPACITY, LIGHT_BLOCK_POWER_PRECHARGE,
            LIGHT_BLOCK_POWER_RECEIVE_RATE, LIGHT_BLOCK_POWER_EXTRACT_RATE, LIGHT_BLOCK_POWER_CONSUME_RATE;
    public static ForgeConfigSpec.IntValue MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY, MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_PRECHARGE,
            MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_RECEIVE_RATE, MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE;
    public static ForgeConfigSpec.IntValue MEDICAL_COIL_BLOCK_POWER_CAPACITY, MEDICAL_COIL_BLOCK_POWER_PRECHARGE,
            MEDICAL_COIL_BLOCK_POWER_RECEIVE_RATE, MEDICAL_COIL_BLOCK_POWER_EXTRACT_RATE, MEDICAL_COIL_BLOCK_POWER_CONSUME_RATE;
    /**
     * The weapons locker has the usual four int power values plus the boolean handle on the next
     * field.
     */
    public static ForgeConfigSpec.IntValue WEAPONS_LOCKER_POWER_CAPACITY, WEAPONS_LOCKER_POWER_PRECHARGE,
            WEAPONS_LOCKER_POWER_RECEIVE_RATE, WEAPONS_LOCKER_POWER_EXTRACT_RATE;
    /**
     * Boolean toggle defined inside the weapons_locker subsection under power. It defaults to
     * false.
     */
    public static ForgeConfigSpec.BooleanValue WEAPONS_LOCKER_CHARGE_EVEN_IF_NO_ENERGY;
    /**
     * Power packs use one transfer_rate instead of separate receive and extract rates. Their
     * precharge also cannot go below 1.
     */
    public static ForgeConfigSpec.IntValue PHASER_POWER_PACK_CAPACITY, PHASER_POWER_PACK_PRECHARGE, PHASER_POWER_PACK_TRANSFER_RATE;
    public static ForgeConfigSpec.IntValue PHASER_RIFLE_POWER_PACK_CAPACITY, PHASER_RIFLE_POWER_PACK_PRECHARGE, PHASER_RIFLE_POWER_PACK_TRANSFER_RATE;
    /**
     * The replicator has two consume rates, one for idle and one for replicating, next to its four
     * storage and transfer values.
     */
    public static ForgeConfigSpec.IntValue REPLICATOR_BLOCK_POWER_CAPACITY, REPLICATOR_BLOCK_POWER_PRECHARGE,
            REPLICATOR_BLOCK_POWER_RECEIVE_RATE, REPLICATOR_BLOCK_POWER_EXTRACT_RATE,
            REPLICATOR_BLOCK_POWER_IDLE_CONSUME_RATE, REPLICATOR_BLOCK_POWER_REPLICATING_CONSUME_RATE;
    /**
     * Defined under phaser rather than power, so its path is phaser.base_power.
     */
    public static ForgeConfigSpec.IntValue PHASER_POWER_USAGE_BASE;
    /**
     * Both use the key range. Their paths differ only by parent section: phaser.range and
     * phaser_rifle.range.
     */
    public static ForgeConfigSpec.IntValue PHASER_RANGE, PHASER_RIFLE_RANGE;
    /**
     * Defined under phaser with key require_tags, defaulting to false.
     */
    public static ForgeConfigSpec.BooleanValue PHASER_REQUIRE_TAGS;
    /**
     * Colors are ints holding 0xRRGGBB, and the config file shows them in decimal. The default
     * inner color 0xFDF5CE, for instance, is 253*65536 + 245*256 + 206 = 16643534.
     */
    public static ForgeConfigSpec.IntValue PHASER_BEAM_COLOR_INNER,
            PHASER_BEAM_COLOR_OUTER,
            PHASER_BEAM_COLOR_GLOW,
            PHASER_RIFLE_BEAM_COLOR_INNER,
            PHASER_RIFLE_BEAM_COLOR_OUTER,
            PHASER_RIFLE_BEAM_COLOR_GLOW;
    /**
     * The plasma injector and warp field coil each have three ranges (vertical, on-axis and
     * off-axis horizontal). The bussard transmitter has two (vertical and horizontal), and the
     * light, medical coil and deflector transmitters have one each.
     */
    public static ForgeConfigSpec.IntValue PLASMA_INJECTOR_TRANSMIT_RANGE_VERT,
            PLASMA_INJECTOR_TRANSMIT_RANGE_HORIZ_AXIS,
            PLASMA_INJECTOR_TRANSMIT_RANGE_HORIZ_OFF_AXIS,
            WARP_FIELD_COIL_TRANSMIT_RANGE_VERT,
            WARP_FIELD_COIL_TRANSMIT_RANGE_HORIZ_AXIS,
            WARP_FIELD_COIL_TRANSMIT_RANGE_HORIZ_OFF_AXIS,
            BUSSARD_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE_VERT,
            BUSSARD_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE_HORIZ,
            LIGHT_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE,
            MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE,
            DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE;

    static {

        // The general section is pushed and popped with no define in between. It carries only its
        // comment and holds no values.
        COMMON_BUILDER.comment("General settings").push(CATEGORY_GENERAL);
        COMMON_BUILDER.pop();

        // comment() attaches its text to the next push or define call, here the crewman section
        // header. The enum inside it is therefore stored at crewman.uniform_style.
        COMMON_BUILDER.comment("Crewman Settings").push(CATEGORY_CREWMAN);
        CREWMAN_DEFAULT_UNIFORM_STYLE = COMMON_BUILDER.comment("Default Uniform Style for Crewman")
                .defineEnum("uniform_style", CrewmanData.UniformStyle.PICARD);
        COMMON_BUILDER.pop();

        // Every setup call below pushes exactly one subsection and pops it before returning, so
        // the builder is always back at power between calls. Their order does not change any
        // value's path.
        COMMON_BUILDER.comment("Power settings").push(CATEGORY_POWER);
        setupCoreMiniBlockPower();
        setupWarpCoreCenterBlockPower();
        setupWarpCoreUpDownBlockPower();
        setupCoreInnerEndBlockPower();
        setupWarpCoreCircuitsBlockPower();
        setupPlasmaConduit16BlockPower();
        setupPlasmaConduit14BlockPower();
        setupPlasmaConduit12BlockPower();
        setupPlasmaConduit10BlockPower();
        setupPlasmaInjectorBlockPower();
        setupWarpFieldCoilBlockPower();
        setupNacelleFieldGrilleBlockPower();
        setupNacelleBlueBlockPower();
        setupDeflectorEmitterWirelessPowerTransmitterPower();
        setupDeflectorEmitterBlockPower();
        setupPlasmaConverterBlockPower();
        setupPowerBlockPower();
        setupPowerConduit8BlockPower();
        setupPowerConduit6BlockPower();
        setupPowerConduit4BlockPower();
        setupPowerConduit2BlockPower();
        setupBussardWirelessPowerTransmitterPower();
        setupNacelleBussardBlockPower();
        setupLightWirelessPowerTransmitterPower();
        setupLightBlockPower();
        setupMedicalCoilWirelessPowerTransmitterPower();
        setupMedicalCoilBlockPower();
        setupWeaponsLockerPower();
        setupPhaserPowerPackPower();
        setupPhaserRiflePowerPackPower();
        setupReplicatorBlockPower();
        // Closes power. Without this pop, the phaser section and everything after it would nest
        // under power.
        COMMON_BUILDER.pop();

        COMMON_BUILDER.comment("Phaser settings").push(CATEGORY_PHASER);
        // Key range under phaser: default 50, bounded from 1 to 100.
        PHASER_RANGE = COMMON_BUILDER.comment("Range of Phaser")
                .defineInRange("range", 50, 1, 100);
        PHASER_REQUIRE_TAGS = COMMON_BUILDER.comment("Require Tags for Phaser Use")
                .define("require_tags", false);

        // Bounded from 1 to 5 with a default of 1. The comment gives the unit as power per tick.
        PHASER_POWER_USAGE_BASE = COMMON_BUILDER.comment("Base power usage of phaser per tick")
                .defineInRange("base_power", 1, 1, 5);

        // Called while phaser is still open so the colors land under phaser.beam_color. It must
        // run before the pop on the next line.
        setupPhaserBeamColors();
        COMMON_BUILDER.pop();

        COMMON_BUILDER.comment("Phaser Rifle settings").push(CATEGORY_PHASER_RIFLE);
        // Same key as the phaser's range, but under phaser_rifle: default 150, bounded from 1 to
        // 200.
        PHASER_RIFLE_RANGE = COMMON_BUILDER.comment("Range of Phaser Rifle")
                .defineInRange("range", 150, 1, 200);

        // Called before the pop below so the rifle colors nest under phaser_rifle.beam_color. The
        // method pops only its own subsection.
        setupPhaserRifleBeamColors();
        COMMON_BUILDER.pop();

        // Transmit ranges reuse subsection names from the power group. They stay apart because
        // this section is a separate parent.
        COMMON_BUILDER.comment("Transmit Ranges").push(CATEGORY_TRANSMIT_RANGE);
        setupPlasmaInjectorRanges();
        setupWarpCoilRanges();
        setupBussardWirelessPowerTransmitterRanges();
        setupLightWirelessPowerTransmitterRanges();
        setupMedicalCoilWirelessPowerTransmitterRanges();
        setupDeflectorEmitterWirelessPowerTransmitterRanges();
        COMMON_BUILDER.pop();

        // The client builder gets its own general section, again with no values defined between
        // push and pop.
        CLIENT_BUILDER.comment("General Settings").push(CLIENT_GENERAL);
        CLIENT_BUILDER.pop();

        // The specs are built last, after every top-level pop, so each value defined above is part
        // of its spec, including those from the setup methods. Any value defined after this line
        // would fall outside COMMON_CONFIG.
        COMMON_CONFIG = COMMON_BUILDER.build();
        CLIENT_CONFIG = CLIENT_BUILDER.build();
    }

    /**
     * Defines power.core_mini_block. Capacity and precharge both default to 1,875,000,000, and
     * their ceiling is five times that, 9,375,000,000. The extract rate starts at 312,500,000 with
     * a ceiling of 1,562,500,000, again five times the default.
     */
    private static void setupCoreMiniBlockPower(){
        COMMON_BUILDER.comment("Mini Core Block Power Settings").push(SUBCATEGORY_POWER_CORE_MINI_BLOCK);

        CORE_MINI_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Mini Core Block")
                .defineInRange("capacity", 1_875_000_000L, 1, 9_375_000_000L);
        // Precharge and capacity are each checked only against their own bounds. A capacity of 1
        // with a precharge of 9,000,000,000 would pass the spec, so the rule in the comment text
        // depends on the values entered.
        CORE_MINI_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Mini Core Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 1_875_000_000L, 0, 9_375_000_000L);
        // The receive rate defaults to 0, and its lower bound is also 0, unlike the extract rate,
        // whose minimum is 1.
        CORE_MINI_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Mini Core Block")
                .defineInRange("receive_rate", 0L, 0, 1_562_500_000L);
        CORE_MINI_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Mini Core Block")
                .defineInRange("extract_rate", 312_500_000L, 1, 1_562_500_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.warp_core_center_block. Capacity and precharge default to 46,875,000,000, with
     * a ceiling of 234,375,000,000 (five times the default). The extract rate defaults to
     * 3,125,000,000 with a ceiling of 15,625,000,000, and the receive rate defaults to 0.
     */
    private static void setupWarpCoreCenterBlockPower(){
        COMMON_BUILDER.comment("Warp Core Center Block Power Settings").push(SUBCATEGORY_POWER_WARP_CORE_CENTER_BLOCK);

        WARP_CORE_CENTER_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Warp Core Center Block")
                .defineInRange("capacity", 46_875_000_000L, 1, 234_375_000_000L);
        WARP_CORE_CENTER_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Warp Core Center Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 46_875_000_000L, 0, 234_375_000_000L);
        WARP_CORE_CENTER_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Warp Core Center Block")
                .defineInRange("receive_rate", 0L, 0, 15_625_000_000L);
        WARP_CORE_CENTER_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Warp Core Center Block")
                .defineInRange("extract_rate", 3_125_000_000L, 1, 15_625_000_000L);
        // level_factor defaults to 1,562,500,000 and may be set to 0. Its ceiling, 39,062,500,000,
        // is twenty-five times the default.
        WARP_CORE_CENTER_BLOCK_POWER_EXTRA_PER_SIZE = COMMON_BUILDER.comment("Extra amount of power per additional up/down block set for Warp Core Center Block")
                .defineInRange("level_factor", 1_562_500_000L, 0, 39_062_500_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.warp_core_up_down_block. Capacity, receive rate and extract rate all default
     * to 7,812,500,000 with a ceiling of 39,062,500,000 (five times the default), and precharge
     * defaults to 0.
     */
    private static void setupWarpCoreUpDownBlockPower(){
        COMMON_BUILDER.comment("Warp Core Up/Down Block Power Settings").push(SUBCATEGORY_POWER_WARP_CORE_UP_DOWN_BLOCK);

        WARP_CORE_UP_DOWN_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Warp Core Up/Down Block")
                .defineInRange("capacity", 7_812_500_000L, 1, 39_062_500_000L);
        WARP_CORE_UP_DOWN_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Warp Core Up/Down Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 39_062_500_000L);
        // Unlike the center block, this receive rate has a nonzero default, though it may still be
        // lowered to 0.
        WARP_CORE_UP_DOWN_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Warp Core Up/Down Block")
                .defineInRange("receive_rate", 7_812_500_000L, 0, 39_062_500_000L);
        WARP_CORE_UP_DOWN_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Warp Core Up/Down Block")
                .defineInRange("extract_rate", 7_812_500_000L, 1, 39_062_500_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Uses exactly the same keys and numbers as the up/down block, but under
     * power.core_inner_end_block.
     */
    private static void setupCoreInnerEndBlockPower(){
        COMMON_BUILDER.comment("Core Inner End Block Power Settings").push(SUBCATEGORY_POWER_CORE_INNER_END_BLOCK);

        CORE_INNER_END_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Core Inner End Block")
                .defineInRange("capacity", 7_812_500_000L, 1, 39_062_500_000L);
        CORE_INNER_END_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Core Inner End Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 39_062_500_000L);
        CORE_INNER_END_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Core Inner End Block")
                .defineInRange("receive_rate", 7_812_500_000L, 0, 39_062_500_000L);
        CORE_INNER_END_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Core Inner End Block")
                .defineInRange("extract_rate", 7_812_500_000L, 1, 39_062_500_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Same keys and numbers again, this time under power.warp_core_circuits_block.
     */
    private static void setupWarpCoreCircuitsBlockPower(){
        COMMON_BUILDER.comment("Warp Core Circuits Block Power Settings").push(SUBCATEGORY_POWER_WARP_CORE_CIRCUITS_BLOCK);

        WARP_CORE_CIRCUITS_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Warp Core Circuits Block")
                .defineInRange("capacity", 7_812_500_000L, 1, 39_062_500_000L);
        WARP_CORE_CIRCUITS_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Warp Core Circuits Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 39_062_500_000L);
        WARP_CORE_CIRCUITS_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Warp Core Circuits Block")
                .defineInRange("receive_rate", 7_812_500_000L, 0, 39_062_500_000L);
        WARP_CORE_CIRCUITS_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Warp Core Circuits Block")
                .defineInRange("extract_rate", 7_812_500_000L, 1, 39_062_500_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Plasma conduit tiers shrink by a factor of five: tier 16 defaults to 7,812,500,000, tier 14
     * to 1,562,500,000, tier 12 to 312,500,000 and tier 10 to 62,500,000. Each tier's ceiling
     * equals the next larger tier's default.
     */
    private static void setupPlasmaConduit16BlockPower(){
        COMMON_BUILDER.comment("Plasma Conduit16 Block Power Settings").push(SUBCATEGORY_POWER_PLASMA_CONDUIT16_BLOCK);

        PLASMA_CONDUIT16_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Plasma Conduit16 Block")
                .defineInRange("capacity", 7_812_500_000L, 1, 39_062_500_000L);
        PLASMA_CONDUIT16_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Plasma Conduit16 Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 39_062_500_000L);
        // Unlike the core blocks above, a conduit's receive rate has a minimum of 1, so 0 is
        // outside its range.
        PLASMA_CONDUIT16_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Plasma Conduit16 Block")
                .defineInRange("receive_rate", 7_812_500_000L, 1, 39_062_500_000L);
        PLASMA_CONDUIT16_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Plasma Conduit16 Block")
                .defineInRange("extract_rate", 7_812_500_000L, 1, 39_062_500_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Tier 14: defaults of 1,562,500,000 and a ceiling of 7,812,500,000, which is tier 16's
     * default.
     */
    private static void setupPlasmaConduit14BlockPower(){
        COMMON_BUILDER.comment("Plasma Conduit14 Block Power Settings").push(SUBCATEGORY_POWER_PLASMA_CONDUIT14_BLOCK);

        PLASMA_CONDUIT14_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Plasma Conduit14 Block")
                .defineInRange("capacity", 1_562_500_000L, 1, 7_812_500_000L);
        PLASMA_CONDUIT14_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Plasma Conduit14 Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 7_812_500_000L);
        PLASMA_CONDUIT14_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Plasma Conduit14 Block")
                .defineInRange("receive_rate", 1_562_500_000L, 1, 7_812_500_000L);
        PLASMA_CONDUIT14_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Plasma Conduit14 Block")
                .defineInRange("extract_rate", 1_562_500_000L, 1, 7_812_500_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Tier 12: defaults of 312,500,000 and a ceiling of 1,562,500,000, which is tier 14's default.
     */
    private static void setupPlasmaConduit12BlockPower(){
        COMMON_BUILDER.comment("Plasma Conduit12 Block Power Settings").push(SUBCATEGORY_POWER_PLASMA_CONDUIT12_BLOCK);

        PLASMA_CONDUIT12_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Plasma Conduit12 Block")
                .defineInRange("capacity", 312_500_000L, 1, 1_562_500_000L);
        PLASMA_CONDUIT12_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Plasma Conduit12 Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 1_562_500_000L);
        PLASMA_CONDUIT12_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Plasma Conduit12 Block")
                .defineInRange("receive_rate", 312_500_000L, 1, 1_562_500_000L);
        PLASMA_CONDUIT12_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Plasma Conduit12 Block")
                .defineInRange("extract_rate", 312_500_000L, 1, 1_562_500_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Tier 10: defaults of 62,500,000 and a ceiling of 312,500,000, which is tier 12's default.
     */
    private static void setupPlasmaConduit10BlockPower(){
        COMMON_BUILDER.comment("Plasma Conduit10 Block Power Settings").push(SUBCATEGORY_POWER_PLASMA_CONDUIT10_BLOCK);

        PLASMA_CONDUIT10_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Plasma Conduit10 Block")
                .defineInRange("capacity", 62_500_000L, 1, 312_500_000L);
        PLASMA_CONDUIT10_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Plasma Conduit10 Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 312_500_000L);
        PLASMA_CONDUIT10_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Plasma Conduit10 Block")
                .defineInRange("receive_rate", 62_500_000L, 1, 312_500_000L);
        PLASMA_CONDUIT10_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Plasma Conduit10 Block")
                .defineInRange("extract_rate", 62_500_000L, 1, 312_500_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.plasma_injector_block. Capacity, receive rate and extract rate default to
     * 50,000,000 with a ceiling of 250,000,000, and precharge defaults to 0.
     */
    private static void setupPlasmaInjectorBlockPower(){
        COMMON_BUILDER.comment("Plasma Injector Block Power Settings").push(SUBCATEGORY_POWER_PLASMA_INJECTOR_BLOCK);

        PLASMA_INJECTOR_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Plasma Injector Block")
                .defineInRange("capacity", 50_000_000L, 1, 250_000_000L);
        PLASMA_INJECTOR_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Plasma Injector Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 250_000_000L);
        PLASMA_INJECTOR_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Plasma Injector Block")
                .defineInRange("receive_rate", 50_000_000L, 1, 250_000_000L);
        PLASMA_INJECTOR_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Plasma Injector Block")
                .defineInRange("extract_rate", 50_000_000L, 1, 250_000_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.warp_field_coil_block. Capacity and receive rate default to 2,500,000 (ceiling
     * 12,500,000), while extract and consume rates default to 1,700,000 (ceiling 8,500,000).
     */
    private static void setupWarpFieldCoilBlockPower(){
        COMMON_BUILDER.comment("Warp Field Coil Block Power Settings").push(SUBCATEGORY_POWER_WARP_FIELD_COIL_BLOCK);

        WARP_FIELD_COIL_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Warp Field Coil Block")
                .defineInRange("capacity", 2_500_000L, 1, 12_500_000L);
        // This precharge accepts only 0 to 100, a far narrower range than the capacity's.
        WARP_FIELD_COIL_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Warp Field Coil Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 100L);
        WARP_FIELD_COIL_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Warp Field Coil Block")
                .defineInRange("receive_rate", 2_500_000L, 1, 12_500_000L);
        WARP_FIELD_COIL_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Warp Field Coil Block")
                .defineInRange("extract_rate", 1_700_000L, 1, 8_500_000L);
        WARP_FIELD_COIL_BLOCK_POWER_CONSUME_RATE = COMMON_BUILDER.comment("Consume Rate of Warp Field Coil Block")
                .defineInRange("consume_rate", 1_700_000L, 1, 8_500_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.nacelle_field_grille_block. Capacity and receive rate default to 187,500
     * (ceiling 937,500), while extract and consume rates default to 170,000 (ceiling 850,000).
     */
    private static void setupNacelleFieldGrilleBlockPower(){
        COMMON_BUILDER.comment("Nacelle Field Grille Block Power Settings").push(SUBCATEGORY_POWER_NACELLE_FIELD_GRILLE_BLOCK);

        NACELLE_FIELD_GRILLE_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Nacelle Field Grille Block")
                .defineInRange("capacity", 187_500L, 1, 937_500L);
        NACELLE_FIELD_GRILLE_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Nacelle Field Grille Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 937_500L);
        NACELLE_FIELD_GRILLE_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Nacelle Field Grille Block")
                .defineInRange("receive_rate", 187_500L, 1, 937_500L);
        NACELLE_FIELD_GRILLE_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Nacelle Field Grille Block")
                .defineInRange("extract_rate", 170_000L, 1, 850_000L);
        NACELLE_FIELD_GRILLE_BLOCK_POWER_CONSUME_RATE = COMMON_BUILDER.comment("Consume Rate of Nacelle Field Grille Block")
                .defineInRange("consume_rate", 170_000L, 1, 850_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Same keys and numbers as the field grille block, under power.nacelle_blue_block.
     */
    private static void setupNacelleBlueBlockPower(){
        COMMON_BUILDER.comment("Nacelle Blue Block Power Settings").push(SUBCATEGORY_POWER_NACELLE_BLUE_BLOCK);

        NACELLE_BLUE_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Nacelle Blue Block")
                .defineInRange("capacity", 187_500L, 1, 937_500L);
        NACELLE_BLUE_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Nacelle Blue Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 937_500L);
        NACELLE_BLUE_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Nacelle Blue Block")
                .defineInRange("receive_rate", 187_500L, 1, 937_500L);
        NACELLE_BLUE_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Nacelle Blue Block")
                .defineInRange("extract_rate", 170_000L, 1, 850_000L);
        NACELLE_BLUE_BLOCK_POWER_CONSUME_RATE = COMMON_BUILDER.comment("Consume Rate of Nacelle Blue Block")
                .defineInRange("consume_rate", 170_000L, 1, 850_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.deflector_emitter_wireless_power_transmitter. Capacity and receive rate
     * default to 25,000,000 (ceiling 125,000,000), and the extract rate defaults to 20,000,000
     * (ceiling 100,000,000).
     */
    private static void setupDeflectorEmitterWirelessPowerTransmitterPower(){
        COMMON_BUILDER.comment("Deflector Emitter Wireless Power Transmitter Power Settings").push(SUBCATEGORY_POWER_DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER);

        DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Deflector Emitter Wireless Power Transmitter")
                .defineInRange("capacity", 25_000_000L, 1, 125_000_000L);
        DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Deflector Emitter Wireless Power Transmitter actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 125_000_000L);
        DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Deflector Emitter Wireless Power Transmitter")
                .defineInRange("receive_rate", 25_000_000L, 1, 125_000_000L);
        DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Deflector Emitter Wireless Power Transmitter")
                .defineInRange("extract_rate", 20_000_000L, 1, 100_000_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.deflector_emitter_block. Capacity and receive rate default to 100,000 (ceiling
     * 500,000), while extract and consume rates default to 95,000 (ceiling 475,000).
     */
    private static void setupDeflectorEmitterBlockPower(){
        COMMON_BUILDER.comment("Deflector Emitter Block Power Settings").push(SUBCATEGORY_POWER_DEFLECTOR_EMITTER_BLOCK);

        DEFLECTOR_EMITTER_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Deflector Emitter Block")
                .defineInRange("capacity", 100_000L, 1, 500_000L);
        DEFLECTOR_EMITTER_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Deflector Emitter Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 500_000L);
        DEFLECTOR_EMITTER_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Deflector Emitter Block")
                .defineInRange("receive_rate", 100_000L, 1, 500_000L);
        DEFLECTOR_EMITTER_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Deflector Emitter Block")
                .defineInRange("extract_rate", 95_000L, 1, 475_000L);
        DEFLECTOR_EMITTER_BLOCK_POWER_CONSUME_RATE = COMMON_BUILDER.comment("Consume Rate of Deflector Emitter Block")
                .defineInRange("consume_rate", 95_000L, 1, 475_000L);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.plasma_converter_block. All four values except precharge default to 2,500,000
     * with a ceiling of 12,500,000, and precharge defaults to 0.
     */
    private static void setupPlasmaConverterBlockPower(){
        COMMON_BUILDER.comment("Plasma Converter Block Power Settings").push(SUBCATEGORY_POWER_PLASMA_CONVERTER_BLOCK);

        PLASMA_CONVERTER_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Plasma Converter Block")
                .defineInRange("capacity", 2_500_000L, 1, 12_500_000L);
        PLASMA_CONVERTER_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Plasma Converter Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0L, 0, 12_500_000L);
        PLASMA_CONVERTER_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Plasma Converter Block")
                .defineInRange("receive_rate", 2_500_000L, 1, 12_500_000L);
        PLASMA_CONVERTER_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Plasma Converter Block")
                .defineInRange("extract_rate", 2_500_000, 1, 12_500_000);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.power_block. The precharge default equals the capacity default, 100,000, and
     * the receive rate defaults to 0, which its range allows.
     */
    private static void setupPowerBlockPower(){
        COMMON_BUILDER.comment("Power Block Power Settings").push(SUBCATEGORY_POWER_POWER_BLOCK);

        POWER_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Power Block")
                .defineInRange("capacity", 100_000, 1, 500_000);
        POWER_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Power Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 100_000, 0, 500_000);
        POWER_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Power Block")
                .defineInRange("receive_rate", 0, 0, 500_000);
        POWER_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Power Block")
                .defineInRange("extract_rate", 100_000, 1, 500_000);

        COMMON_BUILDER.pop();
    }

    /**
     * Power conduit tiers also step by a factor of five: 500,000, 100,000, 20,000 and 4,000. Each
     * tier's ceiling equals the next larger tier's default, so tier 6's ceiling of 500,000 matches
     * tier 8's default.
     */
    private static void setupPowerConduit8BlockPower(){
        COMMON_BUILDER.comment("Power Conduit8 Block Power Settings").push(SUBCATEGORY_POWER_POWER_CONDUIT8_BLOCK);

        POWER_CONDUIT8_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Power Conduit8 Block")
                .defineInRange("capacity", 500_000, 1, 2_500_000);
        POWER_CONDUIT8_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Power Conduit8 Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0, 0, 2_500_000);
        POWER_CONDUIT8_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Power Conduit8 Block")
                .defineInRange("receive_rate", 500_000, 1, 2_500_000);
        POWER_CONDUIT8_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Power Conduit8 Block")
                .defineInRange("extract_rate", 500_000, 1, 2_500_000);

        COMMON_BUILDER.pop();
    }

    /**
     * Tier 6: defaults of 100,000 and a ceiling of 500,000, which is tier 8's default.
     */
    private static void setupPowerConduit6BlockPower(){
        COMMON_BUILDER.comment("Power Conduit6 Block Power Settings").push(SUBCATEGORY_POWER_POWER_CONDUIT6_BLOCK);

        POWER_CONDUIT6_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Power Conduit6 Block")
                .defineInRange("capacity", 100_000, 1, 500_000);
        POWER_CONDUIT6_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Power Conduit6 Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0, 0, 500_000);
        POWER_CONDUIT6_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Power Conduit6 Block")
                .defineInRange("receive_rate", 100_000, 1, 500_000);
        POWER_CONDUIT6_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Power Conduit6 Block")
                .defineInRange("extract_rate", 100_000, 1, 500_000);

        COMMON_BUILDER.pop();
    }

    /**
     * Tier 4: defaults of 20,000 and a ceiling of 100,000, which is tier 6's default.
     */
    private static void setupPowerConduit4BlockPower(){
        COMMON_BUILDER.comment("Power Conduit4 Block Power Settings").push(SUBCATEGORY_POWER_POWER_CONDUIT4_BLOCK);

        POWER_CONDUIT4_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Power Conduit4 Block")
                .defineInRange("capacity", 20_000, 1, 100_000);
        POWER_CONDUIT4_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Power Conduit4 Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0, 0, 100_000);
        POWER_CONDUIT4_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Power Conduit4 Block")
                .defineInRange("receive_rate", 20_000, 1, 100_000);
        POWER_CONDUIT4_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Power Conduit4 Block")
                .defineInRange("extract_rate", 20_000, 1, 100_000);

        COMMON_BUILDER.pop();
    }

    /**
     * Tier 2: defaults of 4,000 and a ceiling of 20,000, which is tier 4's default.
     */
    private static void setupPowerConduit2BlockPower(){
        COMMON_BUILDER.comment("Power Conduit2 Block Power Settings").push(SUBCATEGORY_POWER_POWER_CONDUIT2_BLOCK);

        POWER_CONDUIT2_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Power Conduit2 Block")
                .defineInRange("capacity", 4_000, 1, 20_000);
        POWER_CONDUIT2_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Power Conduit2 Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0, 0, 20_000);
        POWER_CONDUIT2_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Power Conduit2 Block")
                .defineInRange("receive_rate", 4_000, 1, 20_000);
        POWER_CONDUIT2_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Power Conduit2 Block")
                .defineInRange("extract_rate", 4_000, 1, 20_000);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.bussard_wireless_power_transmitter. Capacity, receive rate and extract rate
     * default to 20,000 with a ceiling of 100,000.
     */
    private static void setupBussardWirelessPowerTransmitterPower(){
        COMMON_BUILDER.comment("Bussard Wireless Power Transmitter Power Settings").push(SUBCATEGORY_POWER_BUSSARD_WIRELESS_POWER_TRANSMITTER);

        BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Bussard Wireless Power Transmitter")
                .defineInRange("capacity", 20_000, 1, 100_000);
        BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Bussard Wireless Power Transmitter actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0, 0, 100_000);
        BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Bussard Wireless Power Transmitter")
                .defineInRange("receive_rate", 20_000, 1, 100_000);
        BUSSARD_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Bussard Wireless Power Transmitter")
                .defineInRange("extract_rate", 20_000, 1, 100_000);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.nacelle_bussard_block. Capacity and all three rates default to 400 with a
     * ceiling of 2,000.
     */
    private static void setupNacelleBussardBlockPower(){
        COMMON_BUILDER.comment("Nacelle Bussard Block Power Settings").push(SUBCATEGORY_POWER_NACELLE_BUSSARD_BLOCK);

        NACELLE_BUSSARD_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Nacelle Bussard Block")
                .defineInRange("capacity", 400, 1, 2_000);
        NACELLE_BUSSARD_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Nacelle Bussard Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0, 0, 2_000);
        NACELLE_BUSSARD_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Nacelle Bussard Block")
                .defineInRange("receive_rate", 400, 1, 2_000);
        NACELLE_BUSSARD_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Nacelle Bussard Block")
                .defineInRange("extract_rate", 400, 1, 2_000);
        NACELLE_BUSSARD_BLOCK_POWER_CONSUME_RATE = COMMON_BUILDER.comment("Consume Rate of Nacelle Bussard Block")
                .defineInRange("consume_rate", 400, 1, 2_000);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.light_wireless_power_transmitter. Capacity and rates default to 800 with a
     * ceiling of 4,000.
     */
    private static void setupLightWirelessPowerTransmitterPower(){
        COMMON_BUILDER.comment("Light Wireless Power Transmitter Power Settings").push(SUBCATEGORY_POWER_LIGHT_WIRELESS_POWER_TRANSMITTER);

        LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Light Wireless Power Transmitter")
                .defineInRange("capacity", 800, 1, 4_000);
        LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Light Wireless Power Transmitter actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0, 0, 4_000);
        LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Light Wireless Power Transmitter")
                .defineInRange("receive_rate", 800, 1, 4_000);
        LIGHT_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Light Wireless Power Transmitter")
                .defineInRange("extract_rate", 800, 1, 4_000);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.light_block. Capacity and every rate default to 1 and may go up to 5, the
     * smallest scale in the power group.
     */
    private static void setupLightBlockPower(){
        COMMON_BUILDER.comment("Light Block Power Settings").push(SUBCATEGORY_POWER_LIGHT_BLOCK);

        LIGHT_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Light Block")
                .defineInRange("capacity", 1, 1, 5);
        LIGHT_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Light Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0, 0, 5);
        LIGHT_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Light Block")
                .defineInRange("receive_rate", 1, 1, 5);
        LIGHT_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Light Block")
                .defineInRange("extract_rate", 1, 1, 5);
        LIGHT_BLOCK_POWER_CONSUME_RATE = COMMON_BUILDER.comment("Consume Rate of Light Block")
                .defineInRange("consume_rate", 1, 1, 5);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.medical_coil_wireless_power_transmitter. Capacity and rates default to 255
     * with a ceiling of 1,275 (five times the default).
     */
    private static void setupMedicalCoilWirelessPowerTransmitterPower(){
        COMMON_BUILDER.comment("Medical Coil Wireless Power Transmitter Power Settings").push(SUBCATEGORY_POWER_MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER);

        MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Medical Coil Wireless Power Transmitter")
                .defineInRange("capacity", 255, 1, 1_275);
        MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Medical Coil Wireless Power Transmitter actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0, 0, 1_275);
        MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Medical Coil Wireless Power Transmitter")
                .defineInRange("receive_rate", 255, 1, 1_275);
        MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Medical Coil Wireless Power Transmitter")
                .defineInRange("extract_rate", 255, 1, 1_275);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.medical_coil_block. Capacity and rates default to 5 with a ceiling of 25.
     */
    private static void setupMedicalCoilBlockPower(){
        COMMON_BUILDER.comment("Medical Coil Block Power Settings").push(SUBCATEGORY_POWER_MEDICAL_COIL_BLOCK);

        MEDICAL_COIL_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Medical Coil Block")
                .defineInRange("capacity", 5, 1, 25);
        MEDICAL_COIL_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Medical Coil Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0, 0, 25);
        MEDICAL_COIL_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Medical Coil Block")
                .defineInRange("receive_rate", 5, 1, 25);
        MEDICAL_COIL_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Medical Coil Block")
                .defineInRange("extract_rate", 5, 1, 25);
        MEDICAL_COIL_BLOCK_POWER_CONSUME_RATE = COMMON_BUILDER.comment("Consume Rate of Medical Coil Block")
                .defineInRange("consume_rate", 5, 1, 25);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.weapons_locker. Capacity defaults to 150,000 (ceiling 750,000), and the
     * extract rate to 50 (ceiling 250).
     */
    private static void setupWeaponsLockerPower(){
        COMMON_BUILDER.comment("Weapons Locker Power Settings").push(SUBCATEGORY_POWER_WEAPONS_LOCKER);

        WEAPONS_LOCKER_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Weapons Locker")
                .defineInRange("capacity", 150_000, 1, 750_000);
        WEAPONS_LOCKER_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Weapons Locker actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0, 0, 750_000);
        // The receive rate's default of 500 is also its ceiling, so it can only be lowered.
        WEAPONS_LOCKER_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Weapons Locker")
                .defineInRange("receive_rate", 500, 1, 500);
        WEAPONS_LOCKER_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Weapons Locker")
                .defineInRange("extract_rate", 50, 1, 250);
        WEAPONS_LOCKER_CHARGE_EVEN_IF_NO_ENERGY = COMMON_BUILDER.comment("Allow Weapons Locker to Charge items even if it doesn't have any power (Temporary option for transition to full Forge Energy in this mod)")
                .define("charge_when_no_energy", false);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.phaser_power_pack. Precharge defaults to the capacity default, 10,000, and its
     * minimum is 1 instead of 0. The transfer rate defaults to 40 with a ceiling of 200.
     */
    private static void setupPhaserPowerPackPower(){
        COMMON_BUILDER.comment("Phaser Power Pack Settings").push(SUBCATEGORY_POWER_PHASER_POWER_PACK);

        PHASER_POWER_PACK_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Phaser Power Pack")
                .defineInRange("capacity", 10_000, 1, 50_000);
        PHASER_POWER_PACK_PRECHARGE = COMMON_BUILDER.comment("How much energy a Phaser Power Pack actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 10_000, 1, 50_000);
        PHASER_POWER_PACK_TRANSFER_RATE = COMMON_BUILDER.comment("Transfer Rate of Phaser Power Pack")
                .defineInRange("transfer_rate", 40, 1, 200);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.phaser_rifle_power_pack. The shape matches the phaser pack, but capacity and
     * precharge default to 15,000 with a ceiling of 75,000.
     */
    private static void setupPhaserRiflePowerPackPower(){
        COMMON_BUILDER.comment("Phaser Rifle Power Pack Settings").push(SUBCATEGORY_POWER_PHASER_RIFLE_POWER_PACK);

        PHASER_RIFLE_POWER_PACK_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Phaser Rifle Power Pack")
                .defineInRange("capacity", 15_000, 1, 75_000);
        PHASER_RIFLE_POWER_PACK_PRECHARGE = COMMON_BUILDER.comment("How much energy a Phaser Rifle Power Pack actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 15_000, 1, 75_000);
        PHASER_RIFLE_POWER_PACK_TRANSFER_RATE = COMMON_BUILDER.comment("Transfer Rate of Phaser Rifle Power Pack")
                .defineInRange("transfer_rate", 40, 1, 200);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines power.replicator_block. Every value is bounded at 10: capacity and receive rate
     * default to 8, extract rate to 4, idle consumption to 1 and replicating consumption to 4.
     */
    private static void setupReplicatorBlockPower(){
        COMMON_BUILDER.comment("Replicator Block Power Settings").push(SUBCATEGORY_POWER_REPLICATOR_BLOCK);

        REPLICATOR_BLOCK_POWER_CAPACITY = COMMON_BUILDER.comment("Max Capacity of Replicator Block")
                .defineInRange("capacity", 8, 1, 10);
        REPLICATOR_BLOCK_POWER_PRECHARGE = COMMON_BUILDER.comment("How much energy a Replicator Block actually has in it by default " +
                        "(Should never be more than capacity)")
                .defineInRange("precharge", 0, 0, 10);
        REPLICATOR_BLOCK_POWER_RECEIVE_RATE = COMMON_BUILDER.comment("Receive rate of Replicator Block")
                .defineInRange("receive_rate", 8, 1, 10);
        REPLICATOR_BLOCK_POWER_EXTRACT_RATE = COMMON_BUILDER.comment("Extract Rate of Replicator Block")
                .defineInRange("extract_rate", 4, 1, 10);
        REPLICATOR_BLOCK_POWER_IDLE_CONSUME_RATE = COMMON_BUILDER.comment("Consume Rate of Replicator Block when Idle")
                .defineInRange("idle_consume_rate", 1, 1, 10);
        REPLICATOR_BLOCK_POWER_REPLICATING_CONSUME_RATE = COMMON_BUILDER.comment("Consume Rate of Replicator Block when replicating")
                .defineInRange("replicating_consume_rate", 4, 1, 10);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines transmit_ranges.plasma_injector_block. The defaults are 3 vertically, 0 along the
     * axis and 4 off the axis, each bounded from 0 to 6.
     */
    private static void setupPlasmaInjectorRanges(){
        COMMON_BUILDER.comment("Plasma Injector Block Transmit Ranges").push(SUBCATEGORY_TRANSMIT_RANGE_PLASMA_INJECTOR_BLOCK);

        PLASMA_INJECTOR_TRANSMIT_RANGE_VERT = COMMON_BUILDER.comment("Transmit Range of Plasma Injector Block in y-direction")
                .defineInRange("range_y", 3, 0, 6);
        // The axis is taken from the source plasma conduit's facing, according to the entry's
        // comment. A value of 0 is allowed here, as in every three-way and two-way range in this
        // group.
        PLASMA_INJECTOR_TRANSMIT_RANGE_HORIZ_AXIS = COMMON_BUILDER.comment("Transmit Range of Plasma Injector Block in horizontal axis-direction (based on source plasma conduit facing)")
                .defineInRange("range_horiz_axis", 0, 0, 6);
        PLASMA_INJECTOR_TRANSMIT_RANGE_HORIZ_OFF_AXIS = COMMON_BUILDER.comment("Transmit Range of Plasma Injector Block in horizontal off-axis-direction (based on source plasma conduit facing)")
                .defineInRange("range_horiz_off_axis", 4, 0, 6);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines transmit_ranges.warp_field_coil_block. The defaults are 2 vertically, 1 along the
     * axis and 4 off the axis, each bounded from 0 to 6.
     */
    private static void setupWarpCoilRanges(){
        COMMON_BUILDER.comment("Warp Field Coil Block Transmit Ranges").push(SUBCATEGORY_TRANSMIT_RANGE_WARP_FIELD_COIL_BLOCK);

        WARP_FIELD_COIL_TRANSMIT_RANGE_VERT = COMMON_BUILDER.comment("Transmit Range of Warp Field Coil Block in y-direction")
                .defineInRange("range_y", 2, 0, 6);
        WARP_FIELD_COIL_TRANSMIT_RANGE_HORIZ_AXIS = COMMON_BUILDER.comment("Transmit Range of Warp Field Coil Block in horizontal axis-direction")
                .defineInRange("range_horiz_axis", 1, 0, 6);
        WARP_FIELD_COIL_TRANSMIT_RANGE_HORIZ_OFF_AXIS = COMMON_BUILDER.comment("Transmit Range of Warp Field Coil Block in horizontal off-axis-direction")
                .defineInRange("range_horiz_off_axis", 4, 0, 6);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines the bussard transmitter's ranges. The defaults are 3 vertically and 4 horizontally,
     * both bounded from 0 to 5.
     */
    private static void setupBussardWirelessPowerTransmitterRanges(){
        COMMON_BUILDER.comment("Bussard Wireless Power Transmitter Transmit Ranges").push(SUBCATEGORY_TRANSMIT_RANGE_BUSSARD_WIRELESS_POWER_TRANSMITTER);

        BUSSARD_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE_VERT = COMMON_BUILDER.comment("Transmit Range of Bussard Wireless Power Transmitter in y-direction")
                .defineInRange("range_y", 3, 0, 5);
        BUSSARD_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE_HORIZ = COMMON_BUILDER.comment("Transmit Range of Bussard Wireless Power Transmitter in horizontal")
                .defineInRange("range_horiz", 4, 0, 5);

        COMMON_BUILDER.pop();
    }

    /**
     * Single range with key range: default 50, bounded from 1 to 100. Unlike the directional
     * ranges above, 0 is not allowed.
     */
    private static void setupLightWirelessPowerTransmitterRanges(){
        COMMON_BUILDER.comment("Light Wireless Power Transmitter Transmit Ranges").push(SUBCATEGORY_TRANSMIT_RANGE_LIGHT_WIRELESS_POWER_TRANSMITTER);

        LIGHT_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE = COMMON_BUILDER.comment("Transmit Range of Light Wireless Power Transmitter")
                .defineInRange("range", 50, 1, 100);

        COMMON_BUILDER.pop();
    }

    /**
     * Single range for the medical coil transmitter: default 15, bounded from 1 to 100.
     */
    private static void setupMedicalCoilWirelessPowerTransmitterRanges(){
        COMMON_BUILDER.comment("Medical Coil Wireless Power Transmitter Transmit Ranges").push(SUBCATEGORY_TRANSMIT_RANGE_MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER);

        MEDICAL_COIL_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE = COMMON_BUILDER.comment("Transmit Range of Medical Coil Wireless Power Transmitter")
                .defineInRange("range", 15, 1, 100);

        COMMON_BUILDER.pop();
    }

    /**
     * Single range for the deflector emitter transmitter: default 20, bounded from 1 to 100.
     */
    private static void setupDeflectorEmitterWirelessPowerTransmitterRanges(){
        COMMON_BUILDER.comment("Deflector Emitter Wireless Power Transmitter Transmit Ranges").push(SUBCATEGORY_TRANSMIT_RANGE_DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER);

        DEFLECTOR_EMITTER_WIRELESS_POWER_TRANSMITTER_TRANSMIT_RANGE = COMMON_BUILDER.comment("Transmit Range of Deflector Emitter Wireless Power Transmitter")
                .defineInRange("range", 20, 1, 100);

        COMMON_BUILDER.pop();
    }

    /**
     * Defines phaser.beam_color. The defaults are inner 0xFDF5CE (16643534), outer 0xFCC449
     * (16565321) and glow 0xF76A1B (16214555).
     */
    private static void setupPhaserBeamColors() {
        COMMON_BUILDER.comment("Phaser Beam Color Settings").push(SUBCATEGORY_PHASER_BEAM_COLOR);

        // The upper bound 0x7FFFFFFF is Integer.MAX_VALUE, so the range check excludes only
        // negative ints.
        PHASER_BEAM_COLOR_INNER = COMMON_BUILDER.comment("Color of inner beam, format is 0xRRGGBB converted to decimal")
                .defineInRange("inner_color", 0xFDF5CE, 0x000000, 0x7FFFFFFF);

        PHASER_BEAM_COLOR_OUTER = COMMON_BUILDER.comment("Color of outer beam, format is 0xRRGGBB converted to decimal")
                .defineInRange("outer_color", 0xFCC449, 0x000000, 0x7FFFFFFF);

        PHASER_BEAM_COLOR_GLOW = COMMON_BUILDER.comment("Color of beam glow, format is 0xRRGGBB converted to decimal")
                .defineInRange("glow_color", 0xF76A1B, 0x000000, 0x7FFFFFFF);

        // Returns the builder to phaser, which the static block then pops right after this method
        // returns.
        COMMON_BUILDER.pop(); // end beam_color
    }

    /**
     * Defines phaser_rifle.beam_color with the same three defaults as the phaser. The entries are
     * separate, so changing one weapon's colors leaves the other's unchanged.
     */
    private static void setupPhaserRifleBeamColors() {
        COMMON_BUILDER.comment("Phaser Rifle Beam Color Settings").push(SUBCATEGORY_PHASER_RIFLE_BEAM_COLOR);

        PHASER_RIFLE_BEAM_COLOR_INNER = COMMON_BUILDER.comment("Color of inner beam, format is 0xRRGGBB converted to decimal")
                .defineInRange("inner_color", 0xFDF5CE, 0x000000, 0x7FFFFFFF);

        PHASER_RIFLE_BEAM_COLOR_OUTER = COMMON_BUILDER.comment("Color of outer beam, format is 0xRRGGBB converted to decimal")
                .defineInRange("outer_color", 0xFCC449, 0x000000, 0x7FFFFFFF);

        PHASER_RIFLE_BEAM_COLOR_GLOW = COMMON_BUILDER.comment("Color of beam glow, format is 0xRRGGBB converted to decimal")
                .defineInRange("glow_color", 0xF76A1B, 0x000000, 0x7FFFFFFF);

        // Returns the builder to phaser_rifle, which the static block pops after this call.
        COMMON_BUILDER.pop(); // end beam_color
    }

}
