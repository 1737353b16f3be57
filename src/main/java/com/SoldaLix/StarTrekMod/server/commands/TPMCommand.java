/*
 * Registers a "TPM" command, gated by a requires check on the source, that moves entities either
 * onto another entity or by an offset. The offset is the gap between a typed location and the
 * source's own position, and it is added to each target's current position, optionally into
 * another dimension. Each executes lambda in register resolves its arguments into a call to
 * teleportToEntity or teleportToPos. Both loop over the targets, call teleport once per entity,
 * report success and return the target count. teleport does the move, and Facing then turns the
 * moved entity toward a point or an entity.
 */
package com.SoldaLix.StarTrekMod.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.Coordinates;
import net.minecraft.commands.arguments.coordinates.RotationArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.commands.arguments.coordinates.WorldCoordinates;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * All members are static, so nothing is carried between invocations apart from the constant
 * INVALID_POSITION.
 */
public class TPMCommand {
    /**
     * Thrown from teleport when a computed destination fails Level.m_46741_. Targets are handled
     * one at a time, so an exception here leaves any earlier targets already moved.
     */
    private static final SimpleCommandExceptionType INVALID_POSITION = new SimpleCommandExceptionType(Component.m_237115_("commands.teleport.invalidPosition"));

    /**
     * Forms without targets use Collections.singleton of the source's m_81374_ entity as the only
     * target. worldIn is always ctx.getSource().m_81372_(), so a chosen dimension travels only in
     * the last argument, otherdim, built with m_81327_. teleport detects that dimension by
     * comparing otherdim with the original source.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandContext)
    {
        // Tree shape: TPM targets location, then optionally todim dimension (itself optionally
        // followed by rotation), rotation, facing entity facingEntity [facingAnchor] (FEET when
        // omitted) or facing facingLocation; TPM targets destination; TPM location [todim
        // dimension]; TPM destination. The self-target location forms pass
        // WorldCoordinates.m_120898_() as rotation, so teleportToPos takes its rotation branch,
        // while the targeted forms pass null unless rotation is given.
        dispatcher.register(

        		Commands.m_82127_("TPM")
        		
        		.requires(source -> source.m_6761_(2))
        		
        		.then(Commands.m_82129_("targets", EntityArgument.m_91460_())
        			.then(Commands.m_82129_("location", Vec3Argument.m_120841_())
        					.executes(ctx -> teleportToPos(ctx.getSource(), EntityArgument.m_91461_(ctx, "targets"), ctx.getSource().m_81372_(), Vec3Argument.m_120849_(ctx, "location"), (Coordinates) null, (TPMCommand.Facing) null, ctx.getSource()))
        					.then(Commands.m_82127_("todim")
        							.then(Commands.m_82129_("dimension", DimensionArgument.m_88805_())
        									.executes(loc_todim -> teleportToPos(loc_todim.getSource(), EntityArgument.m_91461_(loc_todim, "targets"), loc_todim.getSource().m_81372_(), Vec3Argument.m_120849_(loc_todim, "location"), (Coordinates) null, (TPMCommand.Facing) null, loc_todim.getSource().m_81327_(DimensionArgument.m_88808_(loc_todim, "dimension"))))
        									.then(Commands.m_82127_("rotation")
        											.then(Commands.m_82129_("rotation", RotationArgument.m_120479_())
        													.executes(loc_todim_facing -> teleportToPos(loc_todim_facing.getSource(), EntityArgument.m_91461_(loc_todim_facing, "targets"), loc_todim_facing.getSource().m_81372_(), Vec3Argument.m_120849_(loc_todim_facing, "location"), RotationArgument.m_120482_(loc_todim_facing, "rotation"), (TPMCommand.Facing) null, loc_todim_facing.getSource().m_81327_(DimensionArgument.m_88808_(loc_todim_facing, "dimension"))))))))
        					.then(Commands.m_82127_("rotation")
        							.then(Commands.m_82129_("rotation", RotationArgument.m_120479_())
        									.executes(ctx -> teleportToPos(ctx.getSource(), EntityArgument.m_91461_(ctx, "targets"), ctx.getSource().m_81372_(), Vec3Argument.m_120849_(ctx, "location"), RotationArgument.m_120482_(ctx, "rotation"), (TPMCommand.Facing) null, ctx.getSource()))))
        					.then(Commands.m_82127_("facing")
        							.then(Commands.m_82127_("entity")
        									.then(Commands.m_82129_("facingEntity", EntityArgument.m_91449_())
        											.executes(ctx -> teleportToPos(ctx.getSource(), EntityArgument.m_91461_(ctx, "targets"), ctx.getSource().m_81372_(), Vec3Argument.m_120849_(ctx, "location"), (Coordinates) null, new Facing(EntityArgument.m_91452_(ctx, "facingEntity"), EntityAnchorArgument.Anchor.FEET), ctx.getSource()))
        											.then(Commands.m_82129_("facingAnchor", EntityAnchorArgument.m_90350_())
        													.executes(ctx -> teleportToPos(ctx.getSource(), EntityArgument.m_91461_(ctx, "targets"), ctx.getSource().m_81372_(), Vec3Argument.m_120849_(ctx, "location"), (Coordinates) null, new Facing(EntityArgument.m_91452_(ctx, "facingEntity"), EntityAnchorArgument.m_90353_(ctx, "facingAnchor")), ctx.getSource())))))
        							.then(Commands.m_82129_("facingLocation", Vec3Argument.m_120841_())
        									.executes(ctx -> teleportToPos(ctx.getSource(), EntityArgument.m_91461_(ctx, "targets"), ctx.getSource().m_81372_(), Vec3Argument.m_120849_(ctx, "location"), (Coordinates) null, new Facing(Vec3Argument.m_120844_(ctx, "facingLocation")), ctx.getSource())))))
        			.then(Commands.m_82129_("destination", EntityArgument.m_91449_())
        					.executes(ctx -> teleportToEntity(ctx.getSource(), EntityArgument.m_91461_(ctx, "targets"), EntityArgument.m_91452_(ctx, "destination")))))

                .then(Commands.m_82129_("location", Vec3Argument.m_120841_())
                		.executes(ctx -> teleportToPos(ctx.getSource(), Collections.singleton(ctx.getSource().m_81374_()), ctx.getSource().m_81372_(), Vec3Argument.m_120849_(ctx, "location"), WorldCoordinates.m_120898_(), (TPMCommand.Facing) null, ctx.getSource()))
                		.then(Commands.m_82127_("todim")
        						.then(Commands.m_82129_("dimension", DimensionArgument.m_88805_())
        								.executes(loc_todim -> teleportToPos(loc_todim.getSource(), Collections.singleton(loc_todim.getSource().m_81374_()), loc_todim.getSource().m_81372_(), Vec3Argument.m_120849_(loc_todim, "location"), WorldCoordinates.m_120898_(), (TPMCommand.Facing) null, loc_todim.getSource().m_81327_(DimensionArgument.m_88808_(loc_todim, "dimension")))))))

                .then(Commands.m_82129_("destination", EntityArgument.m_91449_())
                		.executes(ctx -> teleportToEntity(ctx.getSource(), Collections.singleton(ctx.getSource().m_81374_()), EntityArgument.m_91452_(ctx, "destination"))))
        );
    }
    
    /**
     * Sends each target to the destination's level, coordinates and m_146908_/m_146909_ angles,
     * with no relative flags and no Facing. Passing source as otherdim makes teleport treat the
     * destination's own level as the goal, so a destination in another level goes through the
     * cross-level paths.
     */
    private static int teleportToEntity(CommandSourceStack source, Collection<? extends net.minecraft.world.entity.Entity> targets, net.minecraft.world.entity.Entity destination) throws CommandSyntaxException {
        for(net.minecraft.world.entity.Entity entity : targets) {
            teleport(source, entity, (ServerLevel)destination.m_9236_(), destination.m_20185_(), destination.m_20186_(), destination.m_20189_(),  EnumSet.noneOf(RelativeMovement.class), destination.m_146908_(), destination.m_146909_(), (TPMCommand.Facing)null, source);
        }

        // The single-entity key is used only for exactly one target. An empty collection falls to
        // the multiple key with a count of 0.
        if (targets.size() == 1) {
        	source.m_288197_(() ->
        		    Component.m_237110_("commands.teleport.success.entity.single", targets.iterator().next().m_5446_(), destination.m_5446_())
        			,true);
        } else {
        	source.m_288197_(() ->
        		    Component.m_237110_("commands.teleport.success.entity.multiple", targets.size(), destination.m_5446_())
        			, true);
        }

        // The result is the number of targets, not the number that were actually moved.
        return targets.size();
    }
    
    // Moves each target by the offset between the given location and the source position.
    // otherdim differs from source when a target dimension was given.
    private static int teleportToPos(CommandSourceStack source, Collection<? extends net.minecraft.world.entity.Entity> targets, ServerLevel worldIn, Coordinates position, @Nullable Coordinates rotationIn, @Nullable TPMCommand.Facing facing, CommandSourceStack otherdim) throws CommandSyntaxException {
        // position is resolved with the source, and vector3bc is the source position, so offs is
        // the plain displacement. Example: with the source at (100, 64, -20) and location 110 64
        // -20, offs is (10, 0, 0), and a target at (5, 70, 3) is sent to (15, 70, 3).
        Vec3 vector3d = position.m_6955_(source);
        Vec3 vector3bc = source.m_81371_();
        Vec3 offs=new Vec3(vector3d.f_82479_-vector3bc.f_82479_,vector3d.f_82480_-vector3bc.f_82480_,vector3d.f_82481_-vector3bc.f_82481_);
        Vec2 vector2f = rotationIn == null ? null : rotationIn.m_6970_(source);
        // set records which axes of the typed location were relative; teleport uses it only when a
        // player stays in the same level.
        Set<RelativeMovement> set = EnumSet.noneOf(RelativeMovement.class);
        if (position.m_6888_()) {
            System.out.println("X is rel");
        	set.add(RelativeMovement.X);
        }

        if (position.m_6892_()) {
            System.out.println("Y is rel");
        	set.add(RelativeMovement.Y);
        }

        if (position.m_6900_()) {
            System.out.println("Z is rel");
        	set.add(RelativeMovement.Z);
        }

        if (rotationIn != null) {
            if (rotationIn.m_6888_()) {
            	
            }

            if (rotationIn.m_6892_()) {
            	
            }
        }

        for(net.minecraft.world.entity.Entity entity : targets) {
        	Vec3 vector3d2=entity.m_20182_();
        	System.out.println("vector3d (destdim set) = " + vector3d2.f_82479_ + " " + vector3d2.f_82480_ + " " + vector3d2.f_82481_);
            // Each target keeps its spacing from the others because the offset is added to that
            // entity's own position. Without a rotation the entity's own angles are kept; with
            // one, vector2f.f_82471_ is passed as yaw and f_82470_ as pitch.
            if (rotationIn == null) {
                teleport(source, entity, worldIn, vector3d2.f_82479_+offs.f_82479_, vector3d2.f_82480_+offs.f_82480_, vector3d2.f_82481_+offs.f_82481_, set, entity.m_146908_(), entity.m_146909_(), facing, otherdim);
            } else {
                teleport(source, entity, worldIn, vector3d2.f_82479_+offs.f_82479_, vector3d2.f_82480_+offs.f_82480_, vector3d2.f_82481_+offs.f_82481_, set, vector2f.f_82471_, vector2f.f_82470_, facing, otherdim);
            }
        }

        // The message reports the resolved location vector3d, which matches where a target lands
        // only if that target stood exactly at the source position.
        if (targets.size() == 1) {
        	source.m_288197_(() ->
        		    Component.m_237110_("commands.teleport.success.location.single", targets.iterator().next().m_5446_(), vector3d.f_82479_, vector3d.f_82480_,
        		        vector3d.f_82481_), true);  
        } else {
        	source.m_288197_(() ->
        		    Component.m_237110_("commands.teleport.success.location.multiple", targets.size(), vector3d.f_82479_, 
        		        vector3d.f_82480_, vector3d.f_82481_), true);
        }

        return targets.size();
    }
    private static void teleport(CommandSourceStack source, net.minecraft.world.entity.Entity entityIn, ServerLevel worldIn, double x, double y, double z, Set<RelativeMovement> relativeList, float yaw, float pitch, @Nullable TPMCommand.Facing facing, CommandSourceStack otherdim) throws CommandSyntaxException {
        // The block position is checked before anything is changed, so an invalid destination
        // throws with this entity untouched.
        BlockPos blockpos = BlockPos.m_274561_(x, y, z);
        if (!Level.m_46741_(blockpos)) {
            throw INVALID_POSITION.create();
        } else {
            if (entityIn instanceof ServerPlayer) {
            	System.out.println("is ServerPlayerEntity");
                // A ticket of type TicketType.f_9448_ with level 1, keyed by the entity's
                // m_19879_, is added at the destination chunk in worldIn.
                ChunkPos chunkpos = new ChunkPos(BlockPos.m_274561_(x, y, z));
                worldIn.m_7726_().m_8387_(TicketType.f_9448_, chunkpos, 1, entityIn.m_19879_());
                entityIn.m_8127_();
                if (((ServerPlayer)entityIn).m_5803_()) {
                    ((ServerPlayer)entityIn).m_6145_(true, true);
                }
                
                // If otherdim equals source, no todim was given. In that case a player already in
                // worldIn moves through its f_8906_ connection with the relative flags, and any
                // other player is moved by m_8999_ to worldIn. A given dimension always goes
                // through m_8999_ to otherdim's level, and relativeList is not used on either
                // m_8999_ path.
                if (otherdim.equals(source)) {
                	if (worldIn == entityIn.m_9236_())
                	{
                		((ServerPlayer)entityIn).f_8906_.m_9780_(x, y, z, yaw, pitch, relativeList);
                	} else {
                		((ServerPlayer)entityIn).m_8999_(worldIn, x, y, z, yaw, pitch);
                	}
                } else {
                	((ServerPlayer)entityIn).m_8999_(otherdim.m_81372_(), x, y, z, yaw, pitch);
                }
                // Players get m_5616_ with the raw yaw, while non-players get the wrapped value.
                entityIn.m_5616_(yaw);
            } else {
            	System.out.println("is not ServerPlayerEntity");
                float f1 = Mth.m_14177_(yaw);
                float f = Mth.m_14177_(pitch);
                // Pitch is wrapped with Mth.m_14177_ and then clamped by Mth.m_14036_, so any
                // value still outside [-90, 90] lands on the nearer bound; for example, -120
                // becomes -90.
                float f3 = Mth.m_14036_(f, -90.0F, 90.0F);
                // In the same level the entity is moved in place. Otherwise a new entity of the
                // same type is created in the target level, and m_20361_ copies state from old.
                // The copy is positioned and added before old is removed with m_146870_, and
                // entityIn then refers to the copy, so Facing and the motion changes below act on
                // it.
                if (otherdim.equals(source)) {
                	if (worldIn == entityIn.m_9236_())
                	{
                		entityIn.m_7678_(x, y, z, f1, f3);
                		entityIn.m_5616_(f1);
                	} else {
                		entityIn.m_19877_();
                    	net.minecraft.world.entity.Entity old = entityIn;
                    	entityIn = entityIn.m_6095_().m_20615_(worldIn);
                        // When the type yields no entity the method returns before Facing and the
                        // motion changes, yet teleportToPos still counts this target.
                        if (entityIn == null) {
                            return;
                        }

                        entityIn.m_20361_(old);
                    	entityIn.m_7678_(x, y, z, f1, f3);
                    	entityIn.m_5616_(f1);
                    	worldIn.m_143334_(entityIn);
                    	old.m_146870_();
                	}
                } else {
                	entityIn.m_19877_();
                	net.minecraft.world.entity.Entity old = entityIn;
                	entityIn = entityIn.m_6095_().m_20615_(otherdim.m_81372_());
                    if (entityIn == null) {
                        return;
                    }

                    entityIn.m_20361_(old);
                	entityIn.m_7678_(x, y, z, f1, f3);
                	entityIn.m_5616_(f1);
                	otherdim.m_81372_().m_143334_(entityIn);
                	old.m_146870_();
                }
            }

            // Facing is applied after the move, so it overrides the yaw and pitch just set.
            if (facing != null) {
                facing.updateLook(source, entityIn);
            }

            // Unless the entity is a LivingEntity for which m_21255_ is true, vertical motion is
            // dropped: m_20184_ of (0.3, -1.2, 0.1) times (1, 0, 1) becomes (0.3, 0, 0.1), and
            // m_6853_(true) is set.
            if (!(entityIn instanceof LivingEntity) || !((LivingEntity)entityIn).m_21255_()) {
            	entityIn.m_20256_(entityIn.m_20184_().m_82542_(1.0D, 0.0D, 1.0D));
            	entityIn.m_6853_(true);
            }

            // Pathfinder mobs also have m_26573_ called on their m_21573_ after the move.
            if (entityIn instanceof PathfinderMob) {
                ((PathfinderMob)entityIn).m_21573_().m_26573_();
            }

        }
    }

    /**
     * Holds either an entity with an anchor or a fixed point; the point constructor leaves entity
     * and anchor null.
     */
    static class Facing {
        private final Vec3 position;
        private final Entity entity;
        private final EntityAnchorArgument.Anchor anchor;

        public Facing(Entity entityIn, EntityAnchorArgument.Anchor anchorIn) {
            this.entity = entityIn;
            this.anchor = anchorIn;
            // The anchored point is computed once, when Facing is built and before any target
            // moves. Non-player targets therefore look at that stored point even if the facing
            // entity is itself teleported.
            this.position = anchorIn.m_90377_(entityIn);
        }

        public Facing(Vec3 positionIn) {
            this.entity = null;
            this.position = positionIn;
            this.anchor = null;
        }

        /**
         * Players facing an entity get m_9107_ with the entity and anchor. Every other case uses
         * the stored position with the source's m_81378_ anchor.
         */
        public void updateLook(CommandSourceStack source, Entity entityIn) {
            if (this.entity != null) {
                if (entityIn instanceof ServerPlayer) {
                    ((ServerPlayer)entityIn).m_9107_(source.m_81378_(), this.entity, this.anchor);
                } else {
                    entityIn.m_7618_(source.m_81378_(), this.position);
                }
            } else {
                entityIn.m_7618_(source.m_81378_(), this.position);
            }

        }
    }

}
