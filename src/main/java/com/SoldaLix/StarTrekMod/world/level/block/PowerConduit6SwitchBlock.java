/*
 * Defines a power conduit switch block that supplies its codec and creates its block entity from a
 * registered type. It gives that entity a ticker only when the level's f_46443_ flag is false. It
 * picks an outline shape from the state's f_52588_ facing, unless HAS_CAMO is set. The codec and
 * the six facing shapes are static, so every instance of the block shares them.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PowerConduit6SwitchBlockEntity;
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

public class PowerConduit6SwitchBlock extends AbstractPowerConduitSwitchBlock{

    /**
     * The codec is built once from the constructor reference, and m_304657_ returns this same
     * instance every time.
     */
    public static final MapCodec<PowerConduit6SwitchBlock> CODEC = m_306223_(PowerConduit6SwitchBlock::new);

    @Override
    public MapCodec<PowerConduit6SwitchBlock> m_304657_() {
        return CODEC;
    }

    /**
     * Each facing shape has three parts: a 6-wide bar (5 to 11) running the full 16 along the
     * facing axis, caps 7 wide and half a pixel thick at both ends (0 to 0.5 and 15.5 to 16), and
     * a 7-wide cube from 4.5 to 11.5 at the centre.
     */
    protected static final VoxelShape STRAIGHT_FACING_NORTH = Shapes.m_83124_(Block.m_49796_(5, 5, 0, 11, 11, 16),
            new VoxelShape[] {Block.m_49796_(4.5, 4.5, 0, 11.5, 11.5, 0.5), Block.m_49796_(4.5, 4.5, 15.5, 11.5, 11.5, 16),
                    Block.m_49796_(4.5, 4.5, 4.5, 11.5, 11.5, 11.5)});

    protected static final VoxelShape STRAIGHT_FACING_EAST = Shapes.m_83124_(Block.m_49796_(0, 5, 5, 16, 11, 11),
        new VoxelShape[] {Block.m_49796_(0, 4.5, 4.5, 0.5, 11.5, 11.5), Block.m_49796_(15.5, 4.5, 4.5, 16, 11.5, 11.5),
                Block.m_49796_(4.5, 4.5, 4.5, 11.5, 11.5, 11.5)});
    /**
     * Opposite facings share identical coordinates because the shape is symmetric along its axis,
     * so SOUTH matches NORTH, WEST matches EAST and DOWN matches UP.
     */
    protected static final VoxelShape STRAIGHT_FACING_SOUTH = Shapes.m_83124_(Block.m_49796_(5, 5, 0, 11, 11, 16),
        new VoxelShape[] {Block.m_49796_(4.5, 4.5, 0, 11.5, 11.5, 0.5), Block.m_49796_(4.5, 4.5, 15.5, 11.5, 11.5, 16),
                Block.m_49796_(4.5, 4.5, 4.5, 11.5, 11.5, 11.5)});
    protected static final VoxelShape STRAIGHT_FACING_WEST = Shapes.m_83124_(Block.m_49796_(0, 5, 5, 16, 11, 11),
        new VoxelShape[] {Block.m_49796_(0, 4.5, 4.5, 0.5, 11.5, 11.5), Block.m_49796_(15.5, 4.5, 4.5, 16, 11.5, 11.5),
                Block.m_49796_(4.5, 4.5, 4.5, 11.5, 11.5, 11.5)});
    protected static final VoxelShape STRAIGHT_FACING_UP = Shapes.m_83124_(Block.m_49796_(5, 0, 5, 11, 16, 11),
        new VoxelShape[] {Block.m_49796_(4.5, 0, 4.5, 11.5, 0.5, 11.5), Block.m_49796_(4.5, 15.5, 4.5, 11.5, 16, 11.5),
                Block.m_49796_(4.5, 4.5, 4.5, 11.5, 11.5, 11.5)});
    protected static final VoxelShape STRAIGHT_FACING_DOWN = Shapes.m_83124_(Block.m_49796_(5, 0, 5, 11, 16, 11),
        new VoxelShape[] {Block.m_49796_(4.5, 0, 4.5, 11.5, 0.5, 11.5), Block.m_49796_(4.5, 15.5, 4.5, 11.5, 16, 11.5),
                Block.m_49796_(4.5, 4.5, 4.5, 11.5, 11.5, 11.5)});

    public PowerConduit6SwitchBlock(BlockBehaviour.Properties builder) {
        super(builder);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// The entity is created through the POWER_CONDUIT6_SWITCH_BLOCK registry type, which keeps
		// this block paired with PowerConduit6SwitchBlockEntity.
		return STMBlockEntities.POWER_CONDUIT6_SWITCH_BLOCK.get().m_155264_(pos, state);
	}

    @Override
    @Nullable
    public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn) {                                   
        // When f_46443_ is true no ticker is returned, so ticking happens only in levels where
        // that flag is false.
        return levelIn.f_46443_ ? null : ((level, blockpos, blockstate, be) -> {
            // The pattern check is needed because the generic type parameter does not guarantee
            // the entity's class, so any other entity is skipped and never ticked.
            if(be instanceof PowerConduit6SwitchBlockEntity blockEntity) {
                blockEntity.tick();
            }
    });
    }

    @Override
    @SuppressWarnings("deprecation")
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        VoxelShape shape = Shapes.m_83040_();
		Direction direction = state.m_61143_(f_52588_);
		boolean hasCamo = state.m_61143_(HAS_CAMO);

        // HAS_CAMO is checked before the facing switch, so a camouflaged block always gets the
        // m_83144_ shape, whatever its direction.
        if(hasCamo) {
            return Shapes.m_83144_();
        }

		switch(direction) {
            case NORTH:
                shape = STRAIGHT_FACING_NORTH;
                break;
            case EAST:
                shape = STRAIGHT_FACING_EAST;
                break;
            case SOUTH:
                shape = STRAIGHT_FACING_SOUTH;
                break;
            case WEST:
                shape = STRAIGHT_FACING_WEST;
                break;
            case UP:
                shape = STRAIGHT_FACING_UP;
                break;
            case DOWN:
                shape = STRAIGHT_FACING_DOWN;
                break;
            // Every Direction value has its own case, so the initial m_83040_ shape is returned
            // only if no case matches.
            default:
			break;
		}

		return shape;
	}
}
