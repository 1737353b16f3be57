/*
 * Defines a directional, waterloggable block with a block entity that joins plasma and power
 * conduits, recording for each of its six sides what kind of conduit touches it. m_6402_ and
 * m_7417_ call generateConnectionInfo, which reads the six neighbouring states and returns
 * connection types in north, east, south, west, up, down order. When level.m_5776_() is false,
 * that array is handed to PlasmaConverterBlockEntity.setConnections. m_5940_ then builds the
 * outline from a base piece chosen by the facing plus one piece per side, chosen from the entity's
 * stored types. HAS_POWER drives light output and makes harvesting hurt the player.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.lists.STMTags;
import com.SoldaLix.StarTrekMod.world.damagesouce.STMDamageSources;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaConverterBlockEntity;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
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

public class PlasmaConverterBlock extends DirectionalBlock implements EntityBlock, SimpleWaterloggedBlock {
    /**
     * Codec built from the single Properties constructor and returned by m_304657_, so both always
     * give the same instance.
     */
    public static final MapCodec<PlasmaConverterBlock> CODEC = m_306223_(PlasmaConverterBlock::new);
    protected static final Logger LOGGER = LogManager.getLogger();

    @Override
    public MapCodec<PlasmaConverterBlock> m_304657_() {
        return CODEC;
    }

    /**
     * Set false in the default state and in the placement state; nothing here sets it true, yet
     * light emission and the harvest penalty both read it.
     */
    public static final BooleanProperty HAS_POWER = BooleanProperty.m_61465_("has_power");
    /**
     * Shared with m_5573_, which sets it from the fluid at the position, and with m_5888_, which
     * turns it into a fluid state.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * Central cube from 3.5 to 12.5 on every axis, with coordinates running 0 to 16 across the
     * block. It is part of every base shape, so the body exists whatever the facing.
     */
    protected static final VoxelShape JUNCTION = Block.m_49796_(3.5D, 3.5D, 3.5D, 12.5D, 12.5D, 12.5D);

    /**
     * Each base shape joins a 12-wide plate two units thick, a 10-wide collar 1.5 thick stacked on
     * it, and JUNCTION. The plate lies against the face opposite the named facing: NORTH puts it
     * at z 14 to 16, and UP puts it at y 0 to 2.
     */
    protected static final VoxelShape BASE_FACING_NORTH = Shapes.m_83124_(Block.m_49796_(2.0D, 2.0D, 14.0D, 14.0D, 14.0D, 16.0D),
            Block.m_49796_(3.0D, 3.0D, 12.5D, 13.0D, 13.0D, 14.0D), JUNCTION);

    protected static final VoxelShape BASE_FACING_EAST = Shapes.m_83124_(Block.m_49796_(0.0D, 2.0D, 2.0D, 2.0D, 14.0D, 14.0D),
            Block.m_49796_(2.0D, 3.0D, 3.0D, 3.5D, 13.0D, 13.0D), JUNCTION);

    protected static final VoxelShape BASE_FACING_SOUTH = Shapes.m_83124_(Block.m_49796_(2.0D, 2.0D, 0.0D, 14.0D, 14.0D, 2.0D),
            Block.m_49796_(3.0D, 3.0D, 2.0D, 13.0D, 13.0D, 3.5D), JUNCTION);

    protected static final VoxelShape BASE_FACING_WEST = Shapes.m_83124_(Block.m_49796_(14.0D, 2.0D, 2.0D, 16.0D, 14.0D, 14.0D),
            Block.m_49796_(12.5D, 3.0D, 3.0D, 14.0D, 13.0D, 13.0D), JUNCTION);

    protected static final VoxelShape BASE_FACING_UP = Shapes.m_83124_(Block.m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 2.0D, 14.0D),
            Block.m_49796_(3.0D, 2.0D, 3.0D, 13.0D, 3.5D, 13.0D), JUNCTION);

    protected static final VoxelShape BASE_FACING_DOWN = Shapes.m_83124_(Block.m_49796_(2.0D, 14.0D, 2.0D, 14.0D, 16.0D, 14.0D),
            Block.m_49796_(3.0D, 12.5D, 3.0D, 13.0D, 14.0D, 13.0D), JUNCTION);

    // Connection 8 shapes
    protected static final VoxelShape JUNCTION_NORTH8 = Shapes.m_83110_(Block.m_49796_(4.0D, 4.0D, 0.5D, 12.0D, 12.0D, 4.0D), Block.m_49796_(3.5D, 3.5D, 0.0D, 12.5D, 12.5D, 0.5D));
    /**
     * Each size-8 piece is an arm from the JUNCTION face out to the block edge plus a thin flange
     * at the edge. For example, EAST8 is an 8-wide arm over x 12 to 15.5 and a 9-wide flange over
     * x 15.5 to 16.
     */
    protected static final VoxelShape JUNCTION_EAST8 = Shapes.m_83110_(Block.m_49796_(12.0D, 4.0D, 4.0D, 15.5D, 12.0D, 12.0D), Block.m_49796_(15.5D, 3.5D, 3.5D, 16.0D, 12.5D, 12.5D));
    protected static final VoxelShape JUNCTION_SOUTH8 = Shapes.m_83110_(Block.m_49796_(4.0D, 4.0D, 12.0D, 12.0D, 12.0D, 15.5D), Block.m_49796_(3.5D, 3.5D, 15.5D, 12.5D, 12.5D, 16.0D));
    protected static final VoxelShape JUNCTION_WEST8 = Shapes.m_83110_(Block.m_49796_(0.5D, 4.0D, 4.0D, 4.0D, 12.0D, 12.0D), Block.m_49796_(0.0D, 3.5D, 3.5D, 0.5D, 12.5D, 12.5D));
    protected static final VoxelShape JUNCTION_UP8 = Shapes.m_83110_(Block.m_49796_(4.0D, 12.0D, 4.0D, 12.0D, 15.5D, 12.0D), Block.m_49796_(3.5D, 15.5D, 3.5D, 12.5D, 16.0D, 12.5D));
    protected static final VoxelShape JUNCTION_DOWN8 = Shapes.m_83110_(Block.m_49796_(4.0D, 0.4D, 4.0D, 12.0D, 4.0D, 12.0D), Block.m_49796_(3.5D, 0.0D, 3.5D, 12.5D, 0.5D, 12.5D));

    // Connection 6 shapes
    protected static final VoxelShape JUNCTION_NORTH6 = Shapes.m_83110_(Block.m_49796_(5.0D, 5.0D, 0.5D, 11.0D, 11.0D, 4.0D), Block.m_49796_(4.5D, 4.5D, 0.0D, 11.5D, 11.5D, 0.5D));
    /**
     * Same layout as the size-8 pieces but narrower: 6-wide arms over 5 to 11 and 7-wide flanges
     * over 4.5 to 11.5.
     */
    protected static final VoxelShape JUNCTION_EAST6 = Shapes.m_83110_(Block.m_49796_(12.0D, 5.0D, 5.0D, 15.5D, 11.0D, 11.0D), Block.m_49796_(15.5D, 4.5D, 4.5D, 16.0D, 11.5D, 11.5D));
    protected static final VoxelShape JUNCTION_SOUTH6 = Shapes.m_83110_(Block.m_49796_(5.0D, 5.0D, 12.0D, 11.0D, 11.0D, 15.5D), Block.m_49796_(4.5D, 4.5D, 15.5D, 11.5D, 11.5D, 16.0D));
    protected static final VoxelShape JUNCTION_WEST6 = Shapes.m_83110_(Block.m_49796_(0.5D, 5.0D, 5.0D, 4.0D, 11.0D, 11.0D), Block.m_49796_(0.0D, 4.5D, 4.5D, 0.5D, 11.5D, 11.5D));
    protected static final VoxelShape JUNCTION_UP6 = Shapes.m_83110_(Block.m_49796_(5.0D, 12.0D, 5.0D, 11.0D, 15.5D, 11.0D), Block.m_49796_(4.5D, 15.5D, 4.5D, 11.5D, 16.0D, 11.5D));
    protected static final VoxelShape JUNCTION_DOWN6 = Shapes.m_83110_(Block.m_49796_(5.0D, 0.4D, 5.0D, 11.0D, 4.0D, 11.0D), Block.m_49796_(4.5D, 0.0D, 4.5D, 11.5D, 0.5D, 11.5D));

    // No connection shapes
    protected static final VoxelShape JUNCTION_NORTH_NONE = Block.m_49796_(4.0D, 4.0D, 3.0D, 12.0D, 12.0D, 3.5D);
    /**
     * A side with no connection gets only an 8-wide cap, half a unit thick, just outside the
     * JUNCTION cube. For example, EAST_NONE covers x 12.5 to 13, next to the cube's face at 12.5.
     */
    protected static final VoxelShape JUNCTION_EAST_NONE = Block.m_49796_(12.5D, 4.0D, 4.0D, 13.0D, 12.0D, 12.0D);
    protected static final VoxelShape JUNCTION_SOUTH_NONE = Block.m_49796_(4.0D, 4.0D, 12.5D, 12.0D, 12.0D, 13.0D);
    protected static final VoxelShape JUNCTION_WEST_NONE = Block.m_49796_(3.0D, 4.0D, 4.0D, 3.5D, 12.0D, 12.0D);
    protected static final VoxelShape JUNCTION_UP_NONE = Block.m_49796_(4.0D, 12.5D, 4.0D, 12.0D, 13.0D, 12.0D);
    protected static final VoxelShape JUNCTION_DOWN_NONE = Block.m_49796_(4.0D, 3.0D, 4.0D, 12.0D, 3.5D, 12.0D);


    public PlasmaConverterBlock(BlockBehaviour.Properties builder) {
        super(builder);
        // The inherited facing keeps its default value; only the two added properties are given
        // explicit starting values here.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(HAS_POWER, false).m_61124_(WATERLOGGED, false));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be registered here, or every m_61124_ call on them elsewhere
        // in the class would have no property to set.
        builder.m_61104_(f_52588_, HAS_POWER, WATERLOGGED);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged block reports the same fluid that m_5573_ checks for, so placement and
        // fluid reporting agree.
        return (state.m_61143_(WATERLOGGED)) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public void m_6402_(Level level, BlockPos blockPos, BlockState blockState, @Nullable LivingEntity livingEntity, ItemStack itemStack) {
        BlockEntity blockEntity = level.m_7702_(blockPos);
        // Connections are computed only when level.m_5776_() is false and the position actually
        // holds a PlasmaConverterBlockEntity. Otherwise the entity keeps whatever connections it
        // already had.
        if (!level.m_5776_() && blockEntity instanceof PlasmaConverterBlockEntity) {
            ((PlasmaConverterBlockEntity) blockEntity).setConnections(this.generateConnectionInfo(level, blockPos));
        }
        // The parent call runs after the connections are stored, whether or not they were updated.
        super.m_6402_(level, blockPos, blockState, livingEntity, itemStack);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing comes straight from context.m_43719_(), so any of the six directions,
        // including up and down, can be chosen at placement.
        Direction direction = context.m_43719_();
        BlockPos blockpos = context.m_8083_();
        FluidState fluidstate = context.m_43725_().m_6425_(blockpos);
        // WATERLOGGED is true only when the fluid already at the position has type
        // Fluids.f_76193_. Any other fluid, or none, leaves it false.
        return this.m_49966_()
                .m_61124_(f_52588_, direction)
                .m_61124_(HAS_POWER, false)
                .m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        // Every call recomputes all six sides, not only the side named by facing, because
        // generateConnectionInfo always scans every neighbour.
        BlockEntity blockEntity = level.m_7702_(currentPos);

        if (!level.m_5776_() && blockEntity instanceof PlasmaConverterBlockEntity) {
            ((PlasmaConverterBlockEntity) blockEntity).setConnections(this.generateConnectionInfo(level, currentPos));
        }

        // The state is returned unchanged, so neighbour changes never alter the block state.
        // Connection data lives only in the block entity.
        return stateIn;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public VoxelShape m_5909_(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context) {
        // The collision shape ignores facing and connections and returns the same fixed shape that
        // m_5940_ starts from.
        return Shapes.m_83040_();
    }

    @OnlyIn(Dist.CLIENT)
    public float m_7749_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 1.0F;
    }

    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos)
    {
        // Returns true whatever the state or position.
        return true;
    }

    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // Full level 15 when HAS_POWER is true, 0 otherwise. Waterlogging and connections do not
        // affect it.
        return (state.m_61143_(HAS_POWER)) ? 15 : 0;
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The entity comes from the registered PLASMA_CONVERTER_BLOCK type, so m_142354_ and the
        // instanceof checks elsewhere find the expected class.
        return STMBlockEntities.PLASMA_CONVERTER_BLOCK.get().m_155264_(pos, state);
    }

    public @Nullable <BE extends BlockEntity>BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {
        // No ticker is returned when levelIn.f_46443_ is true. Otherwise the lambda checks the
        // entity's class on each call before calling tick.
        return levelIn.f_46443_ ? null : (level, blockpos, blockstate, be) -> {
            if (be instanceof PlasmaConverterBlockEntity blockEntity) {
                blockEntity.tick();
            }
        };
    }

    /**
     * Returns the blockstate with the given rotation from the passed blockstate.
     */
    public BlockState m_6843_(BlockState blockState, Rotation rotation) {
        // Only the facing is rotated; HAS_POWER and WATERLOGGED carry over unchanged.
        return blockState.m_61124_(f_52588_, rotation.m_55954_(blockState.m_61143_(f_52588_)));
    }

    /**
     * Returns the blockstate with the given mirror of the passed blockstate.
     */
    public BlockState m_6943_(BlockState blockState, Mirror mirror) {
        // Mirroring is expressed as the rotation that mirror.m_54846_ derives from the current
        // facing, then applied through m_60717_.
        return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(f_52588_)));
    }

    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        // A powered block can never be harvested, and asking whether it can also damages the
        // player as a side effect.
        if (state.m_61143_(HAS_POWER)) {
            // The damage type is fetched from the player's level registry by the
            // STMDamageSources.LIVE_PLASMA_CONVERTER key on every call, not cached.
            Holder.Reference<DamageType> damageType = player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(STMDamageSources.LIVE_PLASMA_CONVERTER);
            // A fixed 30.0 damage, regardless of tool or player state.
            player.m_6469_(new DamageSource(damageType), 30.0F);
            // Returning false here skips the parent's harvest rules entirely while HAS_POWER is
            // true.
            return false;
        }
        return super.canHarvestBlock(state, level, pos, player);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // This starting value survives only if the facing matches no case in the switch below.
        VoxelShape shape = Shapes.m_83040_();
        Direction direction = state.m_61143_(f_52588_);

        switch(direction) {
            case DOWN:
                shape = BASE_FACING_DOWN;
                break;
            case EAST:
                shape = BASE_FACING_EAST;
                break;
            case NORTH:
                shape = BASE_FACING_NORTH;
                break;
            case SOUTH:
                shape = BASE_FACING_SOUTH;
                break;
            case UP:
                shape = BASE_FACING_UP;
                break;
            case WEST:
                shape = BASE_FACING_WEST;
                break;
            default:
                break;
        }

        // Connection pieces need the block entity. If the position holds something else, only the
        // base shape for the facing is returned.
        BlockEntity blockEntity = worldIn.m_7702_(pos);
        if (blockEntity instanceof PlasmaConverterBlockEntity) {
            // Pieces are added in three passes (size 8, size 6, then none), each checking all six
            // sides. Every side adds the piece for the type it holds. For example, north CON8 with
            // all other sides NONE gives the base plus JUNCTION_NORTH8 and five caps.
            if (((PlasmaConverterBlockEntity) blockEntity).getNorthCon() == PlasmaConverterBlockEntity.EnumConnectionType.CON8) {
                shape = Shapes.m_83110_(shape, JUNCTION_NORTH8);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getEastCon() == PlasmaConverterBlockEntity.EnumConnectionType.CON8) {
                shape = Shapes.m_83110_(shape, JUNCTION_EAST8);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getSouthCon() == PlasmaConverterBlockEntity.EnumConnectionType.CON8) {
                shape = Shapes.m_83110_(shape, JUNCTION_SOUTH8);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getWestCon() == PlasmaConverterBlockEntity.EnumConnectionType.CON8) {
                shape = Shapes.m_83110_(shape, JUNCTION_WEST8);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getUpCon() == PlasmaConverterBlockEntity.EnumConnectionType.CON8) {
                shape = Shapes.m_83110_(shape, JUNCTION_UP8);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getDownCon() == PlasmaConverterBlockEntity.EnumConnectionType.CON8) {
                shape = Shapes.m_83110_(shape, JUNCTION_DOWN8);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getNorthCon() == PlasmaConverterBlockEntity.EnumConnectionType.CON6) {
                shape = Shapes.m_83110_(shape, JUNCTION_NORTH6);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getEastCon() == PlasmaConverterBlockEntity.EnumConnectionType.CON6) {
                shape = Shapes.m_83110_(shape, JUNCTION_EAST6);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getSouthCon() == PlasmaConverterBlockEntity.EnumConnectionType.CON6) {
                shape = Shapes.m_83110_(shape, JUNCTION_SOUTH6);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getWestCon() == PlasmaConverterBlockEntity.EnumConnectionType.CON6) {
                shape = Shapes.m_83110_(shape, JUNCTION_WEST6);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getUpCon() == PlasmaConverterBlockEntity.EnumConnectionType.CON6) {
                shape = Shapes.m_83110_(shape, JUNCTION_UP6);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getDownCon() == PlasmaConverterBlockEntity.EnumConnectionType.CON6) {
                shape = Shapes.m_83110_(shape, JUNCTION_DOWN6);
            }

            // Open sides still get a cap, so the outline shows a closed face rather than stopping
            // at the JUNCTION cube.
            if (((PlasmaConverterBlockEntity) blockEntity).getNorthCon() == PlasmaConverterBlockEntity.EnumConnectionType.NONE) {
                shape = Shapes.m_83110_(shape, JUNCTION_NORTH_NONE);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getEastCon() == PlasmaConverterBlockEntity.EnumConnectionType.NONE) {
                shape = Shapes.m_83110_(shape, JUNCTION_EAST_NONE);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getSouthCon() == PlasmaConverterBlockEntity.EnumConnectionType.NONE) {
                shape = Shapes.m_83110_(shape, JUNCTION_SOUTH_NONE);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getWestCon() == PlasmaConverterBlockEntity.EnumConnectionType.NONE) {
                shape = Shapes.m_83110_(shape, JUNCTION_WEST_NONE);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getUpCon() == PlasmaConverterBlockEntity.EnumConnectionType.NONE) {
                shape = Shapes.m_83110_(shape, JUNCTION_UP_NONE);
            }

            if (((PlasmaConverterBlockEntity) blockEntity).getDownCon() == PlasmaConverterBlockEntity.EnumConnectionType.NONE) {
                shape = Shapes.m_83110_(shape, JUNCTION_DOWN_NONE);
            }
        }

        // The result is rebuilt from the stored connection types on every call; nothing is cached
        // per state.
        return shape;
    }

    protected boolean canPlasmaConduitBeSource(BlockState blockState, Direction direction) {
        // A size-10 or size-12 plasma conduit can feed the converter unless its own facing equals
        // the direction being tested. The && ensures the conduit facing is read only from states
        // already known to be those blocks.
        return (isPlasmaConduit10(blockState) || isPlasmaConduit12(blockState)) && blockState.m_61143_(AbstractPlasmaConduitBlock.f_52588_) != direction;
    }

    protected boolean isPlasmaConduit10(BlockState blockState) {
        // Plain and valve variants of a conduit size count the same.
        return blockState.m_60734_() instanceof PlasmaConduit10Block || blockState.m_60734_() instanceof PlasmaConduit10ValveBlock;
    }

    protected boolean isPlasmaConduit12(BlockState blockState) {
        return blockState.m_60734_() instanceof PlasmaConduit12Block || blockState.m_60734_() instanceof PlasmaConduit12ValveBlock;
    }

    protected boolean isConnected8(BlockState blockState, Direction direction) {
        // A size-8 power conduit counts only when its facing equals the direction from the
        // converter to it, i.e. it points away from the converter along that side.
        if (isPowerConduitSame(blockState)) {
            return blockState.m_61143_(AbstractPowerConduitBlock.f_52588_) == direction;
        }
        return false;
    }

    protected boolean isConnected6(BlockState blockState, Direction direction) {
        // Same rule as isConnected8, but for size-6 power conduits and their switch variants.
        if (isPowerConduitSmaller(blockState)) {
            return blockState.m_61143_(AbstractPowerConduitBlock.f_52588_) == direction;
        }
        return false;
    }

    protected boolean isPowerConduitSame(BlockState blockState) {
        // Plain and switch variants count alike, so both the shape and the connection logic treat
        // them as one type.
        return blockState.m_60734_() instanceof PowerConduit8Block || blockState.m_60734_() instanceof PowerConduit8SwitchBlock;
    }

    protected boolean isPowerConduitSmaller(BlockState blockState) {
        return blockState.m_60734_() instanceof PowerConduit6Block || blockState.m_60734_() instanceof PowerConduit6SwitchBlock;
    }

    protected PlasmaConverterBlockEntity.EnumConnectionType[] generateConnectionInfo(LevelAccessor level, BlockPos currentPos) {
        // The converter's own facing is read back from the level, so it must already be in place
        // at currentPos when this runs.
        Direction facing = level.m_8055_(currentPos).m_61143_(f_52588_);

        PlasmaConverterBlockEntity.EnumConnectionType[] connections = new PlasmaConverterBlockEntity.EnumConnectionType[6];

        // Every side starts as NONE and is overwritten only when a match is found. The array never
        // holds null, which m_5940_ relies on when comparing each side.
        connections[0] = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
        connections[1] = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
        connections[2] = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
        connections[3] = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
        connections[4] = PlasmaConverterBlockEntity.EnumConnectionType.NONE;
        connections[5] = PlasmaConverterBlockEntity.EnumConnectionType.NONE;

        // Direction.values() covers all six sides, and each maps to a fixed slot: north 0, east 1,
        // south 2, west 3, up 4, down 5.
        for (Direction direction : Direction.values()) {
            BlockState blockStateOther = level.m_8055_(currentPos.m_121945_(direction));

            boolean forceSourceSide = false;
            // Only the side behind the converter, opposite its facing, can be a forced source. For
            // a north-facing converter that is the south neighbour, which counts if it carries the
            // PLASMA_SOURCE_BLOCK tag or is a plasma conduit that does not face south.
            if (direction == facing.m_122424_()) {
                forceSourceSide = blockStateOther.m_204336_(STMTags.PLASMA_SOURCE_BLOCK) || canPlasmaConduitBeSource(blockStateOther, direction);
            }

            // A size-8 power conduit facing away, or a source on the back side, marks the side
            // CON8. This branch takes priority over the size-6 check.
            if (isConnected8(blockStateOther, direction) || forceSourceSide) {
                switch (direction) {
                    case DOWN ->
                            connections[5] = PlasmaConverterBlockEntity.EnumConnectionType.CON8;
                    case UP ->
                            connections[4] = PlasmaConverterBlockEntity.EnumConnectionType.CON8;
                    case NORTH ->
                            connections[0] = PlasmaConverterBlockEntity.EnumConnectionType.CON8;
                    case EAST ->
                            connections[1] = PlasmaConverterBlockEntity.EnumConnectionType.CON8;
                    case SOUTH ->
                            connections[2] = PlasmaConverterBlockEntity.EnumConnectionType.CON8;
                    case WEST ->
                            connections[3] = PlasmaConverterBlockEntity.EnumConnectionType.CON8;
                }
            } else {
                // On the back side the expected size-6 conduit facing is reversed. For a
                // north-facing converter, the south neighbour counts if it faces north, toward the
                // converter. On every other side it must face away, as in isConnected8.
                Direction directionTest = (direction != facing.m_122424_()) ? direction : direction.m_122424_();

                // A side matching neither test stays NONE.
                if (isConnected6(blockStateOther, directionTest)) {
                    switch (direction) {
                        case DOWN ->
                                connections[5] = PlasmaConverterBlockEntity.EnumConnectionType.CON6;
                        case UP ->
                                connections[4] = PlasmaConverterBlockEntity.EnumConnectionType.CON6;
                        case NORTH ->
                                connections[0] = PlasmaConverterBlockEntity.EnumConnectionType.CON6;
                        case EAST ->
                                connections[1] = PlasmaConverterBlockEntity.EnumConnectionType.CON6;
                        case SOUTH ->
                                connections[2] = PlasmaConverterBlockEntity.EnumConnectionType.CON6;
                        case WEST ->
                                connections[3] = PlasmaConverterBlockEntity.EnumConnectionType.CON6;
                    }
                }
            }
        }

        // The array is a new instance on every call. Callers pass it directly to setConnections.
        return connections;
    }
}
