/*
 * Registers a permission-gated "TPM" command that moves entities, either onto another entity or by
 * an offset, optionally into another dimension and with a new rotation or facing. Each execute
 * lambda in register resolves its arguments and calls teleportToEntity or teleportToPos. Both loop
 * over the targets and hand each one, with absolute coordinates, to teleport. teleport either
 * moves the entity within its level, changes a player's level, or swaps a non-player for a
 * replacement in the new level, then applies any Facing and settles motion.
 */
package com.SoldaLix.StarTrekMod.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.commands.arguments.EntityAnchorArgument.Anchor;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.Coordinates;
import net.minecraft.commands.arguments.coordinates.RotationArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.commands.arguments.coordinates.WorldCoordinates;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

@SuppressWarnings("all")
public class TPMCommand{
    /**
     * Thrown by teleport when the destination block position fails the Level check, which ends the
     * command for that target and every later one.
     */
    private static final SimpleCommandExceptionType INVALID_POSITION = new SimpleCommandExceptionType(new TranslatableComponent("commands.teleport.invalidPosition"));

    /**
     * Builds these forms: TPM <targets> <location> followed by todim <dimension> [rotation
     * <rotation>], rotation <rotation>, facing entity <facingEntity> [<facingAnchor>] or facing
     * <facingLocation>; TPM <targets> <destination>; and the caller-only TPM <location> [todim
     * <dimension>] and TPM <destination>. Every location branch passes the source's own level as
     * worldIn. The todim branches pass the m_81327_ result for the chosen dimension as otherdim,
     * and all others pass the source itself, which is how teleport detects a dimension change.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher){
        dispatcher.register(Commands.m_82127_("TPM").requires(context -> {return context.m_6761_(2);})
        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
            .then(Commands.m_82129_("location", Vec3Argument.m_120841_())
                .executes(context -> {return teleportToPos(context.getSource(), EntityArgument.m_91461_(context, "targets"), context.getSource().m_81372_(), Vec3Argument.m_120849_(context, "location"), (Coordinates)null, (TPMCommand.Facing)null, context.getSource());})
                    .then(Commands.m_82127_("todim").then(Commands.m_82129_("dimension", DimensionArgument.m_88805_()).executes((context) -> {return teleportToPos(context.getSource(), EntityArgument.m_91461_(context, "targets"), context.getSource().m_81372_(), Vec3Argument.m_120849_(context, "location"), (Coordinates)null, (TPMCommand.Facing)null, context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));})
                        .then(Commands.m_82127_("rotation").then(Commands.m_82129_("rotation", RotationArgument.m_120479_()).executes((context) -> {return teleportToPos(context.getSource(), EntityArgument.m_91461_(context, "targets"), context.getSource().m_81372_(), Vec3Argument.m_120849_(context, "location"), RotationArgument.m_120482_(context, "rotation"), (TPMCommand.Facing)null, context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));})))))
                    .then(Commands.m_82127_("rotation").then(Commands.m_82129_("rotation", RotationArgument.m_120479_()).executes((context) -> {return teleportToPos(context.getSource(), EntityArgument.m_91461_(context, "targets"), context.getSource().m_81372_(), Vec3Argument.m_120849_(context, "location"), RotationArgument.m_120482_(context, "rotation"), (TPMCommand.Facing)null, context.getSource());})))
                .then(Commands.m_82127_("facing")
                    .then(Commands.m_82127_("entity")
                        .then(Commands.m_82129_("facingEntity", EntityArgument.m_91449_())
                            .executes(context -> {return teleportToPos(context.getSource(), EntityArgument.m_91461_(context, "targets"), context.getSource().m_81372_(), Vec3Argument.m_120849_(context, "location"), (Coordinates)null, new TPMCommand.Facing(EntityArgument.m_91452_(context, "facingEntity"), Anchor.FEET), context.getSource());})
                                .then(Commands.m_82129_("facingAnchor", EntityAnchorArgument.m_90350_())
                                    .executes(context -> {return teleportToPos(context.getSource(), EntityArgument.m_91461_(context, "targets"), context.getSource().m_81372_(), Vec3Argument.m_120849_(context, "location"), (Coordinates)null, new TPMCommand.Facing(EntityArgument.m_91452_(context, "facingEntity"), EntityAnchorArgument.m_90353_(context, "facingAnchor")), context.getSource());}))))
                                    .then(Commands.m_82129_("facingLocation", Vec3Argument.m_120841_())
                                        .executes(context -> {return teleportToPos(context.getSource(), EntityArgument.m_91461_(context, "targets"), context.getSource().m_81372_(), Vec3Argument.m_120849_(context, "location"), (Coordinates)null, new TPMCommand.Facing(Vec3Argument.m_120844_(context, "facingLocation")), context.getSource());}))))
                                            .then(Commands.m_82129_("destination", EntityArgument.m_91449_())
                                                .executes(context -> {return teleportToEntity(context.getSource(), EntityArgument.m_91461_(context, "targets"), EntityArgument.m_91452_(context, "destination"));})))
            .then(Commands.m_82129_("location", Vec3Argument.m_120841_())
                .executes(context -> {return teleportToPos(context.getSource(), Collections.singleton(context.getSource().m_81374_()), context.getSource().m_81372_(), Vec3Argument.m_120849_(context, "location"), WorldCoordinates.m_120898_(), (TPMCommand.Facing)null, context.getSource());})
                    .then(Commands.m_82127_("todim").then(Commands.m_82129_("dimension", DimensionArgument.m_88805_()).executes((context) -> {return teleportToPos(context.getSource(), Collections.singleton(context.getSource().m_81374_()), context.getSource().m_81372_(), Vec3Argument.m_120849_(context, "location"), WorldCoordinates.m_120898_(), (TPMCommand.Facing)null, context.getSource().m_81327_(DimensionArgument.m_88808_(context, "dimension")));}))))
                .then(Commands.m_82129_("destination", EntityArgument.m_91449_())
                    .executes(context -> {return teleportToEntity(context.getSource(), Collections.singleton(context.getSource().m_81374_()), EntityArgument.m_91452_(context, "destination"));})));}

    /**
     * Teleports the given targets to the given destination entity.
     */

    private static int teleportToEntity(CommandSourceStack source, Collection<? extends Entity> targets, Entity destination) throws CommandSyntaxException{
        // Each target gets the destination's level, exact coordinates and yaw and pitch, with no
        // relative axes and no facing. Passing source as otherdim keeps teleport on its non-todim
        // branches.
        for (Entity entity : targets){
            teleport(source, entity, (ServerLevel)destination.f_19853_, destination.m_20185_(), destination.m_20186_(), destination.m_20189_(), EnumSet.noneOf(ClientboundPlayerPositionPacket.RelativeArgument.class), destination.m_146908_(), destination.m_146909_(), (Facing)null, source);
        }

        // A single target is named in the feedback and several are counted; an empty collection
        // falls to the multiple message with a count of 0.
        if (targets.size() == 1){
            source.m_81354_(new TranslatableComponent("commands.teleport.success.entity.single", new Object[] {((Entity)targets.iterator().next()).m_5446_(), destination.m_5446_()}), true);
        } else {
            source.m_81354_(new TranslatableComponent("commands.teleport.success.entity.multiple", new Object[] {targets.size(), destination.m_5446_()}), true);
        }

        // The count is returned even for a target whose replacement could not be created in
        // teleport.
        return targets.size();
    }

    /**
     * Moves the given targets by the offset between the source position and the given location, optionally into another dimension, with the given rotationIn and given facing.
     */

    private static int teleportToPos(CommandSourceStack source, Collection<? extends Entity> targets, ServerLevel worldIn, Coordinates position, @Nullable Coordinates rotationIn, @Nullable TPMCommand.Facing facing, CommandSourceStack otherdim) throws CommandSyntaxException{
        Vec3 posIn = position.m_6955_(source); //sets to Vec3 of the location given by command caller
        Vec3 posSource = source.m_81371_(); //sets to the source's position
        // The offset is the location relative to the caller, added to each target's own position
        // rather than replacing it. Example: caller at (10, 64, 10) with location ~5 ~ ~ resolves
        // to (15, 64, 10), giving offset (5, 0, 0), so a target at (100, 70, -20) goes to (105,
        // 70, -20). An absolute 0 64 0 from the same caller gives offset (-10, 0, -10).
        Vec3 offset = new Vec3(posIn.f_82479_ - posSource.f_82479_, posIn.f_82480_ - posSource.f_82480_, posIn.f_82481_ - posSource.f_82481_);


        // Resolved once against the source and shared by every target; null when no rotation was
        // given.
        Vec2 rotationVec = rotationIn == null ? null : rotationIn.m_6970_(source);
        // Collects the axes the location reports as relative. teleport uses this set only for a
        // player moved within its current level.
        Set<ClientboundPlayerPositionPacket.RelativeArgument> set = EnumSet.noneOf(ClientboundPlayerPositionPacket.RelativeArgument.class);

        if (position.m_6888_()){ //checks x
            System.out.println("X is rel");
            set.add(ClientboundPlayerPositionPacket.RelativeArgument.X);
        }

        if (position.m_6892_()){ //checks y
            System.out.println("Y is rel");
            set.add(ClientboundPlayerPositionPacket.RelativeArgument.Y);
        }

        if (position.m_6900_()){ //checks z
            System.out.println("Z is rel");
            set.add(ClientboundPlayerPositionPacket.RelativeArgument.Z);
        }

       if (rotationIn != null){ //relative rotation components are checked but not applied
           if (rotationIn.m_6888_()){
           }

           if (rotationIn.m_6892_()){
           }
       }



        // Every target moves by the same offset, so a group keeps its layout.
        for (Entity entity : targets){
            Vec3 targetPos = entity.m_20182_();
            System.out.println("vector3d (destdim set) = " + targetPos.f_82479_ + " " + targetPos.f_82480_ + " " + targetPos.f_82481_);


            // The single-entity location forms always pass a rotation, so they take the else
            // branch. There the vector's y component becomes yaw and its x component pitch.
            if (rotationIn == null){ //if there wasn't a rotation thrown in
                teleport(source, entity, worldIn, targetPos.f_82479_ + offset.f_82479_, targetPos.f_82480_ + offset.f_82480_, targetPos.f_82481_ + offset.f_82481_, set, entity.m_146908_(), entity.m_146909_(), facing, otherdim);

            } else { //if there was
                teleport(source, entity, worldIn, targetPos.f_82479_ + offset.f_82479_, targetPos.f_82480_ + offset.f_82480_, targetPos.f_82481_ + offset.f_82481_, set, rotationVec.f_82471_, rotationVec.f_82470_, facing, otherdim);
            }
        }

        if (targets.size() == 1){
            source.m_81354_(new TranslatableComponent("commands.teleport.success.location.single", new Object[] {((Entity)targets.iterator().next()).m_5446_(), 1, 2, 3}), true);
        } else {
            source.m_81354_(new TranslatableComponent("commands.teleport.success.location.multiple", new Object[] {targets.size(), 4, 5, 6}), true);
        }

        return targets.size();
    }

    private static void teleport(CommandSourceStack source, Entity entityIn, ServerLevel worldIn, double x, double y, double z, Set<ClientboundPlayerPositionPacket.RelativeArgument> relativeList, float yaw, float pitch, @Nullable TPMCommand.Facing facing, CommandSourceStack otherdim) throws CommandSyntaxException{
        BlockPos blockpos = new BlockPos(x, y, z);
        
        // This check runs before this entity is touched. Callers invoke teleport in a loop, so
        // targets handled earlier are already moved when a later one throws.
        if (!Level.m_46741_(blockpos)){
            throw INVALID_POSITION.create();
        } else {
            // Players are moved as the same object. Other entities either move in place or are
            // replaced when the level changes.
            if (entityIn instanceof ServerPlayer){
                System.out.println("is ServerPlayerEntity");
                ChunkPos chunkpos = new ChunkPos(new BlockPos(x, y, z));
                // The ticket is added on worldIn for the chunk holding the destination, before the
                // player is moved.
                worldIn.m_7726_().m_8387_(TicketType.f_9448_, chunkpos, 1, entityIn.m_142049_());
                entityIn.m_8127_();
                if (((ServerPlayer)entityIn).m_5803_()){
                    ((ServerPlayer)entityIn).m_6145_(true, true);
                }
                // otherdim equal to source means no todim was given, so worldIn is the
                // destination; otherwise the level comes from otherdim.m_81372_().
                if(otherdim.equals(source)) {
                    // A player already in worldIn moves through f_8906_ with the relative-axis
                    // set. A player in another level goes through m_8999_ with absolute
                    // coordinates and no set.
                    if (worldIn == entityIn.f_19853_){
                        ((ServerPlayer)entityIn).f_8906_.m_9780_(x, y, z, yaw, pitch, relativeList);
                    } else {
                        ((ServerPlayer)entityIn).m_8999_(worldIn, x, y, z, yaw, pitch);
                    }
                } else {
                    ((ServerPlayer)entityIn).m_8999_(otherdim.m_81372_(), x, y, z, yaw, pitch);
                }

                entityIn.m_5616_(yaw);
            } else {
                System.out.println("is not ServerPlayerEntity");
                // Only non-players have their angles adjusted. Pitch then goes through a clamp to
                // -90..90, so a value of 120 from the first call becomes 90.
                float wrappedYaw = Mth.m_14177_(yaw);
                float clampedPitch = Mth.m_14177_(pitch);
                clampedPitch = Mth.m_14036_(clampedPitch, -90.0F, 90.0F);

                if(otherdim.equals(source)) {
                    // An entity already in worldIn is repositioned and keeps its identity.
                    if (worldIn == entityIn.f_19853_){
                        entityIn.m_7678_(x, y, z, wrappedYaw, clampedPitch);
                        entityIn.m_5616_(wrappedYaw);
                    } else {
                        // The replacement comes from the original's m_6095_ result for worldIn and
                        // is given the original via m_20361_. It is then placed and added with
                        // m_143334_, and only after that is m_146870_ called on the original.
                        entityIn.m_19877_();
                        Entity entity = entityIn;
                        // entityIn now refers to the replacement, so the facing, motion and
                        // navigation steps below act on it, not on the original.
                        entityIn = entityIn.m_6095_().m_20615_(worldIn);
                        // Returns quietly after m_19877_ has already run on the original, skipping
                        // facing and motion; callers still count this target.
                        if (entityIn == null){
                            return;
                        }

                        entityIn.m_20361_(entity);
                        entityIn.m_7678_(x, y, z, wrappedYaw, clampedPitch);
                        entityIn.m_5616_(wrappedYaw);
                        worldIn.m_143334_(entityIn);
                        entity.m_146870_();
                    }
                } else {
                    // The same replacement steps as above, but in otherdim's level instead of
                    // worldIn.
                    entityIn.m_19877_();
                    Entity entity = entityIn;
                    entityIn = entityIn.m_6095_().m_20615_(otherdim.m_81372_());
                    if (entityIn == null){
                        return;
                    }

                    entityIn.m_20361_(entity);
                    entityIn.m_7678_(x, y, z, wrappedYaw, clampedPitch);
                    entityIn.m_5616_(wrappedYaw);
                    otherdim.m_81372_().m_143334_(entityIn);
                    entity.m_146870_();
                }
            }

            // Applied after the move, so a replaced entity's facing is set on its replacement.
            if (facing != null){
                facing.updateLook(source, entityIn);
            }

            // Vertical velocity is zeroed and the ground flag set, except for a LivingEntity whose
            // m_21255_ check is true. Example: motion (0.3, -1.2, 0.1) becomes (0.3, 0, 0.1).
            if (!(entityIn instanceof LivingEntity) || !((LivingEntity)entityIn).m_21255_()){
                entityIn.m_20256_(entityIn.m_20184_().m_82542_(1.0D, 0.0D, 1.0D));
                entityIn.m_6853_(true);
            }

            // PathfinderMob targets get one more call, on the object from m_21573_, once they have
            // moved.
            if (entityIn instanceof PathfinderMob){
                ((PathfinderMob)entityIn).m_21573_().m_26573_();
            }
        }
    }
    
    /**
     * Holds what a target should turn towards: an entity with an anchor, or a fixed point.
     */
    static class Facing{
        private final Vec3 position;
        private final Entity entity;
        private final Anchor anchor;

        public Facing(Entity entityIn, Anchor anchorIn)
        {
            entity = entityIn;
            anchor = anchorIn;
            // The anchor point is computed once, when the command lambda builds the Facing, so it
            // reflects the facing entity before any target is moved.
            position = anchorIn.m_90377_(entityIn);
        }

        /**
         * Leaving entity and anchor null sends updateLook to the fixed-point branch.
         */
        public Facing(Vec3 positionIn)
        {
            entity = null;
            position = positionIn;
            anchor = null;
        }

        /**
         * Only a player facing an entity receives the entity and anchor themselves. Every other
         * case turns toward the stored position, using the anchor from the source's m_81378_.
         */
        public void updateLook(CommandSourceStack source, Entity entityIn)
        {
            if (entity != null)
            {
                if (entityIn instanceof ServerPlayer)
                {
                    ((ServerPlayer)entityIn).m_9107_(source.m_81378_(), entity, anchor);
                }
                else
                {
                    entityIn.m_7618_(source.m_81378_(), position);
                }
            }
            else
            {
                entityIn.m_7618_(source.m_81378_(), position);
            }
        }
    }
}
