/*
 * Defines a directional, waterloggable block whose state records its facing, whether it has power
 * and whether it holds water, and which carries a block entity. On placement the facing comes from
 * the clicked face and the water flag from the fluid already at that spot; the facing then picks
 * one of six prebuilt outline shapes and is remapped under rotation and mirroring. On the server a
 * ticker forwards every game tick to the block entity, while the client reads HAS_POWER to give
 * the block full light and to spawn sparks.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.BussardWirelessPowerTransmitterBlockEntity;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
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

public class BussardWirelessPowerTransmitterBlock extends DirectionalBlock implements EntityBlock, SimpleWaterloggedBlock{
	/**
	 * Builds the codec from the properties-only constructor, so the block round-trips through
	 * serialization with no extra fields.
	 */
	public static final MapCodec<BussardWirelessPowerTransmitterBlock> CODEC = m_306223_(BussardWirelessPowerTransmitterBlock::new);
	
	public MapCodec<BussardWirelessPowerTransmitterBlock> m_304657_() {
		return CODEC;
	}
	
	final protected static Logger LOGGER = LogManager.getLogger();
	/**
	 * Drives both the light level and the particle effect; this class only sets it to false, on
	 * the default state.
	 */
	public static final BooleanProperty HAS_POWER = BooleanProperty.m_61465_("has_power");
	public final static BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	
	/**
	 * Each shape unions nine boxes, measured in sixteenths of a block, into a column running the
	 * full 16 units along the facing axis: a 6x6 base plate flat on the face the block sits
	 * against, tapering to a 2x2 tip at the far face.
	 */
	protected final static VoxelShape SHAPE_UP = Shapes.m_83124_(m_49796_(5, 0, 5, 11, 2, 11), new VoxelShape[] {m_49796_(6, 2, 6, 10, 3, 10), m_49796_(7, 3, 7, 9, 10, 9), m_49796_(6, 10, 6, 10, 11.5, 10), m_49796_(5, 11.5, 5, 11, 12, 11), m_49796_(6, 12, 6, 10, 13, 10), m_49796_(5, 13, 5, 11, 13.5, 11), m_49796_(6, 13.5, 6, 10, 15, 10), m_49796_(7, 15, 7, 9, 16, 9)});
	/**
	 * The same column as SHAPE_UP flipped along Y, e.g. the base plate moves from y 0..2 to y
	 * 14..16.
	 */
	protected final static VoxelShape SHAPE_DOWN = Shapes.m_83124_(m_49796_(5, 14, 5, 11, 16, 11), new VoxelShape[] {m_49796_(6, 13, 6, 10, 14, 10), m_49796_(7, 6, 7, 9, 13, 9), m_49796_(6, 4.5, 6, 10, 6, 10), m_49796_(5, 4, 5, 11, 4.5, 11), m_49796_(6, 3, 6, 10, 4, 10), m_49796_(5, 2.5, 5, 11, 3, 11), m_49796_(6, 1, 6, 10, 2.5, 10), m_49796_(7, 0, 7, 9, 1, 9)});
	protected final static VoxelShape SHAPE_SOUTH = Shapes.m_83124_(m_49796_(5, 5, 0, 11, 11, 2), new VoxelShape[] {m_49796_(6, 6, 2, 10, 10, 3), m_49796_(7, 7, 3, 9, 9, 10), m_49796_(6, 6, 10, 10, 10, 11.5), m_49796_(5, 5, 11.5, 11, 11, 12), m_49796_(6, 6, 12, 10, 10, 13), m_49796_(5, 5, 13, 11, 11, 13.5), m_49796_(6, 6, 13.5, 10, 10, 15), m_49796_(7, 7, 15, 9, 9, 16)});
	protected final static VoxelShape SHAPE_WEST = Shapes.m_83124_(m_49796_(14, 5, 5, 16, 11, 11), new VoxelShape[] {m_49796_(13, 6, 6, 14, 10, 10), m_49796_(6, 7, 7, 13, 9, 9), m_49796_(4.5, 6, 6, 6, 10, 10), m_49796_(4, 5, 5, 4.5, 11, 11), m_49796_(3, 6, 6, 4, 10, 10), m_49796_(2.5, 5, 5, 3, 11, 11), m_49796_(1, 6, 6, 2.5, 10, 10), m_49796_(0, 7, 7, 1, 9, 9)});
	protected final static VoxelShape SHAPE_NORTH = Shapes.m_83124_(m_49796_(5, 5, 14, 11, 11, 16), new VoxelShape[] {m_49796_(6, 6, 13, 10, 10, 14), m_49796_(7, 7, 6, 9, 9, 13), m_49796_(6, 6, 4.5, 10, 10, 6), m_49796_(5, 5, 4, 11, 11, 4.5), m_49796_(6, 6, 3, 10, 10, 4), m_49796_(5, 5, 2.5, 11, 11, 3), m_49796_(6, 6, 1, 10, 10, 2.5), m_49796_(7, 7, 0, 9, 9, 1)});
	protected final static VoxelShape SHAPE_EAST = Shapes.m_83124_(m_49796_(0, 5, 5, 2, 11, 11), new VoxelShape[] {m_49796_(2, 6, 6, 3, 10, 10), m_49796_(3, 7, 7, 10, 9, 9), m_49796_(10, 6, 6, 11.5, 10, 10), m_49796_(11.5, 5, 5, 12, 11, 11), m_49796_(12, 6, 6, 13, 10, 10), m_49796_(13, 5, 5, 13.5, 11, 11), m_49796_(13.5, 6, 6, 15, 10, 10), m_49796_(15, 7, 7, 16, 9, 9)});
	
	public BussardWirelessPowerTransmitterBlock(BlockBehaviour.Properties builder) {
		super(builder);
		// Both flags start false, so a block created without the placement logic is unpowered and
		// dry.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(HAS_POWER, false).m_61124_(WATERLOGGED, false));
	}
	
	@SuppressWarnings({ "deprecation", "unchecked" })
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Every property later set with a state setter must be registered here, or setting it on a
		// state fails at runtime.
		builder.m_61104_(HAS_POWER, f_52588_, WATERLOGGED);
	}
	
	@Override
	public FluidState m_5888_(BlockState state) {
		// A waterlogged block reports a still water source, which lets water render and behave
		// inside it; otherwise the parent's fluid state is used.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}
	
    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        // The clicked face becomes the facing, so placing against the top of a block gives UP and
        // the base sits on that block.
        Direction direction = context.m_43719_();
    	BlockPos blockpos = context.m_8083_();
        FluidState fluidstate = context.m_43725_().m_6425_(blockpos);
        return this.m_49966_()
        		.m_61124_(f_52588_, direction)
        		.m_61124_(WATERLOGGED, (boolean)(fluidstate.m_76152_() == Fluids.f_76193_));
    }
	
	/**
	 * Full brightness (15) when powered, no light otherwise.
	 */
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
		if(state.m_61143_(HAS_POWER)) {
			return 15;
		}else {
			return 0;
		}
	}
	
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return STMBlockEntities.BUSSARD_WIRELESS_POWER_TRANSMITTER.get().m_155264_(pos, state);
	}
	
	@Nullable
	public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {
	    // On the client no ticker is returned, so the block entity ticks only on the server; the
	    // type check skips any other block entity found at this position.
	    return levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) -> {
	        if (be instanceof BussardWirelessPowerTransmitterBlockEntity blockEntity) {
	            blockEntity.tick();
	        }
	    };
	}
	
	@SuppressWarnings("deprecation")
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// All six directions are mapped explicitly, so the default branch exists only to complete
		// the switch.
		return switch((Direction)state.m_61143_(f_52588_)){
		case DOWN -> SHAPE_DOWN;
		case EAST -> SHAPE_EAST;
		case NORTH -> SHAPE_NORTH;
		case SOUTH -> SHAPE_SOUTH;
		case UP -> SHAPE_UP;
		case WEST -> SHAPE_WEST;
		default -> SHAPE_UP;
		};
	}
	
	@SuppressWarnings("deprecation")
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public BlockState m_6843_(BlockState blockState, Rotation rotation) {
		// Only the facing changes; the power and water flags carry over unchanged.
		return blockState.m_61124_(f_52588_, rotation.m_55954_(blockState.m_61143_(f_52588_)));
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public BlockState m_6943_(BlockState blockState, Mirror mirror) {
		// A mirror is turned into the rotation it applies to the current facing, then handled as a
		// normal rotation.
		return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(f_52588_)));
	}
	
	@OnlyIn(Dist.CLIENT)
	@Override
	public void m_214162_(BlockState stateIn, Level worldIn, BlockPos pos, RandomSource rand) {
		// Sparks appear only while powered; each client animation call spawns six particles, two
		// per loop pass.
		if(stateIn.m_61143_(HAS_POWER)) {
			for (int i = 0; i < 3; i++) {
				// Every particle starts at the horizontal centre of the block, 0.8 of a block
				// above its base, whatever the facing.
				double startX = (float) pos.m_123341_() + 0.5;
				double startY = (float) pos.m_123342_() + 0.8;
				double startZ = (float) pos.m_123343_() + 0.5;
				// Random floats lie in [0, 1), so horizontal speeds span [-1.75, 1.75); for Y the
				// 0.2 offset gives [-0.7, 2.8), e.g. 0.2 gives 0 and 0.9 gives 2.45, biasing
				// sparks upward.
				double speedX = (rand.m_188501_() - 0.5) * 3.5;
				double speedY = (rand.m_188501_() - 0.2) * 3.5;
				double speedZ = (rand.m_188501_() - 0.5) * 3.5;
				
				double startX2 = (float) pos.m_123341_() + 0.5;
				double startY2 = (float) pos.m_123342_() + 0.8;
				double startZ2 = (float) pos.m_123343_() + 0.5;
				double speedX2 = (rand.m_188501_() - 0.5) * 3.5;
				double speedY2 = (rand.m_188501_() - 0.2) * 3.5;
				double speedZ2 = (rand.m_188501_() - 0.5) * 3.5;
				
				worldIn.m_7106_(ParticleTypes.f_175830_, startX, startY, startZ, speedX, speedY,speedZ);
				worldIn.m_7106_(ParticleTypes.f_175830_, startX2, startY2, startZ2, speedX2, speedY2,speedZ2);
			}
		}
	}
	
	
}
