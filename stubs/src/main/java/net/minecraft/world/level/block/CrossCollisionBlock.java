// Stand-in for Minecraft 1.20.4 (not the real class): a post that reaches out to its four horizontal neighbours (fences, bars, panes).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike vanilla, this stub has no rotate or mirror override that swaps the arm properties. It
 * also has no updateShape that schedules water ticks while the block is waterlogged.
 */
public abstract class CrossCollisionBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    protected static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = Map.of(Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.SOUTH, SOUTH, Direction.WEST, WEST);

    private final float nodeWidth;
    private final float extensionWidth;
    private final float nodeHeight;
    private final float extensionHeight;
    private final float collisionHeight;

    protected CrossCollisionBlock(float nodeWidth, float extensionWidth, float nodeHeight, float extensionHeight, float collisionHeight, BlockBehaviour.Properties properties) {
        super(properties);
        this.nodeWidth = nodeWidth;
        this.extensionWidth = extensionWidth;
        this.nodeHeight = nodeHeight;
        this.extensionHeight = extensionHeight;
        this.collisionHeight = collisionHeight;
    }

    @Override
    protected abstract MapCodec<? extends CrossCollisionBlock> m_304657_();

    /** The post and the arms towards the connected sides, up to the given height (in pixels). */
    private VoxelShape shape(BlockState state, float postHeight, float armHeight) {
        float post1 = 8.0F - nodeWidth;
        float post2 = 8.0F + nodeWidth;
        float arm1 = 8.0F - extensionWidth;
        float arm2 = 8.0F + extensionWidth;
        VoxelShape shape = Block.m_49796_(post1, 0, post1, post2, postHeight, post2);
        if (state.m_61143_(NORTH)) {
            shape = Shapes.m_83110_(shape, Block.m_49796_(arm1, 0, 0, arm2, armHeight, arm2));
        }
        if (state.m_61143_(SOUTH)) {
            shape = Shapes.m_83110_(shape, Block.m_49796_(arm1, 0, arm1, arm2, armHeight, 16));
        }
        if (state.m_61143_(WEST)) {
            shape = Shapes.m_83110_(shape, Block.m_49796_(0, 0, arm1, arm2, armHeight, arm2));
        }
        if (state.m_61143_(EAST)) {
            shape = Shapes.m_83110_(shape, Block.m_49796_(arm1, 0, arm1, 16, armHeight, arm2));
        }
        return shape;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape(state, nodeHeight, extensionHeight);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Vanilla's CrossCollisionBlock returns the arm-and-post collision shape whatever its
        // properties say, but this stub gives an empty shape when the block was made without
        // collision.
        return f_60443_ ? shape(state, collisionHeight, collisionHeight) : Shapes.m_83040_();
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }
}
