/*
 * Defines the shared block behaviour for directional power conduits that come in four sizes (8, 6,
 * 4 and 2), with the size-specific rules left to subclasses through abstract predicates. On
 * placement and on every neighbour shape update, the block recomputes a six-entry connection array
 * for its block entity on the server and recomputes its JUNCTION flag from the same neighbour
 * tests. HAS_POWER and HAS_CAMO in the block state, together with the camo data held by the block
 * entity, control light output, damage when harvested live, explosion resistance and mining speed.
 * Subclasses must implement the size predicates consistently, since isJunction, areSidesConnected
 * and generateConnectionInfo all combine them.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.world.damagesouce.STMDamageSources;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity.EnumConnectionType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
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
import net.minecraftforge.common.ForgeHooks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractPowerConduitBlock extends DirectionalBlock implements EntityBlock, SimpleWaterloggedBlock{

	protected static final Logger LOGGER = LogManager.getLogger();
	/**
	 * True when the conduit branches: a perpendicular neighbour connects, or the block in front is
	 * a conduit that does not continue straight on.
	 */
	public static final BooleanProperty JUNCTION = BooleanProperty.create("junction");
	/**
	 * Read together with HAS_CAMO: light and the live-harvest damage both depend on this flag.
	 */
	public static final BooleanProperty HAS_POWER = BooleanProperty.create("has_power");
	public static final BooleanProperty HAS_CAMO = BooleanProperty.create("has_camo");
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	
	protected AbstractPowerConduitBlock(BlockBehaviour.Properties builder) 
	{
		super(builder);
		// FACING is not set here; getStateForPlacement always overrides it with the clicked face.
		this.registerDefaultState(this.stateDefinition.any()
		.setValue(JUNCTION, Boolean.valueOf(false))
		.setValue(HAS_POWER, Boolean.valueOf(false))
		.setValue(HAS_CAMO, Boolean.valueOf(false))
		.setValue(WATERLOGGED, Boolean.valueOf(false)));
	}
	
	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add(
    			FACING, JUNCTION, HAS_POWER, HAS_CAMO, WATERLOGGED
		);
	}

	@SuppressWarnings("deprecation")
	@Override
	public FluidState getFluidState(BlockState state) 
	{
		// A waterlogged conduit reports a still water source so it renders and behaves as
		// submerged.
		return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
	}

	@Override
	public void setPlacedBy(Level level, BlockPos blockPos, BlockState blockState, LivingEntity livingEntity, ItemStack itemStack) 
	{
    	// Connections are stored on the block entity, which does not exist yet during
    	// getStateForPlacement, so they are first computed here after placement.
    	BlockEntity blockEntity = level.getBlockEntity(blockPos);
    	// Only the server writes connection data.
    	if(! level.isClientSide() && blockEntity instanceof AbstractPowerConduitBlockEntity) 
		{
    		AbstractPowerConduitBlockEntity conduit = (AbstractPowerConduitBlockEntity) blockEntity;
    		conduit.setConnections(
    				generateConnectionInfo(level, blockPos)
    		);
		}
    	super.setPlacedBy(level, blockPos, blockState, livingEntity, itemStack);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) 
	{
		// The conduit faces along the clicked face, so its back side rests against the block it
		// was placed on.
		Direction direction = context.getClickedFace();
		Level level = context.getLevel();
		BlockPos blockpos = context.getClickedPos();
		// Read at the target position before placement, so placing into a water source yields
		// WATERLOGGED true.
		FluidState fluidstate = context.getLevel().getFluidState(blockpos);
		return this.defaultBlockState()
				.setValue(FACING, direction)
				.setValue(JUNCTION, Boolean.valueOf(isJunction(level, direction, blockpos)))
				.setValue(HAS_POWER, Boolean.valueOf(false))
				.setValue(HAS_CAMO, Boolean.valueOf(false))
				.setValue(WATERLOGGED, Boolean.valueOf(fluidstate.getType() == Fluids.WATER));
	}

	@Override
	public BlockState updateShape(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) 
	{
		// FACING is kept from the incoming state; only JUNCTION is derived again.
		Direction thisFacing = stateIn.getValue(FACING);
    	// Runs for every neighbour change, so the connection array stays in step with the
    	// surrounding conduits.
    	BlockEntity blockEntity = level.getBlockEntity(currentPos);
    	if(! level.isClientSide() && blockEntity instanceof AbstractPowerConduitBlockEntity) 
		{
    		AbstractPowerConduitBlockEntity conduit = (AbstractPowerConduitBlockEntity) blockEntity;
    		conduit.setConnections(
    				generateConnectionInfo(level, currentPos)
    		);
    	}
    	// JUNCTION is recomputed on both client and server, unlike the connection array.
    	return stateIn.setValue(JUNCTION, Boolean.valueOf(isJunction(level, thisFacing, currentPos)));
	}
	
	@Override
	public RenderShape getRenderShape(BlockState state) 
	{
		return RenderShape.MODEL;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public VoxelShape getShape(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context)
	{
		// Always a full cube, whatever the facing or connections.
		return Shapes.block();
	}
	
	@OnlyIn(Dist.CLIENT)
	@Override
	public float getShadeBrightness(BlockState state, BlockGetter worldIn, BlockPos pos) 
	{
		// Full brightness, so neighbouring blocks do not shade the conduit darker.
		return 1.0F;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean propagatesSkylightDown(BlockState state, BlockGetter reader, BlockPos pos) 
	{
		return true;
	}
	
	@Override
	public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) 
	{
		// Camo hides the glow: a powered but camouflaged conduit emits 0, an uncovered powered one
		// emits the maximum of 15.
		if(state.getValue(HAS_POWER) && !state.getValue(HAS_CAMO))
		{
			return 15;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Left to each concrete conduit subclass.
	 */
	@Override
	public abstract BlockEntity m_142194_(BlockPos pos, BlockState state);
	
	@Override
	public abstract <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level level, BlockState state, BlockEntityType<BE> type);
	
	/**
	 * Example: a conduit facing EAST with a conduit in front facing UP gets JUNCTION true, while
	 * one in front facing EAST keeps it false unless a side connects.
	 */
	protected boolean isJunction(LevelAccessor level, Direction facing, BlockPos blockPos) 
	{
		boolean junction = false;
		BlockState facingBlockState = level.getBlockState(blockPos.relative(facing));
		
		if(areSidesConnected(level, facing, blockPos))
		{
			junction = true;
		}
		else if((facingBlockState.getBlock() instanceof AbstractPowerConduitBlock ||
				facingBlockState.getBlock() instanceof AbstractPowerConduitSwitchBlock) &&
				!isConnectedSame(facingBlockState, facing))
		{
			junction = true;
		}
		
		return junction;
	}
	
	/**
	 * Only the four sides perpendicular to facing are tested; the front and back ends of the run
	 * are excluded.
	 */
	protected boolean areSidesConnected(LevelAccessor world, Direction facing, BlockPos blockPos) 
	{
		for(Direction direction : Direction.values()) 
		{
			// For a conduit facing NORTH the loop checks UP, DOWN, EAST and WEST.
			if(direction != facing && direction != facing.getOpposite())
			{
				BlockPos blockPosOther = blockPos.relative(direction);
				BlockState blockStateOther = world.getBlockState(blockPosOther);
				
				// A neighbour counts when it points away from this block along that side (its
				// FACING equals the direction from here to it) or when a subclass rule says it
				// joins as a junction branch.
				if(isConnectedSame(blockStateOther, direction) || isConnectedSmaller(blockStateOther, direction) ||
				   shouldConnectWithJunction8(blockStateOther, facing, direction) || shouldConnectWithJunction6(blockStateOther, facing, direction) ||
				   shouldConnectWithJunction4(blockStateOther, facing, direction) || shouldConnectWithJunction2(blockStateOther, facing, direction))
				{return true;}
			}
		}
		return false;
	}
	
	/**
	 * Matches only a conduit of this block's own size that points away from this block along
	 * direction.
	 */
	protected boolean isConnectedSame(BlockState blockState, Direction direction) 
	{
		if(isPowerConduitSame(blockState)) 
		{return blockState.getValue(FACING) == direction;}
		else
		{return false;}
	}
	
	protected boolean isConnectedSmaller(BlockState blockState, Direction direction) 
	{
		if(isPowerConduitSmaller(blockState)) 
		{return blockState.getValue(FACING) == direction;}
		else
		{return false;}
	}
	
	/**
	 * Size-specific rules for side branches; generateConnectionInfo and areSidesConnected both
	 * rely on them.
	 */
	protected abstract boolean shouldConnectWithJunction8(BlockState blockStateOther, Direction facing, Direction direction);
	protected abstract boolean shouldConnectWithJunction6(BlockState blockStateOther, Direction facing, Direction direction);
	protected abstract boolean shouldConnectWithJunction4(BlockState blockStateOther, Direction facing, Direction direction);
	protected abstract boolean shouldConnectWithJunction2(BlockState blockStateOther, Direction facing, Direction direction);

	/**
	 * Size comparisons are relative to the implementing block, so "same", "larger" and "smaller"
	 * differ per subclass.
	 */
	protected abstract boolean isPowerConduitSame(BlockState blockState);
	protected abstract boolean isPowerConduitLarger(BlockState blockState);
	protected abstract boolean isPowerConduitSmaller(BlockState blockState);
	protected abstract boolean canConnectToPowerConduit8();
	protected abstract boolean canConnectToPowerConduit6();
	protected abstract boolean canConnectToPowerConduit4();
	protected abstract boolean canConnectToPowerConduit2();
	
	/**
	 * Like isConnectedSame but for an absolute size 8, gated on whether this subclass may link to
	 * that size at all.
	 */
	protected boolean isConnected8(BlockState blockState, Direction facing, Direction direction) 
	{
		if(canConnectToPowerConduit8() && isPowerConduit8(blockState)) 
		{return blockState.getValue(FACING) == direction;}
		else
		{return false;}
	}
	
	protected boolean isConnected6(BlockState blockState, Direction facing, Direction direction) 
	{
		if(canConnectToPowerConduit6() && isPowerConduit6(blockState)) 
		{return blockState.getValue(FACING) == direction;}
		else
		{return false;}
	}
	
	protected boolean isConnected4(BlockState blockState, Direction facing, Direction direction) 
	{
		if(canConnectToPowerConduit4() && isPowerConduit4(blockState)) 
		{return blockState.getValue(FACING) == direction;}
		else
		{return false;}
	}
	
	protected boolean isConnected2(BlockState blockState, Direction facing, Direction direction) 
	{
		if(canConnectToPowerConduit2() && isPowerConduit2(blockState)) 
		{return blockState.getValue(FACING) == direction;}
		else
		{return false;}
	}
	
	/**
	 * Plain and switch variants of a size count as that size.
	 */
	protected boolean isPowerConduit8(BlockState blockState) 
	{return blockState.getBlock() instanceof PowerConduit8Block || blockState.getBlock() instanceof PowerConduit8SwitchBlock;} 
	
	protected boolean isPowerConduit6(BlockState blockState) 
	{return blockState.getBlock() instanceof PowerConduit6Block || blockState.getBlock() instanceof PowerConduit6SwitchBlock;} 
	
	protected boolean isPowerConduit4(BlockState blockState) 
	{return blockState.getBlock() instanceof PowerConduit4Block || blockState.getBlock() instanceof PowerConduit4SwitchBlock;} 
	
	protected boolean isPowerConduit2(BlockState blockState) 
	{return blockState.getBlock() instanceof PowerConduit2Block || blockState.getBlock() instanceof PowerConduit2SwitchBlock;} 
	
	/**
	 * A same-size or larger conduit can feed this one unless it faces direction, that is, points
	 * away from this block.
	 */
	protected boolean canPowerConduitBeSource(BlockState blockState, Direction direction)
	{	
		return (isPowerConduitSame(blockState) || isPowerConduitLarger(blockState)) && blockState.getValue(FACING) != direction;
	}

	/**
	 * Returns an array indexed 0 north, 1 east, 2 south, 3 west, 4 up, 5 down, taken from the
	 * switch blocks below rather than from Direction ordinals; keep that mapping if the array is
	 * read elsewhere.
	 */
	protected EnumConnectionType[] generateConnectionInfo(LevelAccessor level, BlockPos currentPos) 
	{
		BlockState thisBlockState = level.getBlockState(currentPos);
		Direction facing = thisBlockState.getValue(FACING);
		// Every side starts as NONE, so a side no test matches stays NONE.
		EnumConnectionType[] connections = new EnumConnectionType[6];
		connections[0] = EnumConnectionType.NONE;
		connections[1] = EnumConnectionType.NONE;
		connections[2] = EnumConnectionType.NONE;
		connections[3] = EnumConnectionType.NONE;
		connections[4] = EnumConnectionType.NONE;
		connections[5] = EnumConnectionType.NONE;
		for(Direction direction : Direction.values()) 
		{
			BlockPos blockPosOther = currentPos.relative(direction);
			BlockState blockStateOther = level.getBlockState(blockPosOther);
			
			boolean forceSourceSide8 = false;
			// Only the back side (opposite to facing) of a plain conduit of that exact size can be
			// forced. It becomes a connection when the neighbour there is not a conduit block at
			// all, including air, or is a conduit that can be a source.
			if(direction == facing.getOpposite() && thisBlockState.getBlock() instanceof PowerConduit8Block)
			{forceSourceSide8 = !(blockStateOther.getBlock() instanceof AbstractPowerConduitBlock) || canPowerConduitBeSource(blockStateOther, direction);}
			boolean forceSourceSide6 = false;
			if(direction == facing.getOpposite() && thisBlockState.getBlock() instanceof PowerConduit6Block)
			{forceSourceSide6 = !(blockStateOther.getBlock() instanceof AbstractPowerConduitBlock) || canPowerConduitBeSource(blockStateOther, direction);}
			boolean forceSourceSide4 = false;
			if(direction == facing.getOpposite() && thisBlockState.getBlock() instanceof PowerConduit4Block)
			{forceSourceSide4 = !(blockStateOther.getBlock() instanceof AbstractPowerConduitBlock) || canPowerConduitBeSource(blockStateOther, direction);}
			boolean forceSourceSide2 = false;
			if(direction == facing.getOpposite() && thisBlockState.getBlock() instanceof PowerConduit2Block)
			{forceSourceSide2 = !(blockStateOther.getBlock() instanceof AbstractPowerConduitBlock) || canPowerConduitBeSource(blockStateOther, direction);}
			
			
			
			
			// Sizes are tried from 8 down to 2 and the first match wins, so a side that satisfies
			// several rules is recorded with the largest size.
			if((isConnected8(blockStateOther, facing, direction) || forceSourceSide8 || shouldConnectWithJunction8(blockStateOther, facing, direction))) 
			{
				switch(direction)
				{
					case NORTH:
					connections[0] = EnumConnectionType.CON8;
					break;
	
					case EAST:
					connections[1] = EnumConnectionType.CON8;
					break;
					
					case SOUTH:
					connections[2] = EnumConnectionType.CON8;
					break;
					
					case WEST:
					connections[3] = EnumConnectionType.CON8;
					break;
					
					case UP:
					connections[4] = EnumConnectionType.CON8;
					break;
					
					case DOWN:
					connections[5] = EnumConnectionType.CON8;
					break;
				}
			}
			else if((isConnected6(blockStateOther, facing, direction != facing.getOpposite() ? direction : direction.getOpposite()) || forceSourceSide6 || shouldConnectWithJunction6(blockStateOther, facing, direction))) 
			{
				switch(direction)
				{
					case NORTH:
					connections[0] = EnumConnectionType.CON6;
					break;
	
					case EAST:
					connections[1] = EnumConnectionType.CON6;
					break;
					
					case SOUTH:
					connections[2] = EnumConnectionType.CON6;
					break;
					
					case WEST:
					connections[3] = EnumConnectionType.CON6;
					break;
					
					case UP:
					connections[4] = EnumConnectionType.CON6;
					break;
					
					case DOWN:
					connections[5] = EnumConnectionType.CON6;
					break;
				}
			}
			else if((isConnected4(blockStateOther, facing, direction != facing.getOpposite() ? direction : direction.getOpposite()) || forceSourceSide4 || shouldConnectWithJunction4(blockStateOther, facing, direction))) 
			{
				switch(direction)
				{
					case NORTH:
					connections[0] = EnumConnectionType.CON4;
					break;
	
					case EAST:
					connections[1] = EnumConnectionType.CON4;
					break;
					
					case SOUTH:
					connections[2] = EnumConnectionType.CON4;
					break;
					
					case WEST:
					connections[3] = EnumConnectionType.CON4;
					break;
					
					case UP:
					connections[4] = EnumConnectionType.CON4;
					break;
					
					case DOWN:
					connections[5] = EnumConnectionType.CON4;
					break;
				}
			}
			else if((isConnected2(blockStateOther, facing, direction != facing.getOpposite() ? direction : direction.getOpposite()) || forceSourceSide2 || shouldConnectWithJunction2(blockStateOther, facing, direction))) 
			{
				switch(direction)
				{
					case NORTH:
					connections[0] = EnumConnectionType.CON2;
					break;
	
					case EAST:
					connections[1] = EnumConnectionType.CON2;
					break;
					
					case SOUTH:
					connections[2] = EnumConnectionType.CON2;
					break;
					
					case WEST:
					connections[3] = EnumConnectionType.CON2;
					break;
					
					case UP:
					connections[4] = EnumConnectionType.CON2;
					break;
					
					case DOWN:
					connections[5] = EnumConnectionType.CON2;
					break;
				}
			}
		}
		return connections;
	}
	
	@SuppressWarnings("deprecation")
	public BlockState rotate(BlockState blockState, Rotation rotation) 
	{
    	// Only FACING depends on orientation; the other properties are kept as they are.
    	return blockState.setValue(FACING, rotation.rotate(blockState.getValue(FACING)));
	} 
	  
	@SuppressWarnings("deprecation")
	public BlockState mirror(BlockState blockState, Mirror mirror) 
	{
	    // Mirroring turns into the rotation that maps the current facing onto its mirrored facing.
	    return blockState.rotate(mirror.getRotation(blockState.getValue(FACING)));
	}

	@Override
	public boolean canHarvestBlock(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, Player player) 
	{
		// Trying to harvest a powered conduit hurts the player with the mod's live-conduit damage
		// type for 30 and blocks harvesting; an unpowered one falls back to default rules.
		if(blockState.getValue(HAS_POWER))
		{
			// registryOrThrow and getHolderOrThrow throw if the damage type is not registered.
			Holder.Reference<DamageType> reference = player.level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(STMDamageSources.LIVE_POWER_CONDUIT);	
			player.hurt(new DamageSource(reference), 30);
			return false;
		}
		else
		{	
			return super.canHarvestBlock(blockState, blockGetter, blockPos, player);
		}
	}

	@Override
	public void onRemove(BlockState currentBlockState, Level level, BlockPos blockPos, BlockState newBlockState, boolean isMoving) 
	{
		// A state change that keeps the same block skips both the drop and the superclass call;
		// only a real replacement runs them.
		if(!currentBlockState.is(newBlockState.getBlock())) 
		{
			BlockEntity blockentity = level.getBlockEntity(blockPos);
			// Contents drop only when the block entity is a Container, then comparator-style
			// neighbours are told the output changed.
			if(blockentity instanceof Container)
			{
				Containers.dropContents(level, blockPos, (Container)blockentity);
				level.updateNeighbourForOutputSignal(blockPos, this);
			}
			super.onRemove(currentBlockState, level, blockPos, newBlockState, isMoving);
		}
	}

	@Override
	public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion)
	{
    	BlockEntity blockEntity = level.getBlockEntity(pos);
    	// With camo, the conduit is at least as blast-resistant as its camo; without camo, only
    	// its own value is used.
    	if(blockEntity instanceof AbstractPowerConduitBlockEntity blockEntityCast && blockEntityCast.hasCamo())
    	{
    		return Math.max(this.getExplosionResistance(),blockEntityCast.getExplosionResistance());
    	}
        return this.getExplosionResistance();
	}
	
	@Override
	public float getDestroyProgress(BlockState blockState, Player player, BlockGetter blockGetter, BlockPos blockPos) 
	{
		// Camo takes the larger of the block's default destroy time and the camo's speed, so camo
		// can only slow mining down.
		float destroySpeed = blockState.getDestroySpeed(blockGetter, blockPos);
    	BlockEntity blockEntity = blockGetter.getBlockEntity(blockPos);
    	if(blockEntity instanceof AbstractPowerConduitBlockEntity blockEntityCast && blockEntityCast.hasCamo())
    	{	
    		destroySpeed = Math.max(defaultDestroyTime(), blockEntityCast.getDestroySpeed());
    	}
		// A hardness of -1 means unbreakable, so progress is 0 per tick.
		if(destroySpeed == -1.0F) 
		{
			return 0.0F;
		} 
		else
		{
			// Example: dig speed 1.0, destroy speed 1.5 and the correct tool give 1.0 / 1.5 / 30 ≈
			// 0.022 per tick, about 45 ticks; the wrong tool divides by 100 instead, about 150
			// ticks.
			int divisor = ForgeHooks.isCorrectToolForDrops(blockState, player) ? 30 : 100;
			float newDestroyTime = player.getDigSpeed(blockState, blockPos) / destroySpeed / divisor;
			return newDestroyTime;
		}		
	}
}
