/*
 * Finds what an entity is looking at within a range by running an entity trace and a block trace
 * along its line of sight and keeping the nearer hit. traceToRange is the public entry point: it
 * returns the block result when no entity is found, and the entity result when the block trace
 * misses. Blocks with one particular tag are traced against collision shapes rather than outlines.
 */
package com.SoldaLix.StarTrekMod.util;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class RayTraceWithinRange 
{
	private static EntityHitResult traceToEntity(LivingEntity userEntity, int range)
	{
		var vec3 = userEntity.m_20299_(1.0F);
		// Look direction scaled by range gives the offset to the end point; the search box is
		// built from the entity's box, this offset and a 1.0 margin.
		var vec31 = userEntity.m_20252_(1.0F).m_82490_(range);
		var vec32 = vec3.m_82549_(vec31);

		AABB aabb = userEntity.m_20191_().m_82369_(vec31).m_82400_(1.0D);

		// Squared distance limit, so range 10 gives 100.0.
		double range2 = range * range;

		Predicate<Entity> predicate = (entityIn) ->
		{
			return !entityIn.m_5833_() && entityIn.m_6087_();
		};

		// traceToRange treats a null result as no entity hit.
		var entityHitResult = ProjectileUtil.m_37287_(userEntity, vec3, vec32, aabb, predicate, range2);
		
		return entityHitResult;
	}

	private static BlockHitResult traceToBlock(LivingEntity userEntity, int range)
	{
		var start = new Vec3(userEntity.m_20185_(), userEntity.m_20186_() + userEntity.m_20192_(), userEntity.m_20189_());
		var look = userEntity.m_20154_();
	    var end = new Vec3(userEntity.m_20185_() + look.f_82479_ * range, userEntity.m_20186_() + userEntity.m_20192_() + look.f_82480_ * range, userEntity.m_20189_() + look.f_82481_ * range);
		ClipContext context = new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, userEntity);
		var result = userEntity.m_9236_().m_45547_(context);
		BlockPos pos = result.m_82425_();
		BlockState blockState = userEntity.m_9236_().m_8055_(pos);
		// Trace against collision shapes instead when the first hit is this tagged block
		if(blockState.m_204336_(BlockTags.f_13076_))
		{
			// Otherwise the outline context is traced a second time, so the returned result always
			// comes from the second trace.
			context = new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, userEntity);
		}
		result = userEntity.m_9236_().m_45547_(context);
	    return result;
	}
	
	public static HitResult traceToRange(LivingEntity userEntity, int range)
	{
		var entityHitResult = traceToEntity(userEntity, range);
		var blockHitResult = traceToBlock(userEntity, range);
		
		if(entityHitResult == null)
		{
			return (HitResult)blockHitResult;
		}
		else
		{
		    // A missed block trace still yields a result object, so the MISS type rather than null
		    // is what lets the entity win.
		    if (blockHitResult.m_6662_() == HitResult.Type.MISS) { 
		        return (HitResult)entityHitResult; // Explicitly cast to the parent type
		    } else {
		        Double distanceToEntity = entityHitResult.m_82448_(userEntity);
		        Double distanceToBlock = blockHitResult.m_82448_(userEntity);

		        // Nearer hit wins and ties go to the block; for example entity 4.0 against block
		        // 9.0 returns the entity.
		        if (distanceToEntity < distanceToBlock) {
		            return (HitResult)entityHitResult; // Explicitly cast to the parent type
		        } else {
		            return (HitResult)blockHitResult; // Explicitly cast to the parent type
		        }
		    }
		}
	}
}
