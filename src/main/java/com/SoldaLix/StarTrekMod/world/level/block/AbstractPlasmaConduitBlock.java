/*
 * Provides a base for directional plasma conduit blocks that can hold water, glow while HAS_POWER
 * is set, and hurt a player who tries to harvest them while powered. On placement the JUNCTION
 * flag is worked out from the neighbours. On every neighbour change it is worked out again, and on
 * the server side a six-entry connection array is also pushed into the conduit block entity.
 * Subclasses decide which states count as a same-size, larger or smaller conduit. Those three
 * tests drive junction detection, connection types, and which neighbour may act as a source.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMTags;
import com.SoldaLix.StarTrekMod.world.damagesouce.STMDamageSources;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPlasmaConduitBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractPlasmaConduitBlock extends DirectionalBlock implements EntityBlock, SimpleWaterloggedBlock
{
    protected static final Logger LOGGER = LogManager.getLogger();
    /**
     * JUNCTION is true when the conduit is not a plain straight run. It is kept current by
     * isJunction on placement and on neighbour change.
     */
    public static final BooleanProperty JUNCTION = BooleanProperty.m_61465_("junction");
	public static final BooleanProperty HAS_POWER = BooleanProperty.m_61465_("has_power");
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	protected AbstractPlasmaConduitBlock(BlockBehaviour.Properties builder) 
	{
		super(builder);
		// The default state is not a junction, unpowered and dry. Facing keeps its value from the
		// parent default.
		this.m_49959_((this.f_49792_.m_61090_()).m_61124_(JUNCTION , Boolean.valueOf(false)).m_61124_(HAS_POWER, Boolean.valueOf(false)).m_61124_(WATERLOGGED , Boolean.valueOf(false)));
	}
	
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
        // f_52588_ holds the Direction this conduit faces. All four properties must be registered
        // here so the setters in the constructor and in placement can use them.
        builder.m_61104_(f_52588_, JUNCTION, HAS_POWER ,WATERLOGGED );
    }

    @Override
	@SuppressWarnings("deprecated")
    public FluidState m_5888_(BlockState state) 
    {
        // A waterlogged state reports a water fluid state. Otherwise the parent result is used.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
	
	@Override
	public void m_6402_(Level level, BlockPos blockPos, BlockState blockState, LivingEntity livingEntity,ItemStack itemStack)
	{
		BlockEntity blockEntity = level.m_7702_(blockPos);
		// This runs only when m_5776_ is false and the entity is a conduit block entity. Doing it
		// after placement lets generateConnectionInfo read this block's own facing from the level.
		if(!level.m_5776_() && blockEntity instanceof AbstractPlasmaConduitBlockEntity) 
		{
			((AbstractPlasmaConduitBlockEntity) blockEntity).setConnections(this.generateConnectionInfo(level, blockPos));
		}
		 super.m_6402_(level, blockPos, blockState, livingEntity, itemStack);
	}
	
	/**
	 * Called when the player places a plasma conduit block in world
	 * @param context The context of the placement of this block
	 */
	@Override
	public BlockState m_5573_(BlockPlaceContext context)
    {		
		Direction direction = context.m_43719_();
        Level level = context.m_43725_();
        BlockPos blockpos = context.m_8083_();
        FluidState fluidstate = context.m_43725_().m_6425_(blockpos);
        // JUNCTION is worked out from the neighbours before the block is set. HAS_POWER always
        // starts false. WATERLOGGED is true only when the target position already holds exactly
        // the Fluids.f_76193_ fluid type.
        return (this.m_49966_().m_61124_(f_52588_, direction).m_61124_(JUNCTION , this.isJunction(level, direction, blockpos)).m_61124_(HAS_POWER, Boolean.valueOf(false)).m_61124_(WATERLOGGED , Boolean.valueOf(fluidstate.m_76152_() == Fluids.f_76193_)));
    }
	
	
	@Override
	public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos)
	{
		// The junction test always uses this block's own facing, not the side that changed.
		Direction thisFacing = stateIn.m_61143_(f_52588_);
        BlockEntity blockEntity = level.m_7702_(currentPos);
        // Every neighbour update rewrites the whole connection array in the block entity, not just
        // the entry for the side that changed.
        if(!level.m_5776_() && blockEntity instanceof AbstractPlasmaConduitBlockEntity) 
        {
            ((AbstractPlasmaConduitBlockEntity) blockEntity).setConnections(this.generateConnectionInfo(level, currentPos));
        }
        
        // Only JUNCTION is replaced. Facing, power and water are carried over unchanged.
        return stateIn.m_61124_(JUNCTION, this.isJunction(level, thisFacing, currentPos));
	}

	@Override
	public RenderShape m_7514_(BlockState state)
	{
		return RenderShape.MODEL;
	}

    @Override
	public VoxelShape m_5909_(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context) 
	{
		return Shapes.m_83040_();
	}

	@OnlyIn(Dist.CLIENT)
    @Override
    public float m_7749_(BlockState state, BlockGetter worldIn, BlockPos pos) 
    {
        return 1.0F;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) 
    {
        return true;
    }
    
    @Override
	public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) 
	{
		// Unlike the energy-lit blocks, there is no redstone path here. Light is 15 only while
		// HAS_POWER is set, and 0 otherwise.
		if(state.m_61143_(HAS_POWER))
		{
			return 15;
		}
		else
		{
			return 0;
		}
	}
	
    public abstract BlockEntity m_142194_(BlockPos pos, BlockState state);
    public abstract <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level level, BlockState blockState, BlockEntityType<BE> type);
    
    /**
     * Three cases are checked in order. If any side neighbour is attached, the conduit is a
     * junction. Otherwise, if the block in front is neither a same-size conduit facing the same
     * way nor tagged PLASMA_CONDUIT_CONNECT, it is a junction. Otherwise it is a straight run.
     * Example: facing north, with a same-size conduit to the north also facing north and nothing
     * attached east, west, up or down, the result is false.
     */
    protected boolean isJunction(LevelAccessor level, Direction facing, BlockPos blockPos)
	{
		boolean junction = false;
		// This is the block one step ahead, along the facing direction.
		BlockState facingBlockState = level.m_8055_(blockPos.m_121945_(facing));
		if(this.areSidesConnected(level, facing, blockPos))
		{
			//The sides of the block are connected
			junction = true;
		}
		else if(!this.isConnectedSame(facingBlockState, facing) && !facingBlockState.m_204336_(STMTags.PLASMA_CONDUIT_CONNECT))
		{
			
			//The forward facing block is not of the same type of plasma and not a junction connection
			junction = true;
		}
		else
		{
			//must be a straight line connection alone the axis
			junction = false;
		}

		return junction;
	}

	
	/**
	 * Only the four directions across the facing axis are checked. A neighbour counts when it is a
	 * same-size or smaller conduit whose facing equals the direction from this block to it, so it
	 * points away from this one. Example: for a conduit facing north, east, west, up and down are
	 * checked, and a same-size conduit to the east facing east returns true.
	 */
	protected boolean areSidesConnected(LevelAccessor level, Direction facing, BlockPos blockPos) 
	{
		for(Direction direction : Direction.values())
		{
			if(direction != facing && direction != facing.m_122424_())
			{
				BlockState blockStateOther = level.m_8055_(blockPos.m_121945_(direction));
				if(this.isConnectedSame(blockStateOther, direction) || this.isConnectedSmaller(blockStateOther, direction))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * This is true only for a same-size conduit facing exactly the given direction. Any other
	 * block gives false.
	 */
	protected boolean isConnectedSame(BlockState blockState, Direction direction)
	{
		if(this.isPlasmaConduitSame(blockState))
		{
			return blockState.m_61143_(f_52588_) == direction;
		}
		return false;
	}
	
	/**
	 * This uses the same rule as isConnectedSame, but for conduits the subclass classes as
	 * smaller.
	 */
	protected boolean isConnectedSmaller(BlockState blockState, Direction direction)
	{
		if(this.isPlasmaConduitSmaller(blockState))
		{
			return blockState.m_61143_(f_52588_) == direction;
		}
		return false;
	}
	
	/**
	 * These three tests are the only way this class tells conduit sizes apart. The junction, side
	 * and connection logic all depend on them.
	 */
	protected abstract boolean isPlasmaConduitSame(BlockState blockState);
	protected abstract boolean isPlasmaConduitLarger(BlockState blockState);
	protected abstract boolean isPlasmaConduitSmaller(BlockState blockState);
	
	/**
	 * A same-size or larger conduit can feed this one unless it faces the given direction.
	 * Example: this conduit faces north, so the block behind it lies to the south. A conduit there
	 * facing north or east passes, but one facing south (pointing away) fails.
	 */
	protected boolean canPlasmaConduitBeSource(BlockState blockState, Direction direction) 
	{
		return (this.isPlasmaConduitSame(blockState) || this.isPlasmaConduitLarger(blockState)) && blockState.m_61143_(f_52588_) != direction;

	}
	
	protected AbstractPlasmaConduitBlockEntity.EnumConnectionType[] generateConnectionInfo(LevelAccessor level, BlockPos currentPos)
	{
		// Facing is read from the level, not from a passed-in state, so this block must already be
		// in place. That holds for both callers here.
		Direction facing = level.m_8055_(currentPos).m_61143_(f_52588_);
		// The index order set by the switches below is 0 north, 1 east, 2 south, 3 west, 4 up, 5
		// down. This differs from the order of Direction.values().
		AbstractPlasmaConduitBlockEntity.EnumConnectionType[] connections = new AbstractPlasmaConduitBlockEntity.EnumConnectionType[6];

        // Every entry starts as NONE, so sides with nothing attached stay NONE.
        connections[0] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.NONE;
        connections[1] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.NONE;
        connections[2] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.NONE;
        connections[3] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.NONE;
        connections[4] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.NONE;
        connections[5] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.NONE;
        
        for(Direction direction : Direction.values())
        {
        	BlockState blockStateOther = level.m_8055_(currentPos.m_121945_(direction));
        	boolean forceSourceSide = false;
        	// Only the side behind the conduit can be forced to count as a source. It counts if it
        	// is a block tagged PLASMA_SOURCE_BLOCK, or a same-size or larger conduit that is not
        	// facing back along that side.
        	if(direction == facing.m_122424_())
        	{
        		 forceSourceSide = blockStateOther.m_204336_(STMTags.PLASMA_SOURCE_BLOCK) || this.canPlasmaConduitBeSource(blockStateOther, direction);
        	}
        	// CON_SAME is checked first, so a side that matches both tests is marked CON_SAME, not
        	// CON_SMALLER.
        	if((this.isConnectedSame(blockStateOther, direction) || forceSourceSide))
        	{
        		switch (direction) 
        		{
        		case DOWN:
        			connections[5] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME;
        			break;
        		case EAST:
        			connections[1] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME;
        			break;
        		case NORTH:
        			connections[0] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME;
        			break;
        		case SOUTH:
        			connections[2] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME;
        			break;
        		case UP:
        			connections[4] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME;
        			break;
        		case WEST:
        			connections[3] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SAME;
        			break;
				}
        	}
        	else if(this.isConnectedSmaller(blockStateOther, (direction != facing.m_122424_()) ? direction : direction.m_122424_()))
        	{
        		switch (direction) 
        		{
        		case DOWN:
        			connections[5] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER;
        			break;
        		case EAST:
        			connections[1] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER;
        			break;
        		case NORTH:
        			connections[0] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER;
        			break;
        		case SOUTH:
        			connections[2] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER;
        			break;
        		case UP:
        			connections[4] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER;
        			break;
        		case WEST:
        			connections[3] = AbstractPlasmaConduitBlockEntity.EnumConnectionType.CON_SMALLER;
        			break;
				}
        	}
        }
		return connections;
	}
	
	@Override
	public BlockState m_6843_(BlockState blockState, Rotation rotation) 
	{
		// Only the facing turns with the rotation. Other flags keep their values.
		return blockState.m_61124_(f_52588_, rotation.m_55954_(blockState.m_61143_(f_52588_)));
	}

	@Override
	public BlockState m_6943_(BlockState blockState, Mirror mirror)
	{
		// The mirror is turned into a rotation of the current facing, which is then applied to the
		// whole state.
		return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(f_52588_)));
	}

    @Override
	public boolean canHarvestBlock(BlockState state, BlockGetter world, BlockPos pos, Player player)
	{
		// An unpowered conduit follows the parent harvest rule.
		if(!(state.m_61143_(HAS_POWER)))
		{
			return super.canHarvestBlock(state, world, pos, player);
		}
		else
		{
			// A powered conduit deals 30 damage to the player, using the LIVE_PLASMA_CONDUIT
			// damage type looked up from the player's level registry, and refuses the harvest.
			player.m_6469_(new DamageSource(player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(STMDamageSources.LIVE_PLASMA_CONDUIT)), 30F);
			return false;
		}
	}
}
