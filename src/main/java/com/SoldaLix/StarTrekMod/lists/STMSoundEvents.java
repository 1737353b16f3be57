/*
 * Declares the custom sound events for the stm namespace through one DeferredRegister, in groups
 * for blocks and effects, music discs and the borg mob. Each entry pairs a registry name with a
 * SoundEvent whose location repeats that same name. The RegistryObject fields are the handles
 * other classes, such as STMSoundTypes, hold and resolve with get() once registration has run.
 */
package com.SoldaLix.StarTrekMod.lists;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class STMSoundEvents {
    /**
     * A DeferredRegister adds nothing until it is registered on the mod event bus. Calling get()
     * on any entry below before registration has run throws.
     */
    public static final DeferredRegister<SoundEvent> SOUNDEVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "stm");

    //This is how you register and create a sound event/source
    public static final RegistryObject<SoundEvent> BLOCK_DOOR_CLOSE = SOUNDEVENTS.register("block.door_close", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "block.door_close")));
    /**
     * The register name and the ResourceLocation path must be the same string in the same
     * namespace. If they drift apart, the event's own location no longer matches its registry key,
     * and the sounds.json lookup uses the wrong name.
     */
    public static final RegistryObject<SoundEvent> BLOCK_DOOR_OPEN = SOUNDEVENTS.register("block.door_open", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "block.door_open")));
    /**
     * Dotted paths such as random.console_beep are single ids, not folders. The dots only group
     * names, and the sounds.json key must use the same dotted form.
     */
    public static final RegistryObject<SoundEvent> RANDOM_CONSOLE_BEEP = SOUNDEVENTS.register("random.console_beep", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "random.console_beep")));
    public static final RegistryObject<SoundEvent> RANDOM_FORCEFIELD_OFF = SOUNDEVENTS.register("random.forcefield_off", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "random.forcefield_off")));
    public static final RegistryObject<SoundEvent> RANDOM_FORCEFIELD_ON = SOUNDEVENTS.register("random.forcefield_on", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "random.forcefield_on")));
    public static final RegistryObject<SoundEvent> RANDOM_FORCEFIELD_TOUCH = SOUNDEVENTS.register("random.forcefield_touch", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "random.forcefield_touch")));
    /**
     * Even with two levels of nesting, random.alarms, this is still one flat id string.
     */
    public static final RegistryObject<SoundEvent> RANDOM_SHUTTLE_BAY_DOOR_ALARM = SOUNDEVENTS.register("random.alarms.shuttle_bay_door_alarm", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "random.alarms.shuttle_bay_door_alarm")));
    public static final RegistryObject<SoundEvent> RANDOM_PHASER_PHASER_ADJUST = SOUNDEVENTS.register("random.phaser.phaser_adjust", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "random.phaser.phaser_adjust")));
    /**
     * Fire start and fire loop are two distinct events with distinct ids, and each needs its own
     * sounds.json entry.
     */
    public static final RegistryObject<SoundEvent> RANDOM_PHASER_PHASER_FIRE_START = SOUNDEVENTS.register("random.phaser.phaser_fire_start", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "random.phaser.phaser_fire_start")));
    public static final RegistryObject<SoundEvent> RANDOM_PHASER_PHASER_FIRE_LOOP = SOUNDEVENTS.register("random.phaser.phaser_fire_loop", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "random.phaser.phaser_fire_loop")));
    /**
     * The field name lacks the block. prefix that its id carries, so match assets by the id
     * string, not the field.
     */
    public static final RegistryObject<SoundEvent> WEAPONS_LOCKER_DOOR_MOVE = SOUNDEVENTS.register("block.weapons_locker_door_move", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "block.weapons_locker_door_move")));
    public static final RegistryObject<SoundEvent> RANDOM_CORE_OFF = SOUNDEVENTS.register("random.core_off", () -> SoundEvent.m_262824_(
                        new ResourceLocation("stm", "random.core_off")));
    public static final RegistryObject<SoundEvent> RANDOM_CORE_ON = SOUNDEVENTS.register("random.core_on", () -> SoundEvent.m_262824_(
                new ResourceLocation("stm", "random.core_on")));
    public static final RegistryObject<SoundEvent> RANDOM_CORE_AMBIENT = SOUNDEVENTS.register("random.core_ambient", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "random.core_ambient")));
    public static final RegistryObject<SoundEvent> RANDOM_CORE_MINI_AMBIENT = SOUNDEVENTS.register("random.core_mini_ambient", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "random.core_mini_ambient")));

    //Items
    public static final RegistryObject<SoundEvent> ITEM_MUSIC_DISC_TNG_THEME = SOUNDEVENTS.register("item.music_disc_tng_theme.disc", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "item.music_disc_tng_theme.disc")));
    /**
     * Disc ids end in .disc, so the sounds.json key must carry that suffix, for example
     * item.music_disc_voyager_theme.disc rather than item.music_disc_voyager_theme.
     */
    public static final RegistryObject<SoundEvent> ITEM_MUSIC_DISC_VOYAGER_THEME = SOUNDEVENTS.register("item.music_disc_voyager_theme.disc", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "item.music_disc_voyager_theme.disc")));
    public static final RegistryObject<SoundEvent> ITEM_MUSIC_DISC_FIRST_CONTACT_THEME = SOUNDEVENTS.register("item.music_disc_first_contact_theme.disc", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "item.music_disc_first_contact_theme.disc")));
    public static final RegistryObject<SoundEvent> ITEM_MUSIC_DISC_INSURRECTION_THEME = SOUNDEVENTS.register("item.music_disc_insurrection_theme.disc", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "item.music_disc_insurrection_theme.disc")));
    public static final RegistryObject<SoundEvent> ITEM_MUSIC_DISC_DS9_THEME = SOUNDEVENTS.register("item.music_disc_ds9_theme.disc", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "item.music_disc_ds9_theme.disc")));
    public static final RegistryObject<SoundEvent> ITEM_MUSIC_DISC_ENTERPRISE_THEME = SOUNDEVENTS.register("item.music_disc_enterprise_theme.disc", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "item.music_disc_enterprise_theme.disc")));

    //Borg Entity
    public static final RegistryObject<SoundEvent> BORG_WE_ARE_THE_BORG = SOUNDEVENTS.register("entity.borg.we_are_the_borg", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "entity.borg.we_are_the_borg")));
    /**
     * The four borg ids share the entity.borg. prefix, and each needs its own sounds.json entry
     * under its full dotted name.
     */
    public static final RegistryObject<SoundEvent> BORG_STEPPING = SOUNDEVENTS.register("entity.borg.stepping", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "entity.borg.stepping")));
    public static final RegistryObject<SoundEvent> BORG_AMBIENT = SOUNDEVENTS.register("entity.borg.ambient", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "entity.borg.ambient")));
    public static final RegistryObject<SoundEvent> BORG_HURT = SOUNDEVENTS.register("entity.borg.hurt", () -> SoundEvent.m_262824_(
            new ResourceLocation("stm", "entity.borg.hurt")));


}
