/*
 * Defines a pathfinding crew mob that keeps four synced enum strings (appearance, division, rank,
 * uniform style) and two synced lists of entity strings, one for commanding officers and one for
 * protected entities. It writes these into a CompoundTag and reads them back, and m_6071_ lets
 * players change them by interacting while holding certain items. On each call, m_8107_ swaps the
 * bow, crossbow and trident attack goals and two monster-targeting selectors to match the
 * main-hand item, and m_6504_ fires the matching projectile. m_5844_ switches between a ground and
 * a water navigator and toggles swimming. The nested MoveHelperController steers in water, and the
 * nested GoToBeachGoal and BreatheAirGoal lead the crewman ashore or upward. GoToBeachGoal and
 * m_5844_ share the forcedToGround flag, which keeps the ground navigator in place until
 * m_20096_() is true.
 */
package com.SoldaLix.StarTrekMod.world.entity.npc;

import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.world.entity.ai.goal.STMProtectedEntityHurtByTargetGoal;
import com.SoldaLix.StarTrekMod.world.entity.ai.goal.STMProtectedEntityHurtTargetGoal;
import com.SoldaLix.StarTrekMod.world.entity.ai.goal.STMRangedBowAttackGoal;
import com.SoldaLix.StarTrekMod.world.entity.ai.goal.STMRangedCrossbowAttackGoal;
import com.SoldaLix.StarTrekMod.world.entity.ai.goal.STMRangedTridentAttackGoal;
import com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanUtils.CrewmanData;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeMod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joml.Vector3f;

public class CrewmanEntity extends PathfinderMob implements RangedAttackMob, CrossbowAttackMob 
{
	private static Logger LOGGER = LogManager.getLogger();
	
	/**
	 * The four string entries hold enum values as their toString() text, and getCrewmanData turns
	 * them back with valueOf. Each stored string must therefore be an exact constant name of its
	 * enum, or valueOf throws IllegalArgumentException.
	 */
	private static final EntityDataAccessor<String> CREWMAN_APPEARANCE = SynchedEntityData.m_135353_(CrewmanEntity.class, EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<String> CREWMAN_DIVISION = SynchedEntityData.m_135353_(CrewmanEntity.class, EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<String> CREWMAN_RANK = SynchedEntityData.m_135353_(CrewmanEntity.class, EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<String> CREWMAN_STYLE = SynchedEntityData.m_135353_(CrewmanEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Both list entries hold a CompoundTag that wraps a ListTag of strings, under "COs" here and
	 * under "PEs" in the protected-entities entry. The empty CompoundTag set in m_8097_ reads back
	 * as an empty list.
	 */
	private static final EntityDataAccessor<CompoundTag> COMMANDING_OFFICERS_LIST = SynchedEntityData.m_135353_(CrewmanEntity.class, EntityDataSerializers.f_135042_);
	private static final EntityDataAccessor<CompoundTag> PROTECTED_ENTITIES_LIST = SynchedEntityData.m_135353_(CrewmanEntity.class, EntityDataSerializers.f_135042_);
	
	/**
	 * Written by m_6136_ and read by isCharging.
	 */
	private static final EntityDataAccessor<Boolean> DATA_CHARGING_STATE = SynchedEntityData.m_135353_(CrewmanEntity.class, EntityDataSerializers.f_135035_);
	
	
	/**
	 * The three ranged goals are built once per entity, so m_8107_ can add and remove the same
	 * instances whenever the held item changes.
	 */
	private final STMRangedBowAttackGoal<CrewmanEntity> myRangedBowAttackGoal = new STMRangedBowAttackGoal<>(this, 1.0D, 20, 25.0F);
	private final STMRangedCrossbowAttackGoal<CrewmanEntity> myRangedCrossbowAttackGoal = new STMRangedCrossbowAttackGoal<>(this, 1.0D, 25.0F);
	private final STMRangedTridentAttackGoal<CrewmanEntity> myRangedTridentAttackGoal = new STMRangedTridentAttackGoal<>(this, 1.0D, 40, 25.0F);
	
	/**
	 * Matches any Mob that is an Enemy. m_8107_ adds it at target priority 4 while a bow, crossbow
	 * or trident is held.
	 */
	private final NearestAttackableTargetGoal<Mob> rangeAttackMonsters = new NearestAttackableTargetGoal(this, Mob.class, 10, true, false, (entityIn) ->
    {
        return entityIn instanceof Enemy;
    });
	/**
	 * Same search as rangeAttackMonsters but skips Creeper and Phantom. It is added at priority 5
	 * only while a sword or digger tool is held.
	 */
	private final NearestAttackableTargetGoal<Mob> closeAttackMonsters = new NearestAttackableTargetGoal(this, Mob.class, 10, true, false, (entityIn) ->
    {
        return entityIn instanceof Enemy && !(entityIn instanceof Creeper) && !(entityIn instanceof Phantom);
    });
	
	/**
	 * Kept in a field so m_5844_ can remove it while swimming and put it back at priority 4 on
	 * land.
	 */
	private final OpenDoorGoal openDoorGoal = new OpenDoorGoal(this, true);
	
	/**
	 * m_5844_ and GoToBeachGoal assign one of these two navigators to f_21344_.
	 */
	protected final WaterBoundPathNavigation waterNavigator;
	protected final GroundPathNavigation groundNavigator;
	
	/**
	 * GoToBeachGoal sets this when it starts, so m_5844_ keeps the ground navigator even in water.
	 * m_5844_ clears it only once m_20096_() is true.
	 */
	private boolean forcedToGround = false;
	
	public CrewmanEntity(EntityType<? extends PathfinderMob> type, Level worldIn) 
	{
		super(type, worldIn);
		this.m_21553_(true);
		this.m_21530_();
		
		// The water navigator is built here, next to the one the superclass already created, so
		// both exist from construction on.
		this.waterNavigator = new WaterBoundPathNavigation(this, worldIn);
		// Keeps the navigator the superclass created. The cast requires it to be a
		// GroundPathNavigation, or construction throws ClassCastException.
		this.groundNavigator = (GroundPathNavigation)this.f_21344_;
		// Replaces the controller with MoveHelperController, which handles motion itself in water
		// and defers to the default MoveControl elsewhere.
		this.f_21342_ = new MoveHelperController(this);
	}
	
	protected void m_8099_() 
	{
		// Lower numbers take precedence when goals compete for flags. BreatheAirGoal at 0
		// therefore outranks combat, strolling and looking once m_20146_() falls below 140.
		this.f_21345_.m_25352_(0, new BreatheAirGoal(this));
		
		this.f_21345_.m_25352_(1, new GoToBeachGoal(this, (double)0.5F));
		// MeleeAttackGoal stays registered whatever is held. m_8107_ only swaps the ranged goals
		// and the monster selectors.
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
		this.f_21345_.m_25352_(3, new AvoidEntityGoal(this, Monster.class, 10.0F, 1.0D, 1.5D));
		this.f_21345_.m_25352_(4, new MoveTowardsRestrictionGoal(this, (double)0.5F));
		this.f_21345_.m_25352_(4, new MoveTowardsTargetGoal(this, (double)0.5F, 30.0F));
		this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, (double)0.5F));
		this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 5.0F));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(6, new RandomSwimmingGoal(this, (double)0.5F, 10));
	      
		// These targeting goals sit at priorities 1 to 3, ahead of the monster selectors that
		// m_8107_ adds at 4 and 5.
		this.f_21346_.m_25352_(1, (new HurtByTargetGoal(this, CrewmanEntity.class, Player.class)).m_26044_(CrewmanEntity.class));
		this.f_21346_.m_25352_(2, new STMProtectedEntityHurtTargetGoal(this, false));
		this.f_21346_.m_25352_(3, new STMProtectedEntityHurtByTargetGoal(this, false));
		
		// The same call is repeated in m_5844_ each time the ground navigator is restored.
		this.f_21344_.m_26575_().m_77355_(true);
	}
	
	/**
	 * MoveHelperController multiplies f_24978_ by the swim-speed attribute set here. With f_24978_
	 * at 0.5 and this 0.03 value, its speed target is 0.015.
	 */
	public static AttributeSupplier.Builder setCrewmanAttributes() 
	{
		return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5D).m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 5.0D).m_22268_(ForgeMod.SWIM_SPEED.get(), 0.03D);
	}

	public static boolean checkCrewmanSpawnRules(EntityType<? extends Mob> typeIn, ServerLevelAccessor worldIn, MobSpawnType reason, BlockPos pos, RandomSource randomIn) 
	{
	      // Spawns with reason SPAWNER always pass. Any other reason needs the block state below
	      // pos to pass m_60783_ for Direction.UP.
	      BlockPos blockpos = pos.m_7495_();
	      return reason == MobSpawnType.SPAWNER || worldIn.m_8055_(blockpos).m_60783_(worldIn, blockpos, Direction.UP);
	}
	
	@Override
	protected void m_8097_()
	{
		// Only the appearance starts random. The uniform style comes from the config, and its
		// toString() must be a UniformStyle constant name, or getCrewmanData fails.
		super.m_8097_();
		this.f_19804_.m_135372_(CREWMAN_APPEARANCE, CrewmanData.Appearance.getRandom().toString());
		this.f_19804_.m_135372_(CREWMAN_DIVISION, CrewmanData.Division.UNCOMMISSIONED.toString());
		this.f_19804_.m_135372_(CREWMAN_RANK, CrewmanData.Rank.NONE.toString());
		this.f_19804_.m_135372_(CREWMAN_STYLE, Config.CREWMAN_DEFAULT_UNIFORM_STYLE.get().toString());
		this.f_19804_.m_135372_(COMMANDING_OFFICERS_LIST, new CompoundTag());
		this.f_19804_.m_135372_(PROTECTED_ENTITIES_LIST, new CompoundTag());
		this.f_19804_.m_135372_(DATA_CHARGING_STATE, false);
	}
	
	@Override
	@Nullable
	public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) 
	{
	    // After the superclass runs, the current block position is passed to m_21446_ with 30.
	    // m_7378_ passes a loaded position with the same 30, so both paths give the same setting.
	    spawnDataIn = super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
	    
	    this.m_21446_(this.m_20183_(), 30);
	    
	    return spawnDataIn;
	}
	
	@Override
	public void m_7380_(CompoundTag compound) 
	{
		super.m_7380_(compound);
		
		// The position is written only when m_21534_() is non-null, as three int keys under
		// "HomePosition".
		if(this.m_21534_() != null) 
		{
			BlockPos HomePosition = this.m_21534_();
			CompoundTag HomePositionNBT = new CompoundTag();
			HomePositionNBT.m_128405_("X", HomePosition.m_123341_());
			HomePositionNBT.m_128405_("Y", HomePosition.m_123342_());
			HomePositionNBT.m_128405_("Z", HomePosition.m_123343_());
			compound.m_128365_("HomePosition", HomePositionNBT);
		}
		
		// Values are written here with getStringValue(), not the toString() used in the synced
		// entries. m_7378_ parses them back through getEnumByStringDefaulted.
		CompoundTag CrewmanDataNBT = new CompoundTag();
		CrewmanData tempCrewmanData = this.getCrewmanData();
		
		CrewmanDataNBT.m_128359_("Appearance", tempCrewmanData.getAppearance().getStringValue());
		CrewmanDataNBT.m_128359_("Division", tempCrewmanData.getDivision().getStringValue());
		CrewmanDataNBT.m_128359_("Rank", tempCrewmanData.getRank().getStringValue());
		CrewmanDataNBT.m_128359_("UniformStyle", tempCrewmanData.getUniformStyle().getStringValue());
		
		compound.m_128365_("CrewmanData", CrewmanDataNBT);
		
		// The lists are written as plain ListTags of strings, without the "COs"/"PEs" wrapper that
		// the synced entries use.
		ListTag listNBTCOs = this.getCommandingOfficers();
		compound.m_128365_("CommandingOfficers", listNBTCOs);
		
		ListTag listNBTPEs = this.getProtectedEntities();
		compound.m_128365_("ProtectedEntities", listNBTPEs);
	}

	@Override
	public void m_7378_(CompoundTag compound) 
	{
		super.m_7378_(compound);
		
		// HomePosition is applied only if the key has type code 10.
		if(compound.m_128425_("HomePosition", 10)) 
		{
			CompoundTag HomePositionNBT = compound.m_128469_("HomePosition");
			int X = 0;
			int Y = 0;
			int Z = 0;
			
			// A coordinate key that is missing or not of type code 3 stays 0. For example, a tag
			// holding only X=5 gives the position (5, 0, 0).
			if(HomePositionNBT.m_128425_("X", 3)) 
			{
				X = HomePositionNBT.m_128451_("X");
			}
			
			if(HomePositionNBT.m_128425_("Y", 3)) 
			{
				Y = HomePositionNBT.m_128451_("Y");
			}
			
			if(HomePositionNBT.m_128425_("Z", 3)) 
			{
			    Z = HomePositionNBT.m_128451_("Z");
			}
			
			BlockPos HomePosition = new BlockPos(X,Y,Z);
			this.m_21446_(HomePosition, 30);
		}
		
		// Each missing CrewmanData key falls back to the crewman's current value. A tag with only
		// "Rank" changes the rank and keeps appearance, division and style.
		if(compound.m_128425_("CrewmanData", 10)) 
		{
			String appearanceString = "";
			String divisionString = "";
			String rankString = "";
			String styleString = "";
			
			CompoundTag CrewmanDataNBT = compound.m_128469_("CrewmanData");
			CrewmanData existingCrewmanData = this.getCrewmanData();
			
			if(CrewmanDataNBT.m_128441_("Appearance")) 
			{
				appearanceString = CrewmanDataNBT.m_128461_("Appearance");
			}else 
			{
				appearanceString = existingCrewmanData.getAppearance().getStringValue();
			}
			
			if(CrewmanDataNBT.m_128441_("Division")) 
			{
				divisionString = CrewmanDataNBT.m_128461_("Division");
			}else 
			{
				divisionString = existingCrewmanData.getDivision().getStringValue();
			}
			
			if(CrewmanDataNBT.m_128441_("Rank")) 
			{
				rankString = CrewmanDataNBT.m_128461_("Rank");
			}else 
			{
				rankString = existingCrewmanData.getRank().getStringValue();
			}
			
			if(CrewmanDataNBT.m_128441_("UniformStyle")) 
			{
				styleString = CrewmanDataNBT.m_128461_("UniformStyle");
			}else 
			{
				styleString = existingCrewmanData.getUniformStyle().getStringValue();
			}
			
			this.setCrewmanData(new CrewmanData(CrewmanData.Appearance.getEnumByStringDefaulted(appearanceString), 
					CrewmanData.Division.getEnumByStringDefaulted(divisionString), 
					CrewmanData.Rank.getEnumByStringDefaulted(rankString), 
					CrewmanData.UniformStyle.getEnumByStringDefaulted(styleString)));
		}
		
		// Lists are read only under type code 9 with elements of type code 8, matching what
		// m_7380_ writes. The setters then rewrap each list for syncing.
		if(compound.m_128425_("CommandingOfficers", 9)) 
		{
			ListTag listNBTCOs = compound.m_128437_("CommandingOfficers", 8);
			this.setCommandingOfficers(listNBTCOs);
		}
		
		if(compound.m_128425_("ProtectedEntities", 9)) 
		{
			ListTag listNBTCOs = compound.m_128437_("ProtectedEntities", 8);
			this.setProtectedEntities(listNBTCOs);
		}
	}
	
	@Override
	public void m_6504_(LivingEntity target, float distanceFactor) 
	{
		// The branch is chosen from the main-hand item. If that item is not a bow, crossbow or
		// trident, nothing is fired.
		if(this.m_21205_().m_41720_() instanceof BowItem)
		{
			// Ammunition comes from m_6298_, which returns a new Items.f_42412_ stack when the
			// search finds nothing, so the bow branch always has a stack to build the arrow from.
			ItemStack itemstack = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, item -> item instanceof BowItem)));
		    AbstractArrow abstractarrowentity = this.fireArrow(itemstack, distanceFactor);
		    if (this.m_21205_().m_41720_() instanceof BowItem)
		    {
		    	abstractarrowentity = ((BowItem)this.m_21205_().m_41720_()).customArrow(abstractarrowentity);
		    }
		 
		    // The aim uses the horizontal offsets to the target and the height from the arrow to
		    // the target's m_20227_(1/3) point, plus 0.2 of the horizontal distance as arc. For
		    // example, d0=6 and d2=8 give d3=10, which lifts the aim by 2.0.
		    double d0 = target.m_20185_() - this.m_20185_();
		    double d1 = target.m_20227_(0.3333333333333333D) - abstractarrowentity.m_20186_();
		    double d2 = target.m_20189_() - this.m_20189_();
		    double d3 = (double)Math.sqrt(d0 * d0 + d2 * d2);
		    abstractarrowentity.m_6686_(d0, d1 + d3 * (double)0.2F, d2, 1.6F, 0.5F);
		    this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		    this.m_9236_().m_7967_(abstractarrowentity);
		}else if (this.m_21205_().m_41720_() instanceof CrossbowItem)
		{
			InteractionHand hand = ProjectileUtil.getWeaponHoldingHand(this, item -> item instanceof CrossbowItem);
			ItemStack itemstack = this.m_21120_(hand);
			// Fires only when m_21055_(Items.f_42717_) is true. Either way, f_20891_ is set to 0
			// afterwards.
			if (this.m_21055_(Items.f_42717_)) {
			   CrossbowItem.m_40887_(this.m_9236_(), this, hand, itemstack, 1.6F, 0.2F);
			}
	
			this.f_20891_ = 0;
		}else if(this.m_21205_().m_41720_() instanceof TridentItem)
		{
			// The thrown trident is built from a new ItemStack rather than the held one, so this
			// code leaves the held stack untouched. The aim is the same arc as the bow branch,
			// with 0.2 as the last shoot argument instead of 0.5.
			ThrownTrident tridententity = new ThrownTrident(this.m_9236_(), this, new ItemStack(Items.f_42713_));
			double d0 = target.m_20185_() - this.m_20185_();
		    double d1 = target.m_20227_(0.3333333333333333D) - tridententity.m_20186_();
		    double d2 = target.m_20189_() - this.m_20189_();
		    double d3 = (double)Math.sqrt(d0 * d0 + d2 * d2);
		    tridententity.m_6686_(d0, d1 + d3 * (double)0.2F, d2, 1.6F, 0.2F);
		    this.m_5496_(SoundEvents.f_12520_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
		    this.m_9236_().m_7967_(tridententity);
		}
	}
	
	/**
	 * Delegates to ProjectileUtil.m_37300_ with the ammunition stack and distanceFactor. m_6504_
	 * then passes the result through the bow's customArrow.
	 */
	protected AbstractArrow fireArrow(ItemStack arrowStack, float distanceFactor) {
		return ProjectileUtil.m_37300_(this, arrowStack, distanceFactor);
	}

	/**
	 * Marked client-only, so dedicated-server code must not call it. Server-side reads go through
	 * the entity data directly.
	 */
	@OnlyIn(Dist.CLIENT)
	public boolean isCharging() 
	{
		return this.f_19804_.m_135370_(DATA_CHARGING_STATE);
	}

	@Override
	public void m_6136_(boolean charging) 
	{
		this.f_19804_.m_135381_(DATA_CHARGING_STATE, charging);
	}

	/**
	 * Uses the same arc as m_6504_, but here d1 is the z offset and d3 the vertical one. For
	 * example, d0=3 and d1=4 give d2=5 and add 1.0 to the height. m_252851_ then adjusts the
	 * vector by projectileAngle before the projectile is shot.
	 */
	public void m_5811_(LivingEntity target, ItemStack crossbow, Projectile projectile, float projectileAngle) 
	{
	    Entity entity = projectile;
	    double d0 = target.m_20185_() - this.m_20185_();
	    double d1 = target.m_20189_() - this.m_20189_();
	    double d2 = (double)Math.sqrt(d0 * d0 + d1 * d1);
	    double d3 = target.m_20227_(0.3333333333333333D) - entity.m_20186_() + d2 * (double)0.2F;
	    Vector3f vector3f = this.m_252851_(target, new Vec3(d0, d3, d1), projectileAngle);
	    projectile.m_6686_((double)vector3f.x(), (double)vector3f.y(), (double)vector3f.z(), 1.6F, 0.2F);
	    this.m_5496_(SoundEvents.f_11847_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
	}

	public void m_5847_() {
		this.f_20891_ = 0;
	}
	
	/**
	 * Only a ProjectileWeaponItem supplies an ammunition predicate, which is used to search
	 * through ProjectileWeaponItem.m_43010_. An empty result becomes a new Items.f_42412_ stack,
	 * and any other item yields ItemStack.f_41583_.
	 */
	public ItemStack m_6298_(ItemStack shootable) {
		if (shootable.m_41720_() instanceof ProjectileWeaponItem) {
			Predicate<ItemStack> predicate = ((ProjectileWeaponItem) shootable.m_41720_()).m_6442_();
			ItemStack itemstack = ProjectileWeaponItem.m_43010_(this, predicate);
			return itemstack.m_41619_() ? new ItemStack(Items.f_42412_) : itemstack;
		} else {
			return ItemStack.f_41583_;
		}
	}
	
	//Update Tick
	@Override
	public void m_8107_() 
	{
		// Adds 1 through m_5634_ when m_21223_() is below m_21233_() and f_19797_ is a multiple of
		// 20.
		if(this.m_21223_() < this.m_21233_() && this.f_19797_ % 20 == 0) 
		{
			this.m_5634_((float)1);
		}
		
		// Re-evaluated on every call. The held item picks one ranged goal at priority 1 and
		// removes the other two, so switching items changes tactics on the next call.
		if(this.m_21205_().m_41720_() instanceof BowItem) 
		{
			this.f_21345_.m_25363_(this.myRangedCrossbowAttackGoal);
			this.f_21345_.m_25363_(this.myRangedTridentAttackGoal);
			this.f_21345_.m_25352_(1, this.myRangedBowAttackGoal);
			this.f_21346_.m_25352_(4, this.rangeAttackMonsters);
		}else if(this.m_21205_().m_41720_() instanceof CrossbowItem) 
		{
			this.f_21345_.m_25363_(this.myRangedBowAttackGoal);
			this.f_21345_.m_25363_(this.myRangedTridentAttackGoal);
			this.f_21345_.m_25352_(1, this.myRangedCrossbowAttackGoal);
			this.f_21346_.m_25352_(4, this.rangeAttackMonsters);
		}else if(this.m_21205_().m_41720_() instanceof TridentItem)
		{
			this.f_21345_.m_25363_(this.myRangedBowAttackGoal);
			this.f_21345_.m_25363_(this.myRangedCrossbowAttackGoal);
			this.f_21345_.m_25352_(1, this.myRangedTridentAttackGoal);
			this.f_21346_.m_25352_(4, this.rangeAttackMonsters);
		}else if(this.m_21205_().m_41720_() instanceof SwordItem || this.m_21205_().m_41720_() instanceof DiggerItem) 
		{
			this.f_21345_.m_25363_(this.myRangedBowAttackGoal);
			this.f_21345_.m_25363_(this.myRangedCrossbowAttackGoal);
			this.f_21345_.m_25363_(this.myRangedTridentAttackGoal);
			this.f_21346_.m_25363_(this.rangeAttackMonsters);
			this.f_21346_.m_25352_(5, this.closeAttackMonsters);
		}else 
		{
			this.f_21345_.m_25363_(this.myRangedBowAttackGoal);
			this.f_21345_.m_25363_(this.myRangedCrossbowAttackGoal);
			this.f_21345_.m_25363_(this.myRangedTridentAttackGoal);
			this.f_21346_.m_25363_(this.rangeAttackMonsters);
			this.f_21346_.m_25363_(this.closeAttackMonsters);
		}
		// The superclass runs after the goal changes, so it sees the goal set chosen for this
		// call.
		super.m_8107_();
	}
	
	/*Crewman data methods*/
	public void setCrewmanData(CrewmanData crewmanDataIn) 
	{
		// Writes all four entries with toString(), which is the form getCrewmanData expects for
		// valueOf.
		this.f_19804_.m_135381_(CREWMAN_APPEARANCE, crewmanDataIn.getAppearance().toString());
		this.f_19804_.m_135381_(CREWMAN_DIVISION, crewmanDataIn.getDivision().toString());
		this.f_19804_.m_135381_(CREWMAN_RANK, crewmanDataIn.getRank().toString());
		this.f_19804_.m_135381_(CREWMAN_STYLE, crewmanDataIn.getUniformStyle().toString());
	}
	
	public CrewmanData getCrewmanData() 
	{
		// Builds a new CrewmanData from the four synced strings on every call. Changing the
		// returned object alters nothing on the entity unless it is passed back to setCrewmanData.
		return new CrewmanData(CrewmanData.Appearance.valueOf(this.f_19804_.m_135370_(CREWMAN_APPEARANCE)), 
				CrewmanData.Division.valueOf(this.f_19804_.m_135370_(CREWMAN_DIVISION)), 
				CrewmanData.Rank.valueOf(this.f_19804_.m_135370_(CREWMAN_RANK)), 
				CrewmanData.UniformStyle.valueOf(this.f_19804_.m_135370_(CREWMAN_STYLE)));
	}
	
	public void changeCrewmanDivision(CrewmanData.Division divisionIn) 
	{
		String appearanceString = "";
		String rankString = "";
		String styleString = "";
		
		// Round-trips appearance, rank and style through getStringValue() and
		// getEnumByStringDefaulted, then writes all four fields back with only the division
		// replaced.
		CrewmanData existingCrewmanData = this.getCrewmanData();
		
		appearanceString = existingCrewmanData.getAppearance().getStringValue();
		rankString = existingCrewmanData.getRank().getStringValue();
		styleString = existingCrewmanData.getUniformStyle().getStringValue();
		
		this.setCrewmanData(new CrewmanData(CrewmanData.Appearance.getEnumByStringDefaulted(appearanceString), 
				divisionIn, 
				CrewmanData.Rank.getEnumByStringDefaulted(rankString), 
				CrewmanData.UniformStyle.getEnumByStringDefaulted(styleString)));
	}
	
	public void changeCrewmanRank(CrewmanData.Rank rankIn) 
	{
		String appearanceString = "";
		String divisionString = "";
		String styleString = "";
		
		// Same round trip as changeCrewmanDivision, replacing only the rank.
		CrewmanData existingCrewmanData = this.getCrewmanData();
		
		appearanceString = existingCrewmanData.getAppearance().getStringValue();
		divisionString = existingCrewmanData.getDivision().getStringValue();
		styleString = existingCrewmanData.getUniformStyle().getStringValue();
		
		this.setCrewmanData(new CrewmanData(CrewmanData.Appearance.getEnumByStringDefaulted(appearanceString), 
				CrewmanData.Division.getEnumByStringDefaulted(divisionString), 
				rankIn, 
				CrewmanData.UniformStyle.getEnumByStringDefaulted(styleString)));
	}
	
	public void changeCrewmanStyle(CrewmanData.UniformStyle styleIn) 
	{
		String appearanceString = "";
		String divisionString = "";
		String rankString = "";
		
		// Same round trip as changeCrewmanDivision, replacing only the uniform style.
		CrewmanData existingCrewmanData = this.getCrewmanData();
		
		appearanceString = existingCrewmanData.getAppearance().getStringValue();
		divisionString = existingCrewmanData.getDivision().getStringValue();
		rankString = existingCrewmanData.getRank().getStringValue();
		
		this.setCrewmanData(new CrewmanData(CrewmanData.Appearance.getEnumByStringDefaulted(appearanceString), 
				CrewmanData.Division.getEnumByStringDefaulted(divisionString), 
				CrewmanData.Rank.getEnumByStringDefaulted(rankString), 
				styleIn));
	}
	
	
	
	/*COs methods*/
	public ListTag getCommandingOfficers() 
	{
		// Returns the list under "COs" only when it has type code 9. Otherwise, including before
		// any CO has been added, it returns a new empty ListTag.
		CompoundTag tempCompoundNBT = this.f_19804_.m_135370_(COMMANDING_OFFICERS_LIST);
		if(tempCompoundNBT.m_128425_("COs", 9)) 
		{
			return tempCompoundNBT.m_128437_("COs", 8);
		}
		
		return (new ListTag());
	}
	
	public void setCommandingOfficers(ListTag listNBTIn) 
	{
		// Stores a new wrapper tag on each call rather than editing the stored one in place.
		CompoundTag tempCompoundNBT = new CompoundTag();
		tempCompoundNBT.m_128365_("COs", listNBTIn);
		this.f_19804_.m_135381_(COMMANDING_OFFICERS_LIST, tempCompoundNBT);
	}
	
	public void addCommandingOfficer(Entity entityIn) 
	{
		ListTag tempListNBT = this.getCommandingOfficers();
		// There is no contains check, so adding the same entity twice stores its string twice.
		// m_6071_ avoids this for COs by adding one only while the list is empty.
		tempListNBT.add(StringTag.m_129297_(entityIn.m_20148_().toString()));
		this.setCommandingOfficers(tempListNBT);
	}
	
	public void removeCommandingOfficer(Entity entityIn) 
	{
		ListTag tempListNBT = this.getCommandingOfficers();
		// Matches by equals against a new StringTag of the same string and removes one occurrence
		// per call.
		tempListNBT.remove(StringTag.m_129297_(entityIn.m_20148_().toString()));
		this.setCommandingOfficers(tempListNBT);
	}
	
	public boolean isCommandingOfficer(Entity entityIn) 
	{
		ListTag tempListNBT = this.getCommandingOfficers();
		
		if(tempListNBT.contains(StringTag.m_129297_(entityIn.m_20148_().toString()))) 
		{
			return true;
		}else 
		{
			return false;
		}
	}
	
	public boolean hasCommandingOfficer() 
	{
		ListTag tempListNBT = this.getCommandingOfficers();
		
		// m_6071_ relies on this: while it is false, the first player to interact with an empty
		// hand becomes the CO.
		if(!tempListNBT.isEmpty()) 
		{
			return true;
		}else 
		{
			return false;
		}
	}
	
	/*PEs methods*/
	public ListTag getProtectedEntities() 
	{
		CompoundTag tempCompoundNBT = this.f_19804_.m_135370_(PROTECTED_ENTITIES_LIST);
		if(tempCompoundNBT.m_128425_("PEs", 9)) 
		{
			return tempCompoundNBT.m_128437_("PEs", 8);
		}
		
		return (new ListTag());
	}
	
	public void setProtectedEntities(ListTag listNBTIn) 
	{
		CompoundTag tempCompoundNBT = new CompoundTag();
		tempCompoundNBT.m_128365_("PEs", listNBTIn);
		this.f_19804_.m_135381_(PROTECTED_ENTITIES_LIST, tempCompoundNBT);
	}
	
	public void addProtectedEntity(Entity entityIn) 
	{
		// Like addCommandingOfficer, this does no duplicate check. m_6071_ calls it on every use
		// of one item, so repeated uses add the same player again.
		ListTag tempListNBT = this.getProtectedEntities();
		tempListNBT.add(StringTag.m_129297_(entityIn.m_20148_().toString()));
		this.setProtectedEntities(tempListNBT);
	}
	
	public void removeProtectedEntity(Entity entityIn) 
	{
		ListTag tempListNBT = this.getProtectedEntities();
		tempListNBT.remove(StringTag.m_129297_(entityIn.m_20148_().toString()));
		this.setProtectedEntities(tempListNBT);
	}
	
	public boolean isProtectedEntity(Entity entityIn) 
	{
		ListTag tempListNBT = this.getProtectedEntities();
		
		if(tempListNBT.contains(StringTag.m_129297_(entityIn.m_20148_().toString()))) 
		{
			return true;
		}else 
		{
			return false;
		}
	}
	
	public boolean hasProtectedEntities() 
	{
		ListTag tempListNBT = this.getProtectedEntities();
		
		if(!tempListNBT.isEmpty()) 
		{
			return true;
		}else 
		{
			return false;
		}
	}
	
	
	//Used for on INTERACT - PLAYER
	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand)
	{
		Level level = this.m_9236_();
		
		// With no CO, an empty hand claims the crewman for the player, and a non-empty hand
		// changes nothing. Both paths return m_19078_ of level.f_46443_.
		if(!this.hasCommandingOfficer()) 
		{
			LOGGER.info("No CO");
			ItemStack itemstack = player.m_21120_(hand);
			if (itemstack.m_41619_()) 
			{
				this.addCommandingOfficer(player);
				return InteractionResult.m_19078_(level.f_46443_);
			}else 
			{
				return InteractionResult.m_19078_(level.f_46443_);
			}
		}else if(this.isCommandingOfficer(player)) 
		{
			// Only a CO holding an item changes the crewman, and each matched item applies one
			// change per interaction. A CO with an empty hand falls through to the final return.
			ItemStack itemstack = player.m_21120_(hand);
			if (!itemstack.m_41619_()) 
			{
				Item item = itemstack.m_41720_();
				// Four item constants set the division directly.
				if(item == Items.f_42497_) 
				{
					this.changeCrewmanDivision(CrewmanData.Division.COMMAND);
				}else if(item == Items.f_42539_) 
				{
					this.changeCrewmanDivision(CrewmanData.Division.OPERATIONS);
				}else if(item == Items.f_42492_) 
				{
					this.changeCrewmanDivision(CrewmanData.Division.SCIENCES);
				}else if(item == Items.f_42490_) 
				{
					this.changeCrewmanDivision(CrewmanData.Division.UNCOMMISSIONED);
				}else if(item == Items.f_42451_) 
				{
					// One item resets the rank to NONE, and the next one promotes by a single
					// step.
					this.changeCrewmanRank(CrewmanData.Rank.NONE);
				}else if(item == Items.f_42587_) 
				{
					// Promotion follows NONE, CHIEFPETTYOFFICER, ENSIGN, LIEUTENANTJUNIORGRADE,
					// LIEUTENANT, LIEUTENANTCOMMANDER, COMMANDER, CAPTAIN. At CAPTAIN, or at any
					// rank outside this chain, nothing changes.
					CrewmanData existingCrewmanData = this.getCrewmanData();
					if(existingCrewmanData.getRank() == CrewmanData.Rank.NONE) 
					{
						this.changeCrewmanRank(CrewmanData.Rank.CHIEFPETTYOFFICER);
					}else if(existingCrewmanData.getRank() == CrewmanData.Rank.CHIEFPETTYOFFICER) 
					{
						this.changeCrewmanRank(CrewmanData.Rank.ENSIGN);
					}else if(existingCrewmanData.getRank() == CrewmanData.Rank.ENSIGN) 
					{
						this.changeCrewmanRank(CrewmanData.Rank.LIEUTENANTJUNIORGRADE);
					}else if(existingCrewmanData.getRank() == CrewmanData.Rank.LIEUTENANTJUNIORGRADE) 
					{
						this.changeCrewmanRank(CrewmanData.Rank.LIEUTENANT);
					}else if(existingCrewmanData.getRank() == CrewmanData.Rank.LIEUTENANT) 
					{
						this.changeCrewmanRank(CrewmanData.Rank.LIEUTENANTCOMMANDER);
					}else if(existingCrewmanData.getRank() == CrewmanData.Rank.LIEUTENANTCOMMANDER) 
					{
						this.changeCrewmanRank(CrewmanData.Rank.COMMANDER);
					}else if(existingCrewmanData.getRank() == CrewmanData.Rank.COMMANDER) 
					{
						this.changeCrewmanRank(CrewmanData.Rank.CAPTAIN);
					}
				}else if(item == Items.f_42533_) 
				{
					// Adds the CO to the protected entities on every use, with no duplicate check.
					this.addProtectedEntity(player);
				}else if(item == Items.f_42400_) 
				{
					this.m_21153_(20);
				}else if(item == Items.f_42408_) 
				{
					// Cycles VOYAGER to DS9 to PICARD and back to VOYAGER. Any other style is left
					// unchanged.
					CrewmanData existingCrewmanData = this.getCrewmanData();
					if(existingCrewmanData.getUniformStyle() == CrewmanData.UniformStyle.VOYAGER) 
					{
						this.changeCrewmanStyle(CrewmanData.UniformStyle.DS9);
					}else if(existingCrewmanData.getUniformStyle() == CrewmanData.UniformStyle.DS9) 
					{
						this.changeCrewmanStyle(CrewmanData.UniformStyle.PICARD);
					}else if(existingCrewmanData.getUniformStyle() == CrewmanData.UniformStyle.PICARD) 
					{
						this.changeCrewmanStyle(CrewmanData.UniformStyle.VOYAGER);
					}
				}
				return InteractionResult.m_19078_(level.f_46443_);
			}
		}else 
		{
			// A player who is not a CO only triggers a log line and gets the same result as in the
			// other branches.
			LOGGER.info("You " + player.m_20148_().toString() + " are not a CO");
		}
		return InteractionResult.m_19078_(level.f_46443_);
	}
	
	//Swim Stuff
	public void m_5844_() 
	{
	      Level level = this.m_9236_();
	      // Runs only when level.f_46443_ is false.
	      if (!level.f_46443_) 
	      {
		      // Swim mode needs m_21515_() and m_20069_(), plus either the block above failing
		      // m_46859_ or the block below failing m_46575_. Otherwise the land branch runs.
		      if (this.m_21515_() && this.m_20069_() && (!this.m_9236_().m_46859_(this.m_20183_().m_7494_()) || !this.m_9236_().m_46575_(this.m_20183_().m_7495_(), this))) 
		      {
		    	  // The door goal is removed while swimming and re-added at priority 4 by the land
		    	  // branch.
		    	  this.f_21345_.m_25363_(this.openDoorGoal);
		    	  // While GoToBeachGoal has set forcedToGround, the ground navigator stays in use
		    	  // even though swim mode is on.
		    	  if(!this.forcedToGround) 
		    	  {
		    		  this.f_21344_ = this.waterNavigator;
		    	  }
		          this.m_20282_(true);
		          this.f_21344_.m_7008_(true);
		          // The pose is STANDING when the navigator's m_26571_() is true and SWIMMING
		          // otherwise.
		          if (this.f_21344_.m_26571_()) 
		          {
		        	  this.m_20124_(Pose.STANDING);
		          } else 
		          {
		        	  this.m_20124_(Pose.SWIMMING);
		          }
	
		      } else 
		      {
		    	  // forcedToGround is cleared only here, once m_20096_() is true, so a crewman
		    	  // heading ashore keeps the ground navigator until then.
		    	  if (this.m_20096_())
		    	  {
		    		  this.forcedToGround = false;
		    	  }
		    	  
		          // Undoes each swim-branch change and re-adds the door goal on every land call.
		          this.f_21344_ = this.groundNavigator;
		          this.f_21345_.m_25352_(4, this.openDoorGoal);
		          this.m_20282_(false);
		          this.f_21344_.m_7008_(false);
		          this.f_21344_.m_26575_().m_77355_(true);
		          this.m_20124_(Pose.STANDING);
		      }
	      }
	}
	
	@Override
	public void m_7023_(Vec3 vec3dIn) 
	{
		// In water with m_21515_() true, the superclass is skipped: the input is applied with
		// 0.01, the entity moves by its motion, and the motion is scaled by 0.9. For example, a
		// vertical speed of 0.1 drops to 0.09 per call.
		if (this.m_21515_() && this.m_20069_()) 
		{
			this.m_19920_(0.01F, vec3dIn);
			this.m_6478_(MoverType.SELF, this.m_20184_());
			this.m_20256_(this.m_20184_().m_82490_(0.9D));
			// With no m_5448_() target and the block above failing m_46859_, 0.003 is added upward
			// on each call.
			if (this.m_5448_() == null && !this.m_9236_().m_46859_(this.m_20183_().m_7494_())) 
			{
	            this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.003D, 0.0D));
	         }
		} else 
		{
			super.m_7023_(vec3dIn);
		}
	}
	
	/**
	 * In water, turns the crewman toward the wanted position and pushes its motion along the
	 * straight line to it. Out of water, the default MoveControl runs.
	 */
	static class MoveHelperController extends MoveControl 
	{
		private final CrewmanEntity crewman;

		MoveHelperController(CrewmanEntity crewmanIn) 
		{
			super(crewmanIn);
			this.crewman = crewmanIn;
		}

		@Override
		public void m_8126_() 
		{
			if (this.crewman.m_20069_()) {
				// Steers only for MOVE_TO while m_21573_().m_26571_() is false. Otherwise the four
				// movement values are zeroed.
				if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.crewman.m_21573_().m_26571_()) 
				{
					// d3 is the straight-line distance used to normalise the push. For example,
					// d0=3, d1=0 and d2=4 give d3=5 and the direction (0.6, 0, 0.8).
					double d0 = this.f_24975_ - this.crewman.m_20185_();
					double d1 = this.f_24976_ - this.crewman.m_20186_();
					double d2 = this.f_24977_ - this.crewman.m_20189_();
					double d3 = Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
					// Mth.m_14136_(d2, d0) is converted by 180/π to degrees, then 90 is
					// subtracted. The result goes to f_19859_ through m_24991_, with 90 as its
					// last argument.
					float f = (float) (Mth.m_14136_(d2, d0) * (double) (180F / (float) Math.PI)) - 90.0F;
					this.crewman.f_19859_ = this.m_24991_(this.crewman.m_146908_(), f, 90.0F);
					this.crewman.f_20883_ = this.crewman.m_146908_();
					// f1 is f_24978_ times the swim-speed attribute. With f_24978_ at 0.5 and the
					// default attribute of 0.03, f1 is 0.015.
					float f1 = (float) (this.f_24978_ * this.crewman.m_21051_(ForgeMod.SWIM_SPEED.get()).m_22135_());
					this.crewman.m_7910_(Mth.m_14179_(0.125F, this.crewman.m_6113_(), f1));
					// The push is m_6113_() times the unit direction times mul. With a speed of
					// 0.015 and the direction (0.6, 0, 0.8), the motion gains (0.0045, 0, 0.006).
					double mul = 0.5D;
					this.crewman.m_20256_(this.crewman.m_20184_().m_82520_((double) this.crewman.m_6113_() * (d0 / d3) * mul, (double) this.crewman.m_6113_() * (d1 / d3) * mul, (double) this.crewman.m_6113_() * (d2 / d3) * mul));
				} else 
				{
					this.crewman.m_7910_(0.0F);
					this.crewman.m_21570_(0.0F);
					this.crewman.m_21567_(0.0F);
					this.crewman.m_21564_(0.0F);
				}
			} else 
			{
				super.m_8126_();
			}
		}
	}
	
	/**
	 * Leads a crewman that is in water and near m_5736_() to a block with two open blocks above
	 * it.
	 */
	static class GoToBeachGoal extends MoveToBlockGoal {
		private final CrewmanEntity crewman;

		public GoToBeachGoal(CrewmanEntity crewmanIn, double speedIn) 
		{
			super(crewmanIn, speedIn, 8, 20);
			this.crewman = crewmanIn;
		}

		@Override
		public boolean m_8036_() 
		{
			// Starts only in water and at or above m_5736_() minus 3. For example, if m_5736_()
			// returns 50, the crewman needs a Y of at least 47.
			return super.m_8036_() && this.crewman.m_20069_() && this.crewman.m_20186_() >= (double) (this.crewman.m_9236_().m_5736_() - 3);
		}

		@Override
		public boolean m_8045_() 
		{
			// Keeps running while the superclass agrees and the crewman is still in water.
			return super.m_8045_() && this.crewman.m_20069_();
		}

		/**
		 * Return true to set given position as destination
		 */
		protected boolean m_6465_(LevelReader worldIn, BlockPos pos) 
		{
			// pos qualifies when the two blocks above it pass m_46859_ and its own state passes
			// m_60634_ for the crewman.
			BlockPos blockpos = pos.m_7494_();
			return worldIn.m_46859_(blockpos) && worldIn.m_46859_(blockpos.m_7494_()) ? worldIn.m_8055_(pos).m_60634_(worldIn, pos, this.crewman) : false;
		}

		@Override
		public void m_8056_() 
		{
			// The flag and the ground navigator are set before super.m_8056_(), so its path is
			// built on the ground navigator. m_5844_ then stops swapping in the water navigator
			// until the crewman has landed.
			this.crewman.forcedToGround = true;
			this.crewman.f_21344_ = this.crewman.groundNavigator;
			super.m_8056_();
		}
		
		public double m_8052_() 
		{
			return 10.0D;
		}
		
		/**
		 * Resets the task
		 */
		@Override
		public void m_8041_() 
		{
			super.m_8041_();
		}
	}
	
	/**
	 * Takes MOVE and LOOK, and pulls the entity upward whenever m_20146_() is below 140. m_8045_
	 * repeats that same test, so the goal stops as soon as the value reaches 140.
	 */
	static class BreatheAirGoal extends Goal 
	{
		private final PathfinderMob entity;

		public BreatheAirGoal(PathfinderMob entityIn) 
		{
			this.entity = entityIn;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		public boolean m_8036_() 
		{
			return this.entity.m_20146_() < 140;
		}

		public boolean m_8045_() 
		{
			return this.m_8036_();
		}

		public boolean m_6767_() 
		{
			return false;
		}

		@Override
		public void m_8056_() 
		{
			this.navigate();
		}

		private void navigate() 
		{
			// Scans a 3 by 9 by 3 box, 81 positions, from the entity's block up to 8 above. The
			// first position where canBreatheAt holds, in the order m_121976_ yields them, wins.
			Iterable<BlockPos> iterable = BlockPos.m_121976_(Mth.m_14107_(this.entity.m_20185_() - 1.0D), Mth.m_14107_(this.entity.m_20186_()), Mth.m_14107_(this.entity.m_20189_() - 1.0D), Mth.m_14107_(this.entity.m_20185_() + 1.0D), Mth.m_14107_(this.entity.m_20186_() + 8.0D), Mth.m_14107_(this.entity.m_20189_() + 1.0D));
			BlockPos blockpos = null;
			for (BlockPos blockpos1 : iterable) 
			{
				if (this.canBreatheAt(this.entity.m_9236_(), blockpos1)) 
				{
					blockpos = blockpos1;
					break;
				}
			}

			// If no position qualifies, the target is 8 blocks straight above the entity.
			if (blockpos == null) 
			{
				blockpos = BlockPos.m_274561_(this.entity.m_20185_(), this.entity.m_20186_() + 8.0D, this.entity.m_20189_());
			}

			// Targets one block above the chosen position and passes 0.1 to m_26519_.
			this.entity.m_21573_().m_26519_((double) blockpos.m_123341_(), (double) (blockpos.m_123342_() + 1), (double) blockpos.m_123343_(), 0.1D);
		}

		/**
		 * Keep ticking a continuous task that has already been started
		 */
		public void m_8037_() 
		{
			// Rescans and re-targets on every call, so the target follows the entity as it rises.
			// Each call also applies a (0, 0.1, 0) input scaled by 0.2, moves by the current
			// motion and passes 10 to m_21564_.
			this.navigate();
			this.entity.m_19920_(0.2F, new Vec3(0.0D, 0.1D, 0.0D));
			this.entity.m_6478_(MoverType.SELF, this.entity.m_20184_());
	    	this.entity.m_21564_(10.0F);
		}

		private boolean canBreatheAt(LevelReader worldIn, BlockPos pos) 
		{
			BlockState blockstate = worldIn.m_8055_(pos);
			// A position counts when its fluid state passes m_76178_() or its block is
			// Blocks.f_50628_, and its state also passes m_60647_ for LAND.
			return (worldIn.m_6425_(pos).m_76178_() || blockstate.m_60734_() == Blocks.f_50628_) && blockstate.m_60647_(worldIn, pos, PathComputationType.LAND);
		}
	}
	
	/**
	 * Returns the Y offset from the entity's position for any entity riding this one.
	 */
	public float m_6049_(Entity entity) 
	{
		return -0.45F;
	}
}
