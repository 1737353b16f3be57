/*
 * Defines the six-unit power conduit block, which sizes its hitbox from its block state and from
 * the connection types its block entity records. Connection checks sort neighbours into same size
 * (6), larger (8) and smaller (4 or 2). Links to 2, 4 and 6 conduits are allowed and links to 8
 * are refused. The block makes a PowerConduit6BlockEntity, which is ticked only on the server. The
 * shape method reads the facing, junction and camo properties first. For junctions it also reads
 * the entity's six per-side connection types, so the returned shape can change without any block
 * state change.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity;
import com.SoldaLix.StarTrekMod.world.level.block.entity.AbstractPowerConduitBlockEntity.EnumConnectionType;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit6BlockEntity;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Shape constants are in sixteenths of a block (0 to 16) and are built once when the class loads,
 * then shared by every instance.
 */
public class PowerConduit6Block extends AbstractPowerConduitBlock {

    /**
     * Serialisation codec; it only needs the block properties because the constructor takes
     * nothing else.
     */
    public static final MapCodec<PowerConduit6Block> CODEC = m_306223_(PowerConduit6Block::new);

    /**
     * A straight run is a 6-wide core from 5 to 11 across the full length, with a 7-wide,
     * half-unit-thick collar (4.5 to 11.5) at each end where it meets the next block.
     */
    protected static final VoxelShape STRAIGHT_FACING_NORTH = Shapes.m_83124_(Block.m_49796_(5, 5, 0, 11, 11, 16),
            new VoxelShape[] { Block.m_49796_(4.50, 4.50, 0, 11.50, 11.50, 0.50), Block.m_49796_(4.50, 4.50, 15.50, 11.50, 11.50, 16) });

    protected static final VoxelShape STRAIGHT_FACING_EAST = Shapes.m_83124_(Block.m_49796_(0, 5, 5, 16, 11, 11),
            new VoxelShape[] { Block.m_49796_(0, 4.50, 4.50, 0.50, 11.50, 11.50), Block.m_49796_(15.50, 4.50, 4.50, 16, 11.50, 11.50) });

    /**
     * Same geometry as the north shape, because a straight run is symmetric along its axis and
     * only the axis matters.
     */
    protected static final VoxelShape STRAIGHT_FACING_SOUTH = Shapes.m_83124_(Block.m_49796_(5, 5, 0, 11, 11, 16),
            new VoxelShape[] { Block.m_49796_(4.50, 4.50, 0, 11.50, 11.50, 0.50), Block.m_49796_(4.50, 4.50, 15.50, 11.50, 11.50, 16) });

    protected static final VoxelShape STRAIGHT_FACING_WEST = Shapes.m_83124_(Block.m_49796_(0, 5, 5, 16, 11, 11),
            new VoxelShape[] { Block.m_49796_(0, 4.50, 4.50, 0.50, 11.50, 11.50), Block.m_49796_(15.50, 4.50, 4.50, 16, 11.50, 11.50) });

    /**
     * Vertical run, used for both UP and DOWN facings; the core spans Y 0 to 16 and the collars
     * sit at Y 0 to 0.5 and 15.5 to 16.
     */
    protected static final VoxelShape STRAIGHT_FACING_UP = Shapes.m_83124_(Block.m_49796_(5, 0, 5, 11, 16, 11),
            new VoxelShape[] { Block.m_49796_(4.50, 0, 4.50, 11.50, 0.50, 11.50), Block.m_49796_(4.50, 15.50, 4.50, 11.50, 16, 11.50) });

    protected static final VoxelShape STRAIGHT_FACING_DOWN = Shapes.m_83124_(Block.m_49796_(5, 0, 5, 11, 16, 11),
            new VoxelShape[] { Block.m_49796_(4.50, 0, 4.50, 11.50, 0.50, 11.50), Block.m_49796_(4.50, 15.50, 4.50, 11.50, 16, 11.50) });

    /**
     * Central 7-wide cube from 4.5 to 11.5 that every junction shape starts from; the arms below
     * run from a block face up to this cube.
     */
    protected static final VoxelShape JUNCTION_BOX = Block.m_49796_(4.50, 4.50, 4.50, 11.50, 11.50, 11.50);

    /**
     * Arm toward a six-unit neighbour: core 5 to 11 from the face to 5 (the cube edge side), plus
     * a collar at the face matching a straight run's collar.
     */
    protected static final VoxelShape JUNCTION_NORTH6 = Shapes.m_83110_(Block.m_49796_(5, 5, 0, 11, 11, 5),
            Block.m_49796_(4.50, 4.50, 0, 11.50, 11.50, 0.50));

    protected static final VoxelShape JUNCTION_EAST6 = Shapes.m_83110_(Block.m_49796_(11, 5, 5, 16, 11, 11),
            Block.m_49796_(15.50, 4.50, 4.50, 16, 11.50, 11.50));

    protected static final VoxelShape JUNCTION_SOUTH6 = Shapes.m_83110_(Block.m_49796_(5, 5, 11, 11, 11, 16),
            Block.m_49796_(4.50, 4.50, 15.50, 11.50, 11.50, 16));

    protected static final VoxelShape JUNCTION_WEST6 = Shapes.m_83110_(Block.m_49796_(0, 5, 5, 5, 11, 11),
            Block.m_49796_(0, 4.50, 4.50, 0.50, 11.50, 11.50));

    protected static final VoxelShape JUNCTION_UP6 = Shapes.m_83110_(Block.m_49796_(5, 11, 5, 11, 16, 11),
            Block.m_49796_(4.50, 15.50, 4.50, 11.50, 16, 11.50));

    protected static final VoxelShape JUNCTION_DOWN6 = Shapes.m_83110_(Block.m_49796_(5, 0, 5, 11, 5, 11),
            Block.m_49796_(4.50, 0, 4.50, 11.50, 0.50, 11.50));

    /**
     * Arms toward four-unit neighbours narrow to 6 to 10, with a 5.5 to 10.5 collar, so they line
     * up with a smaller conduit's cross-section.
     */
    protected static final VoxelShape JUNCTION_NORTH4 = Shapes.m_83110_(Block.m_49796_(6, 6, 0, 10, 10, 5),
            Block.m_49796_(5.50, 5.50, 0, 10.50, 10.50, 0.50));

    protected static final VoxelShape JUNCTION_EAST4 = Shapes.m_83110_(Block.m_49796_(11, 6, 6, 16, 10, 10),
            Block.m_49796_(15.50, 5.50, 5.50, 16, 10.50, 10.50));

    protected static final VoxelShape JUNCTION_SOUTH4 = Shapes.m_83110_(Block.m_49796_(6, 6, 11, 10, 10, 16),
            Block.m_49796_(5.50, 5.50, 15.50, 10.50, 10.50, 16));

    protected static final VoxelShape JUNCTION_WEST4 = Shapes.m_83110_(Block.m_49796_(0, 6, 6, 5, 10, 10),
            Block.m_49796_(0, 5.50, 5.50, 0.50, 10.50, 10.50));

    protected static final VoxelShape JUNCTION_UP4 = Shapes.m_83110_(Block.m_49796_(6, 11, 6, 10, 16, 10),
            Block.m_49796_(5.50, 15.50, 5.50, 10.50, 16, 10.50));

    protected static final VoxelShape JUNCTION_DOWN4 = Shapes.m_83110_(Block.m_49796_(6, 0, 6, 10, 5, 10),
            Block.m_49796_(5.50, 0, 5.50, 10.50, 0.50, 10.50));

    /**
     * Arms toward two-unit neighbours narrow further to 7 to 9, with a 6.5 to 9.5 collar.
     */
    protected static final VoxelShape JUNCTION_NORTH2 = Shapes.m_83110_(Block.m_49796_(7, 7, 0, 9, 9, 5),
            Block.m_49796_(6.50, 6.50, 0, 9.50, 9.50, 0.50));

    protected static final VoxelShape JUNCTION_EAST2 = Shapes.m_83110_(Block.m_49796_(11, 7, 7, 16, 9, 9),
            Block.m_49796_(15.50, 6.50, 6.50, 16, 9.50, 9.50));

    protected static final VoxelShape JUNCTION_SOUTH2 = Shapes.m_83110_(Block.m_49796_(7, 7, 11, 9, 9, 16),
            Block.m_49796_(6.50, 6.50, 15.50, 9.50, 9.50, 16));

    protected static final VoxelShape JUNCTION_WEST2 = Shapes.m_83110_(Block.m_49796_(0, 7, 7, 5, 9, 9),
            Block.m_49796_(0, 6.50, 6.50, 0.50, 9.50, 9.50));

    protected static final VoxelShape JUNCTION_UP2 = Shapes.m_83110_(Block.m_49796_(7, 11, 7, 9, 16, 9),
            Block.m_49796_(6.50, 15.50, 6.50, 9.50, 16, 9.50));

    protected static final VoxelShape JUNCTION_DOWN2 = Shapes.m_83110_(Block.m_49796_(7, 0, 7, 9, 5, 9),
            Block.m_49796_(6.50, 0, 6.50, 9.50, 0.50, 9.50));

    /**
     * Cap for a side with no connection: a half-unit plate at Z 4 to 4.5, just outside the cube's
     * north face (which starts at 4.5), covering 5 to 11.
     */
    protected static final VoxelShape JUNCTION_NORTH_NONE = Block.m_49796_(5, 5, 4, 11, 11, 4.50);

    protected static final VoxelShape JUNCTION_EAST_NONE = Block.m_49796_(11.50, 5, 5, 12, 11, 11);

    protected static final VoxelShape JUNCTION_SOUTH_NONE = Block.m_49796_(5, 5, 11.50, 11, 11, 12);

    /**
     * West cap mirrors the east one; it sits at X 4 to 4.5 against the cube's west face, as the
     * east cap sits at 11.5 to 12.
     */
    protected static final VoxelShape JUNCTION_WEST_NONE = Block.m_49796_(4.0, 5, 5, 4.50, 11, 11);

    protected static final VoxelShape JUNCTION_UP_NONE = Block.m_49796_(5, 11.50, 5, 11, 12, 11);

    protected static final VoxelShape JUNCTION_DOWN_NONE = Block.m_49796_(5, 4.0, 5, 11, 4.50, 11);

    /**
     * Returns the shared codec instead of building a new one per call.
     */
    public MapCodec<PowerConduit6Block> m_304657_() {
        return CODEC;
    }

    public PowerConduit6Block(BlockBehaviour.Properties builder) {
        super(builder);
    }

    /**
     * Size checks used by the shared conduit logic: a six-unit conduit treats another six as same
     * size.
     */
    @Override
    protected boolean isPowerConduitSame(BlockState blockState) {
        return isPowerConduit6(blockState);
    }

    @Override
    protected boolean isPowerConduitLarger(BlockState blockState) {
        return isPowerConduit8(blockState);
    }

    /**
     * Both the four and the two sizes count as smaller, so either matches here.
     */
    @Override
    protected boolean isPowerConduitSmaller(BlockState blockState) {
        return isPowerConduit4(blockState) || isPowerConduit2(blockState);
    }

    /**
     * Connection permissions: this block links with 2, 4 and 6 conduits; only the 8 method below
     * returns false.
     */
    @Override
    protected boolean canConnectToPowerConduit2() {
        return true;
    }

    @Override
    protected boolean canConnectToPowerConduit4() {
        return true;
    }

    @Override
    protected boolean canConnectToPowerConduit6() {
        return true;
    }

    @Override
    protected boolean canConnectToPowerConduit8() {
        return false;
    }

    /**
     * All four junction-connection checks return false for every state and pair of directions.
     */
    @Override
    protected boolean shouldConnectWithJunction2(BlockState blockState, Direction facing, Direction direction) {
        return false;
    }

    @Override
    protected boolean shouldConnectWithJunction4(BlockState blockState, Direction facing, Direction direction) {
        return false;
    }

    @Override
    protected boolean shouldConnectWithJunction6(BlockState blockState, Direction facing, Direction direction) {
        return false;
    }

    @Override
    protected boolean shouldConnectWithJunction8(BlockState blockState, Direction facing, Direction direction) {
        return false;
    }

    /**
     * Creates the block entity from the registered POWER_CONDUIT6_BLOCK type, so the entity used
     * by the shape method comes from here.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return STMBlockEntities.POWER_CONDUIT6_BLOCK.get().m_155264_(pos, state);
    }

    @Nullable
    @Override
    public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn,
            BlockEntityType<BE> blockEntityTypeIn) {

        // Returns no ticker on the client side, so tick() runs only on the server; the passed
        // entity type is not checked.
        return levelIn.f_46443_ ? null
                : (level, blockpos, blockstate, be) -> {
                    // The ticker is generic over the entity type, so the instanceof test keeps
                    // tick() from being called on any other entity at this position.
                    if (be instanceof PowerConduit6BlockEntity) {
                        PowerConduit6BlockEntity blockEntity = (PowerConduit6BlockEntity) be;
                        blockEntity.tick();
                    }
                };
    }

    /**
     * Picks the outline from three state properties, and for junctions also from the block
     * entity's six connection types.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Starts empty; every branch below replaces it, since the switch covers all six
        // directions.
        VoxelShape shape = Shapes.m_83040_();
        Direction direction = state.m_61143_(f_52588_);
        boolean junction = state.m_61143_(JUNCTION);
        boolean camo = state.m_61143_(HAS_CAMO);

        // A camouflaged conduit reports a full cube and ignores facing and junction entirely.
        if (camo) {
            return Shapes.m_83144_();
        }

        // Non-junction conduits use only the facing; opposite facings give identical shapes.
        if (!junction) {
            switch (direction) {
                case DOWN:
                    shape = STRAIGHT_FACING_DOWN;
                    break;
                case EAST:
                    shape = STRAIGHT_FACING_EAST;
                    break;
                case NORTH:
                    shape = STRAIGHT_FACING_NORTH;
                    break;
                case SOUTH:
                    shape = STRAIGHT_FACING_SOUTH;
                    break;
                case UP:
                    shape = STRAIGHT_FACING_UP;
                    break;
                case WEST:
                    shape = STRAIGHT_FACING_WEST;
                    break;
            }
        } else {
            // Each side adds an arm matching its recorded size or a cap when it is NONE. Union is
            // order-independent, so the grouping by size does not change the result. Example:
            // north CON6, east CON2 and the other four NONE gives the cube plus JUNCTION_NORTH6,
            // JUNCTION_EAST2 and four caps.
            shape = JUNCTION_BOX;
            // Reads the entity from the passed getter at this position; if it is absent or of
            // another class, the junction stays a bare cube.
            BlockEntity blockEntity = worldIn.m_7702_(pos);
            if (blockEntity instanceof AbstractPowerConduitBlockEntity) {
                if (((AbstractPowerConduitBlockEntity) blockEntity).getNorthCon() == EnumConnectionType.CON6) {
                    shape = Shapes.m_83110_(shape, JUNCTION_NORTH6);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getEastCon() == EnumConnectionType.CON6) {
                    shape = Shapes.m_83110_(shape, JUNCTION_EAST6);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getSouthCon() == EnumConnectionType.CON6) {
                    shape = Shapes.m_83110_(shape, JUNCTION_SOUTH6);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getWestCon() == EnumConnectionType.CON6) {
                    shape = Shapes.m_83110_(shape, JUNCTION_WEST6);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getUpCon() == EnumConnectionType.CON6) {
                    shape = Shapes.m_83110_(shape, JUNCTION_UP6);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getDownCon() == EnumConnectionType.CON6) {
                    shape = Shapes.m_83110_(shape, JUNCTION_DOWN6);
                }
                // Four-unit arms; each side holds a single connection type, so at most one of
                // these size groups matches per side.
                if (((AbstractPowerConduitBlockEntity) blockEntity).getNorthCon() == EnumConnectionType.CON4) {
                    shape = Shapes.m_83110_(shape, JUNCTION_NORTH4);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getEastCon() == EnumConnectionType.CON4) {
                    shape = Shapes.m_83110_(shape, JUNCTION_EAST4);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getSouthCon() == EnumConnectionType.CON4) {
                    shape = Shapes.m_83110_(shape, JUNCTION_SOUTH4);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getWestCon() == EnumConnectionType.CON4) {
                    shape = Shapes.m_83110_(shape, JUNCTION_WEST4);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getUpCon() == EnumConnectionType.CON4) {
                    shape = Shapes.m_83110_(shape, JUNCTION_UP4);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getDownCon() == EnumConnectionType.CON4) {
                    shape = Shapes.m_83110_(shape, JUNCTION_DOWN4);
                }
                // Two-unit arms, checked the same way per side.
                if (((AbstractPowerConduitBlockEntity) blockEntity).getNorthCon() == EnumConnectionType.CON2) {
                    shape = Shapes.m_83110_(shape, JUNCTION_NORTH2);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getEastCon() == EnumConnectionType.CON2) {
                    shape = Shapes.m_83110_(shape, JUNCTION_EAST2);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getSouthCon() == EnumConnectionType.CON2) {
                    shape = Shapes.m_83110_(shape, JUNCTION_SOUTH2);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getWestCon() == EnumConnectionType.CON2) {
                    shape = Shapes.m_83110_(shape, JUNCTION_WEST2);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getUpCon() == EnumConnectionType.CON2) {
                    shape = Shapes.m_83110_(shape, JUNCTION_UP2);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getDownCon() == EnumConnectionType.CON2) {
                    shape = Shapes.m_83110_(shape, JUNCTION_DOWN2);
                }
                // Sides recorded as NONE get a thin cap plate rather than an arm.
                if (((AbstractPowerConduitBlockEntity) blockEntity).getNorthCon() == EnumConnectionType.NONE) {
                    shape = Shapes.m_83110_(shape, JUNCTION_NORTH_NONE);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getEastCon() == EnumConnectionType.NONE) {
                    shape = Shapes.m_83110_(shape, JUNCTION_EAST_NONE);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getSouthCon() == EnumConnectionType.NONE) {
                    shape = Shapes.m_83110_(shape, JUNCTION_SOUTH_NONE);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getWestCon() == EnumConnectionType.NONE) {
                    shape = Shapes.m_83110_(shape, JUNCTION_WEST_NONE);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getUpCon() == EnumConnectionType.NONE) {
                    shape = Shapes.m_83110_(shape, JUNCTION_UP_NONE);
                }
                if (((AbstractPowerConduitBlockEntity) blockEntity).getDownCon() == EnumConnectionType.NONE) {
                    shape = Shapes.m_83110_(shape, JUNCTION_DOWN_NONE);
                }
            }
        }
        // Result is a freshly unioned shape for junctions and a shared constant for straight runs
        // or the full cube for camo.
        return shape;
    }
}
