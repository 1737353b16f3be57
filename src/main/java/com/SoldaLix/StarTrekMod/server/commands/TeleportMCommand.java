/*
 * Registers a server command, TeleportM, that moves entities to a position or to another entity,
 * optionally into a chosen dimension, and sets their rotation or turns them toward an entity or
 * point. register builds a Brigadier tree whose executors all call teleportToPos or
 * teleportToEntity. Both loop over the targets, call teleport once per entity, then send one
 * feedback message and return the number of targets. teleport checks the block position first,
 * then branches on whether the entity is a ServerPlayer and on whether the otherdim source differs
 * from the issuing source. A Facing, when given, is applied afterwards to whichever entity
 * instance ends up at the destination.
 */
package com.SoldaLix.StarTrekMod.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Locale;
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

public class TeleportMCommand {
   /**
    * Thrown by teleport when the block position built from the target coordinates fails
    * Level.m_46741_; the message is a translation key, so its text comes from the language files.
    */
   private static final SimpleCommandExceptionType INVALID_POSITION = new SimpleCommandExceptionType(Component.m_237115_("commands.teleport.invalidPosition"));

   public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandContext) {
	  // The tree has three roots under TeleportM: targets followed by location, rotation, facing,
	  // todim or destination; a bare location that acts on the source's own entity; and a bare
	  // destination.
	  dispatcher.register((LiteralArgumentBuilder)((LiteralArgumentBuilder)((LiteralArgumentBuilder)((LiteralArgumentBuilder)Commands.m_82127_("TeleportM").requires((source) -> {
         // Only sources for which m_6761_(2) is true can see or run the command; the same check
         // guards every branch below.
         return source.m_6761_(2);
      })).then(((RequiredArgumentBuilder)Commands.m_82129_("targets", EntityArgument.m_91460_()).then(((RequiredArgumentBuilder)((RequiredArgumentBuilder)((RequiredArgumentBuilder)Commands.m_82129_("location", Vec3Argument.m_120841_()).executes((context) -> {
    	 // Plain targets-plus-location form; passing the source itself as otherdim keeps teleport
    	 // on the same-dimension path.
    	 return teleportToPos(context.getSource(), EntityArgument.m_91461_(context, "targets"), ((CommandSourceStack)context.getSource()).m_81372_(), Vec3Argument.m_120849_(context, "location"), (Coordinates)null, (Facing)null, (CommandSourceStack)context.getSource());
      })).then(Commands.m_82127_("todim").then(((RequiredArgumentBuilder)Commands.m_82129_("dimension", DimensionArgument.m_88805_()).executes((loc_todim) -> {
    	 // The todim form passes source.m_81327_ for the chosen dimension as otherdim, and that
    	 // object is what teleport compares against source; worldIn is still the source's own
    	 // level.
    	 return teleportToPos(loc_todim.getSource(), EntityArgument.m_91461_(loc_todim, "targets"), ((CommandSourceStack)loc_todim.getSource()).m_81372_(), Vec3Argument.m_120849_(loc_todim, "location"), (Coordinates)null, (Facing)null, ((CommandSourceStack)loc_todim.getSource()).m_81327_(DimensionArgument.m_88808_(loc_todim, "dimension")));
      })).then(Commands.m_82127_("rotation").then(Commands.m_82129_("rotation", RotationArgument.m_120479_()).executes((loc_todim_facing) -> {
    	 // Same as the todim form, but with an explicit rotation, so teleportToPos uses the
    	 // rotation's values rather than each entity's current yaw and pitch.
    	 return teleportToPos(loc_todim_facing.getSource(), EntityArgument.m_91461_(loc_todim_facing, "targets"), ((CommandSourceStack)loc_todim_facing.getSource()).m_81372_(), Vec3Argument.m_120849_(loc_todim_facing, "location"), RotationArgument.m_120482_(loc_todim_facing, "rotation"), (Facing)null, ((CommandSourceStack)loc_todim_facing.getSource()).m_81327_(DimensionArgument.m_88808_(loc_todim_facing, "dimension")));
	      })))))).then(Commands.m_82127_("rotation").then(Commands.m_82129_("rotation", RotationArgument.m_120479_()).executes((context) -> {
         // Rotation without todim; here otherdim is the source, so the entity stays on the
         // same-dimension path.
         return teleportToPos(context.getSource(), EntityArgument.m_91461_(context, "targets"), ((CommandSourceStack)context.getSource()).m_81372_(), Vec3Argument.m_120849_(context, "location"), RotationArgument.m_120482_(context, "rotation"), (Facing)null, (CommandSourceStack)context.getSource());
      })))).then(((LiteralArgumentBuilder)Commands.m_82127_("facing").then(Commands.m_82127_("entity").then(((RequiredArgumentBuilder)Commands.m_82129_("facingEntity", EntityArgument.m_91449_()).executes((context) -> {
            // Facing an entity without an anchor defaults to EntityAnchorArgument.Anchor.FEET.
            return teleportToPos(context.getSource(), EntityArgument.m_91461_(context, "targets"), ((CommandSourceStack)context.getSource()).m_81372_(), Vec3Argument.m_120849_(context, "location"), (Coordinates)null, new Facing(EntityArgument.m_91452_(context, "facingEntity"), EntityAnchorArgument.Anchor.FEET), (CommandSourceStack)context.getSource());
         })).then(Commands.m_82129_("facingAnchor", EntityAnchorArgument.m_90350_()).executes((context) -> {
            // The anchor argument picks which point of facingEntity the target turns to.
            return teleportToPos(context.getSource(), EntityArgument.m_91461_(context, "targets"), ((CommandSourceStack)context.getSource()).m_81372_(), Vec3Argument.m_120849_(context, "location"), (Coordinates)null, new Facing(EntityArgument.m_91452_(context, "facingEntity"), EntityAnchorArgument.m_90353_(context, "facingAnchor")), (CommandSourceStack)context.getSource());
         }))))).then(Commands.m_82129_("facingLocation", Vec3Argument.m_120841_()).executes((context) -> {
            // Facing a fixed point builds Facing with no entity, so updateLook always turns toward
            // that stored position.
            return teleportToPos(context.getSource(), EntityArgument.m_91461_(context, "targets"), ((CommandSourceStack)context.getSource()).m_81372_(), Vec3Argument.m_120849_(context, "location"), (Coordinates)null, new Facing(Vec3Argument.m_120844_(context, "facingLocation")), (CommandSourceStack)context.getSource());
         }))))).then(Commands.m_82129_("destination", EntityArgument.m_91449_()).executes((context) -> {
            // The destination form ignores any rotation argument and copies the destination
            // entity's own yaw and pitch.
            return teleportToEntity(context.getSource(), EntityArgument.m_91461_(context, "targets"), EntityArgument.m_91452_(context, "destination"));
         })))).then(((RequiredArgumentBuilder)Commands.m_82129_("location", Vec3Argument.m_120841_()).executes((context) -> {
         // The self form wraps the source's entity in a singleton list and passes
         // WorldCoordinates.m_120898_() as rotation instead of null, so teleportToPos takes its
         // explicit-rotation branch.
         return teleportToPos(context.getSource(), Collections.singleton(((CommandSourceStack)context.getSource()).m_81374_()), ((CommandSourceStack)context.getSource()).m_81372_(), Vec3Argument.m_120849_(context, "location"), WorldCoordinates.m_120898_(), (Facing)null, (CommandSourceStack)context.getSource());
      })).then(Commands.m_82127_("todim").then(Commands.m_82129_("dimension", DimensionArgument.m_88805_()).executes((loc_todim) -> {
    	// Self form with todim; as with targets, only otherdim carries the chosen dimension.
    	return teleportToPos(loc_todim.getSource(), Collections.singleton(((CommandSourceStack)loc_todim.getSource()).m_81374_()), ((CommandSourceStack)loc_todim.getSource()).m_81372_(), Vec3Argument.m_120849_(loc_todim, "location"), WorldCoordinates.m_120898_(), (Facing)null, ((CommandSourceStack)loc_todim.getSource()).m_81327_(DimensionArgument.m_88808_(loc_todim, "dimension")));
      }))))).then(Commands.m_82129_("destination", EntityArgument.m_91449_()).executes((context) -> {
         // Self form teleporting the source's own entity onto another entity.
         return teleportToEntity(context.getSource(), Collections.singleton(((CommandSourceStack)context.getSource()).m_81374_()), EntityArgument.m_91452_(context, "destination"));
      })));
   }

   /**
    * Moves each target onto the destination entity's coordinates and level, with no relative
    * flags, and returns the target count as the command result.
    */
   private static int teleportToEntity(CommandSourceStack source, Collection<? extends Entity> targets, Entity destination) throws CommandSyntaxException {
      Iterator iterator = targets.iterator();

      while(iterator.hasNext()) {
         Entity entity = (Entity)iterator.next();
         // The destination's level is cast to ServerLevel, and source is passed as otherdim, so
         // teleport never takes its todim branch here.
         teleport(source, entity, (ServerLevel)destination.m_9236_(), destination.m_20185_(), destination.m_20186_(), destination.m_20189_(), EnumSet.noneOf(RelativeMovement.class), destination.m_146908_(), destination.m_146909_(), (Facing)null, source);
      }

      // One target gets a message naming it; any other count, including zero, uses the count form.
      if (targets.size() == 1) {
         source.m_288197_(() -> {
            return Component.m_237110_("commands.teleport.success.entity.single", new Object[]{((Entity)targets.iterator().next()).m_5446_(), destination.m_5446_()});
         }, true);
      } else {
         source.m_288197_(() -> {
            return Component.m_237110_("commands.teleport.success.entity.multiple", new Object[]{targets.size(), destination.m_5446_()});
         }, true);
      }

      // With an empty selection the loop does nothing and the command reports 0.
      return targets.size();
   }

   /**
    * Resolves position and rotation once against the issuing source, so every target receives the
    * same coordinates even when some are given relative to the source.
    */
   private static int teleportToPos(CommandSourceStack source, Collection<? extends Entity> targets, ServerLevel worldIn, Coordinates position, @Nullable Coordinates rotationIn, @Nullable Facing facing, CommandSourceStack otherdim) throws CommandSyntaxException {
	  // Only writes a line to standard output; the choice of level is made later inside teleport.
	  if(otherdim.equals(source)) {
		  System.out.println("Dimensions are same");
	  }
	  else {
		  System.out.println("Dimensions are different");
	  }
	  Vec3 vector3d = position.m_6955_(source);
      // vector2f stays null when no rotation was given; the loop below then uses each entity's
      // current yaw and pitch instead.
      Vec2 vector2f = rotationIn == null ? null : rotationIn.m_6970_(source);
      // Flags are collected per axis: each Coordinates test that returns true adds the matching
      // RelativeMovement, and the set is shared by all targets.
      Set<RelativeMovement> set = EnumSet.noneOf(RelativeMovement.class);
      if (position.m_6888_()) {
         set.add(RelativeMovement.X);
      }

      if (position.m_6892_()) {
         set.add(RelativeMovement.Y);
      }

      if (position.m_6900_()) {
         set.add(RelativeMovement.Z);
      }

      // With no rotation argument both rotation axes are flagged.
      if (rotationIn == null) {
         set.add(RelativeMovement.X_ROT);
         set.add(RelativeMovement.Y_ROT);
      } else {
         if (rotationIn.m_6888_()) {
            set.add(RelativeMovement.X_ROT);
         }

         if (rotationIn.m_6892_()) {
            set.add(RelativeMovement.Y_ROT);
         }
      }

      Iterator iterator = targets.iterator();

      while(iterator.hasNext()) {
         Entity entity = (Entity)iterator.next();
         if (rotationIn == null) {
            teleport(source, entity, worldIn, vector3d.f_82479_, vector3d.f_82480_, vector3d.f_82481_, set, entity.m_146908_(), entity.m_146909_(), facing, otherdim);
         } else {
            // The second component of the rotation, f_82471_, is passed as yaw and the first,
            // f_82470_, as pitch.
            teleport(source, entity, worldIn, vector3d.f_82479_, vector3d.f_82480_, vector3d.f_82481_, set, vector2f.f_82471_, vector2f.f_82470_, facing, otherdim);
         }
      }

      if (targets.size() == 1) {
         source.m_288197_(() -> {
            // Coordinates are printed from vector3d, the value resolved against the source, not
            // from each entity's final position.
            return Component.m_237110_("commands.teleport.success.location.single", new Object[]{((Entity)targets.iterator().next()).m_5446_(), formatDouble(vector3d.f_82479_), formatDouble(vector3d.f_82480_), formatDouble(vector3d.f_82481_)});
         }, true);
      } else {
         source.m_288197_(() -> {
            return Component.m_237110_("commands.teleport.success.location.multiple", new Object[]{targets.size(), formatDouble(vector3d.f_82479_), formatDouble(vector3d.f_82480_), formatDouble(vector3d.f_82481_)});
         }, true);
      }

      return targets.size();
   }

   /**
    * Locale.ROOT keeps the decimal point a dot whatever the server locale; for example, 12.5 is
    * formatted as "12.500000".
    */
   private static String formatDouble(double value) {
      return String.format(Locale.ROOT, "%f", value);
   }

   /**
    * Places one entity and then applies facing, motion and navigation steps; because entityIn can
    * be replaced by a new instance when a non-player changes level, those later steps act on the
    * instance that ends up at the destination.
    */
   private static void teleport(CommandSourceStack source, Entity entityIn, ServerLevel worldIn, double x, double y, double z, Set<RelativeMovement> relativeList, float yaw, float pitch, @Nullable TeleportMCommand.Facing facing, CommandSourceStack otherdim) throws CommandSyntaxException {
	  BlockPos blockpos = BlockPos.m_274561_(x, y, z);
	  // The check runs before anything moves, so an invalid position throws without touching the
	  // entity.
	  if (!Level.m_46741_(blockpos)) {
		  throw INVALID_POSITION.create();
      } else if (entityIn instanceof ServerPlayer) {
    	 System.out.println("is ServerPlayerEntity");
    	 ChunkPos chunkpos = new ChunkPos(BlockPos.m_274561_(x, y, z));
    	 // A chunk ticket of type TicketType.f_9448_, level 1, keyed by the entity's m_19879_
    	 // value, is added at the destination chunk in worldIn.
    	 worldIn.m_7726_().m_8387_(TicketType.f_9448_, chunkpos, 1, entityIn.m_19879_());
         entityIn.m_8127_();
         if (((ServerPlayer)entityIn).m_5803_()) {
            ((ServerPlayer)entityIn).m_6145_(true, true);
         }
         // otherdim only differs from source when a target dimension was given
         if(otherdim.equals(source)) {
        	 // Same source and same level use the connection's relative-aware call, so the
        	 // RelativeMovement set is only used here; a level change takes the call that accepts
        	 // the target level.
        	 if (worldIn == entityIn.m_9236_()) {
                 ((ServerPlayer)entityIn).f_8906_.m_9780_(x, y, z, yaw, pitch, relativeList);
              } else {
                 ((ServerPlayer)entityIn).m_8999_(worldIn, x, y, z, yaw, pitch);
              }
         }
         else {
        	 ((ServerPlayer)entityIn).m_8999_(otherdim.m_81372_(), x, y, z, yaw, pitch);
         }
         entityIn.m_5616_(yaw);
      } else {
    	 System.out.println("is not ServerPlayerEntity");
         // Yaw and pitch pass through m_14177_, and pitch is then passed to m_14036_ with the
         // range -90 to 90 before being used.
         float f = Mth.m_14177_(yaw);
         float f1 = Mth.m_14177_(pitch);
         f1 = Mth.m_14036_(f1, -90.0F, 90.0F);
         if(otherdim.equals(source)) {
        	 if (worldIn == entityIn.m_9236_()) {
                 entityIn.m_7678_(x, y, z, f, f1);
                 entityIn.m_5616_(f);
              } else {
                 // Across levels a new instance is made from the entity's m_6095_() for worldIn;
                 // if that returns null the method returns early and skips the facing and motion
                 // steps.
                 entityIn.m_19877_();
                 Entity entity = entityIn;
                 entityIn = entityIn.m_6095_().m_20615_(worldIn);
                 if (entityIn == null) {
                    return;
                 }

                 // The new instance receives the old one through m_20361_, is positioned, and is
                 // added with m_143334_ before the old instance gets m_146870_.
                 entityIn.m_20361_(entity);
                 entityIn.m_7678_(x, y, z, f, f1);
                 entityIn.m_5616_(f);
                 worldIn.m_143334_(entityIn);
                 entity.m_146870_();
              }
         }
         else {
        	 // The todim path repeats the cross-level steps but uses the level of otherdim instead
        	 // of worldIn, even when it is the entity's current level.
        	 entityIn.m_19877_();
             Entity entity = entityIn;
             entityIn = entityIn.m_6095_().m_20615_(otherdim.m_81372_());
             if (entityIn == null) {
                return;
             }

             entityIn.m_20361_(entity);
             entityIn.m_7678_(x, y, z, f, f1);
             entityIn.m_5616_(f);
             otherdim.m_81372_().m_143334_(entityIn);
             entity.m_146870_();
         }
         
      }

      if (facing != null) {
         // Facing is applied after placement, so the look direction is worked out from the
         // destination.
         facing.updateLook(source, entityIn);
      }

      // For any entity that is not a LivingEntity, or one whose m_21255_() is false, the motion
      // vector is combined with (1.0, 0.0, 1.0) and m_6853_(true) is set.
      if (!(entityIn instanceof LivingEntity) || !((LivingEntity)entityIn).m_21255_()) {
         entityIn.m_20256_(entityIn.m_20184_().m_82542_(1.0D, 0.0D, 1.0D));
         entityIn.m_6853_(true);
      }

      // PathfinderMob targets get m_26573_() on their navigation, so they do not keep following a
      // path set before the move.
      if (entityIn instanceof PathfinderMob) {
         ((PathfinderMob)entityIn).m_21573_().m_26573_();
      }

   }

   /**
    * Holds a facing target: either an entity with an anchor, or a fixed point.
    */
   static class Facing {
      private final Vec3 position;
      private final Entity entity;
      private final EntityAnchorArgument.Anchor anchor;

      public Facing(Entity entityIn, EntityAnchorArgument.Anchor anchorIn) {
         this.entity = entityIn;
         this.anchor = anchorIn;
         // The anchored point is computed once, when the command runs, and later serves as the
         // fallback for targets that are not players.
         this.position = anchorIn.m_90377_(entityIn);
      }

      public Facing(Vec3 positionIn) {
         this.entity = null;
         this.position = positionIn;
         this.anchor = null;
      }

      /**
       * Players facing an entity get the entity and anchor themselves; every other case turns
       * toward the stored position, using the source's m_81378_() value.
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
