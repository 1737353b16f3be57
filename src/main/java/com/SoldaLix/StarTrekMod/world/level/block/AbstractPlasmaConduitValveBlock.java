/*
 * Provides a base for directional valve blocks in plasma lines, with CLOSED, HAS_POWER and
 * WATERLOGGED state. A placed valve always starts closed and unpowered, takes its facing from the
 * placement context, and is waterlogged only if water already fills the spot. It glows at full
 * light while HAS_POWER is set, and hurts a player who tries to harvest it while powered. Nothing
 * in this class changes CLOSED after placement. Subclasses supply the block entity and its ticker.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.world.damagesouce.STMDamageSources;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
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

public abstract class AbstractPlasmaConduitValveBlock extends DirectionalBlock implements EntityBlock
{
    protected static final Logger LOGGER = LogManager.getLogger();
    /**
     * CLOSED starts true both in the default state and at placement.
     */
    public static final BooleanProperty CLOSED = BooleanProperty.m_61465_("closed");
	public static final BooleanProperty HAS_POWER = BooleanProperty.m_61465_("has_power");
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	protected AbstractPlasmaConduitValveBlock(BlockBehaviour.Properties builder) 
	{
		super(builder);
		// The default state is closed, unpowered and dry. Facing keeps its value from the parent
		// default.
		this.m_49959_((this.f_49792_.m_61090_()).m_61124_(CLOSED , Boolean.valueOf(true)).m_61124_(HAS_POWER, Boolean.valueOf(false)).m_61124_(WATERLOGGED , Boolean.valueOf(false)));
	}
	
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
        // All four properties must be registered here so the setters in the constructor and in
        // placement can use them.
        builder.m_61104_(f_52588_, CLOSED, HAS_POWER ,WATERLOGGED );
    }

    @Override
	@SuppressWarnings("deprecated")
    public FluidState m_5888_(BlockState state) 
    {
        // A waterlogged state reports a water fluid state. Otherwise the parent result is used.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
	
	
	@Override
	public BlockState m_5573_(BlockPlaceContext context)
    {		
		Direction direction = context.m_43719_();
        BlockPos blockpos = context.m_8083_();
        FluidState fluidstate = context.m_43725_().m_6425_(blockpos);
        // Neighbours play no part here: there is no junction flag and no connection array pushed
        // to a block entity. Only facing and water depend on where the valve is placed.
        return (this.m_49966_().m_61124_(f_52588_, direction).m_61124_(CLOSED, Boolean.valueOf(true)).m_61124_(HAS_POWER, Boolean.valueOf(false)).m_61124_(WATERLOGGED , Boolean.valueOf(fluidstate.m_76152_() == Fluids.f_76193_)));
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
		// Light is 15 only while HAS_POWER is set, and 0 otherwise, whether the valve is open or
		// closed.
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
    
	@Override
	public BlockState m_6843_(BlockState blockState, Rotation rotation) 
	{
		// Only the facing turns with the rotation. CLOSED, power and water keep their values.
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
		// When the has_power flag is false, harvesting follows the parent rule.
		if(!(state.m_61143_(AbstractPlasmaConduitBlock.HAS_POWER)))
		{
			return super.canHarvestBlock(state, world, pos, player);
		}
		else
		{
			// A powered valve deals 30 damage to the player, using the LIVE_PLASMA_CONDUIT damage
			// type looked up from the player's level registry, and refuses the harvest.
			player.m_6469_(new DamageSource(player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(STMDamageSources.LIVE_PLASMA_CONDUIT)), 30F);
			return false;
		}
	}
}
