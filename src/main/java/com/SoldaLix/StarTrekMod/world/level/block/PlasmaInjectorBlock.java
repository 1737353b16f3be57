/*
 * Defines a block that can face any of six directions, can hold water, carries a
 * PlasmaInjectorBlockEntity, and glows and sends out particles while its HAS_POWER state is true.
 * Static boxes build a tapered column for each facing, and the shape method picks one stack from
 * the facing value. Placement fills in the facing and water flag, and the ticker hands each tick
 * to the block entity. Rotation rewrites the facing, and mirroring goes through the state.
 * HAS_POWER starts false and nothing in this class sets it true.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.PlasmaInjectorBlockEntity;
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PlasmaInjectorBlock extends DirectionalBlock implements EntityBlock, SimpleWaterloggedBlock {
    /**
     * The codec is built from the constructor reference, so it can only rebuild the block from a
     * properties object; m_304657_ hands back this same instance.
     */
    public static final MapCodec<PlasmaInjectorBlock> CODEC = m_306223_(PlasmaInjectorBlock::new);

    /**
     * The UP stack stands on a 12-by-12 plate one unit thick (arguments 2, 0, 2, 14, 1, 14) and
     * narrows as it rises to spikes ending at height 16. Its second and fifth values are the
     * height range, the ones the DOWN stack mirrors.
     */
    protected static final VoxelShape SHAPE_UP_BASE = Block.m_49796_(2f, 0f, 2f, 14f, 1f, 14f);
    /**
     * Level 1 is five slabs between heights 1 and 3 whose widths step 4, 8, 10, 8, 4 across the
     * depth, roughly a rounded disc. Levels 2 and 4 repeat the five-slab pattern with widths 4, 6,
     * 8, 6, 4, while levels 3, 5 and 6 use three slabs.
     */
    protected static final VoxelShape SHAPE_UP_LEVEL1 = Shapes.m_83124_(Block.m_49796_(6f, 1f, 3f, 10f, 3f, 4f),
            Block.m_49796_(4f, 1f, 4f, 12f, 3f, 6f),
            Block.m_49796_(3f, 1f, 6f, 13f, 3f, 10f),
            Block.m_49796_(4f, 1f, 10f, 12f, 3f, 12f),
            Block.m_49796_(6f, 1f, 12f, 10f, 3f, 13f));
    protected static final VoxelShape SHAPE_UP_LEVEL2 = Shapes.m_83124_(Block.m_49796_(6f, 3f, 4f, 10f, 4f, 5f),
            Block.m_49796_(5f, 3f, 5f, 11f, 4f, 6f),
            Block.m_49796_(4f, 3f, 6f, 12f, 4f, 10f),
            Block.m_49796_(5f, 3f, 10f, 11f, 4f, 11f),
            Block.m_49796_(6f, 3f, 11f, 10f, 4f, 12f));
    /**
     * Level 3 is the tall core from height 4 to 11, the same span the fins occupy; the thin level
     * 4 (11 to 11.5) caps it before levels 5 and 6 taper toward the tip.
     */
    protected static final VoxelShape SHAPE_UP_LEVEL3 = Shapes.m_83124_(Block.m_49796_(6f, 4f, 5f, 10f, 11f, 6f),
            Block.m_49796_(5f, 4f, 6f, 11f, 11f, 10f),
            Block.m_49796_(6f, 4f, 10f, 10f, 11f, 11f));
    protected static final VoxelShape SHAPE_UP_LEVEL4 = Shapes.m_83124_(Block.m_49796_(6f, 11f, 4f, 10f, 11.5f, 5f),
            Block.m_49796_(5f, 11f, 5f, 11f, 11.5f, 6f),
            Block.m_49796_(4f, 11f, 6f, 12f, 11.5f, 10f),
            Block.m_49796_(5f, 11f, 10f, 11f, 11.5f, 11f),
            Block.m_49796_(6f, 11f, 11f, 10f, 11.5f, 12f));
    protected static final VoxelShape SHAPE_UP_LEVEL5 = Shapes.m_83124_(Block.m_49796_(6f, 11.5f, 5f, 10f, 13.5f, 6f),
            Block.m_49796_(5f, 11.5f, 6f, 11f, 13.5f, 10f),
            Block.m_49796_(6f, 11.5f, 10f, 10f, 13.5f, 11f));
    /**
     * Level 6 is the narrowest tier, 2 to 4 wide, between heights 13.5 and 15.5, leaving only the
     * spikes above it.
     */
    protected static final VoxelShape SHAPE_UP_LEVEL6 = Shapes.m_83124_(Block.m_49796_(7f, 13.5f, 6f, 9f, 15.5f, 7f),
            Block.m_49796_(6f, 13.5f, 7f, 10f, 15.5f, 9f),
            Block.m_49796_(7f, 13.5f, 9f, 9f, 15.5f, 10f));
    /**
     * Four 0.5-wide pins from 15.5 to 16 ring the centre at offsets of 1.5 from 8 (6.25–6.75,
     * 7.75–8.25, 9.25–9.75), so the tip reaches the block's far face.
     */
    protected static final VoxelShape SHAPE_UP_SPIKES = Shapes.m_83124_(Block.m_49796_(7.75f, 15.5f, 6.25f, 8.25f, 16f, 6.75f),
            Block.m_49796_(6.25f, 15.5f, 7.75f, 6.75f, 16f, 8.25f),
            Block.m_49796_(7.75f, 15.5f, 9.25f, 8.25f, 16f, 9.75f),
            Block.m_49796_(9.25f, 15.5f, 7.75f, 9.75f, 16f, 8.25f));
    /**
     * Two crossed plates 0.5 thick, centred on 8 (7.75 to 8.25), run through the core between
     * heights 4 and 11, with wider sections between 5 and 9 reaching 3.2 to 12.8 and a foot
     * between 4 and 5 reaching 3.5 to 12.5.
     */
    protected static final VoxelShape SHAPE_UP_FINS = Shapes.m_83124_(Block.m_49796_(4f, 4f, 7.75f, 12f, 11f, 8.25f),
            Block.m_49796_(7.75f, 4f, 4f, 8.25f, 11f, 12f),
            Block.m_49796_(3.2, 5f, 7.75f, 12.8, 9f, 8.25f),
            Block.m_49796_(7.75f, 5f, 3.2, 8.25f, 9f, 12.8),
            Block.m_49796_(3.5f, 4f, 7.75f, 12.5f, 5f, 8.25f),
            Block.m_49796_(7.75f, 4f, 3.5f, 8.25f, 5f, 12.5f));
    /**
     * The full UP shape is the union of its nine parts. Each other facing repeats this union with
     * its own boxes, so a change to one part has to be copied into the matching part of all six
     * facings or their outlines will disagree.
     */
    protected static final VoxelShape SHAPE_UP = Shapes.m_83124_(SHAPE_UP_BASE,
            SHAPE_UP_LEVEL1, SHAPE_UP_LEVEL2, SHAPE_UP_LEVEL3, SHAPE_UP_LEVEL4, SHAPE_UP_LEVEL5,
            SHAPE_UP_LEVEL6, SHAPE_UP_SPIKES, SHAPE_UP_FINS);

    /**
     * For DOWN each box mirrors the UP box in height (16 minus the value), so the base sits at 15
     * to 16 and the spikes at 0 to 0.5; UP level 1's (6, 1, 3, 10, 3, 4) becomes (6, 13, 3, 10,
     * 15, 4).
     */
    protected static final VoxelShape SHAPE_DOWN_BASE = Block.m_49796_(2f, 15f, 2f, 14f, 16f, 14f);
    protected static final VoxelShape SHAPE_DOWN_LEVEL1 = Shapes.m_83124_(Block.m_49796_(6f, 13f, 3f, 10f, 15f, 4f),
            Block.m_49796_(4f, 13f, 4f, 12f, 15f, 6f),
            Block.m_49796_(3f, 13f, 6f, 13f, 15f, 10f),
            Block.m_49796_(4f, 13f, 10f, 12f, 15f, 12f),
            Block.m_49796_(6f, 13f, 12f, 10f, 15f, 13f));
    protected static final VoxelShape SHAPE_DOWN_LEVEL2 = Shapes.m_83124_(Block.m_49796_(6f, 12f, 4f, 10f, 13f, 5f),
            Block.m_49796_(5f, 12f, 5f, 11f, 13f, 6f),
            Block.m_49796_(4f, 12f, 6f, 12f, 13f, 10f),
            Block.m_49796_(5f, 12f, 10f, 11f, 13f, 11f),
            Block.m_49796_(6f, 12f, 11f, 10f, 13f, 12f));
    protected static final VoxelShape SHAPE_DOWN_LEVEL3 = Shapes.m_83124_(Block.m_49796_(6f, 5f, 5f, 10f, 12f, 6f),
            Block.m_49796_(5f, 5f, 6f, 11f, 12f, 10f),
            Block.m_49796_(6f, 5f, 10f, 10f, 12f, 11f));
    protected static final VoxelShape SHAPE_DOWN_LEVEL4 = Shapes.m_83124_(Block.m_49796_(6f, 4.5f, 4f, 10f, 5f, 5f),
            Block.m_49796_(5f, 4.5f, 5f, 11f, 5f, 6f),
            Block.m_49796_(4f, 4.5f, 6f, 12f, 5f, 10f),
            Block.m_49796_(5f, 4.5f, 10f, 11f, 5f, 11f),
            Block.m_49796_(6f, 4.5f, 11f, 10f, 5f, 12f));
    protected static final VoxelShape SHAPE_DOWN_LEVEL5 = Shapes.m_83124_(Block.m_49796_(6f, 2.5f, 5f, 10f, 4.5f, 6f),
            Block.m_49796_(5f, 2.5f, 6f, 11f, 4.5f, 10f),
            Block.m_49796_(6f, 2.5f, 10f, 10f, 4.5f, 11f));
    protected static final VoxelShape SHAPE_DOWN_LEVEL6 = Shapes.m_83124_(Block.m_49796_(7f, 0.5f, 6f, 9f, 2.5f, 7f),
            Block.m_49796_(6f, 0.5f, 7f, 10f, 2.5f, 9f),
            Block.m_49796_(7f, 0.5f, 9f, 9f, 2.5f, 10f));
    protected static final VoxelShape SHAPE_DOWN_SPIKES = Shapes.m_83124_(Block.m_49796_(7.75f, 0f, 6.25f, 8.25f, 0.5f, 6.75f),
            Block.m_49796_(6.25f, 0f, 7.75f, 6.75f, 0.5f, 8.25f),
            Block.m_49796_(7.75f, 0f, 9.25f, 8.25f, 0.5f, 9.75f),
            Block.m_49796_(9.25f, 0f, 7.75f, 9.75f, 0.5f, 8.25f));
    protected static final VoxelShape SHAPE_DOWN_FINS = Shapes.m_83124_(Block.m_49796_(4f, 5f, 7.75f, 12f, 12f, 8.25f),
            Block.m_49796_(7.75f, 5f, 4f, 8.25f, 12f, 12f),
            Block.m_49796_(3.2, 7f, 7.75f, 12.8, 11f, 8.25f),
            Block.m_49796_(7.75f, 7f, 3.2, 8.25f, 11f, 12.8),
            Block.m_49796_(3.5f, 11f, 7.75f, 12.5f, 12f, 8.25f),
            Block.m_49796_(7.75f, 11f, 3.5f, 8.25f, 12f, 12.5f));
    protected static final VoxelShape SHAPE_DOWN = Shapes.m_83124_(SHAPE_DOWN_BASE,
            SHAPE_DOWN_LEVEL1, SHAPE_DOWN_LEVEL2, SHAPE_DOWN_LEVEL3, SHAPE_DOWN_LEVEL4, SHAPE_DOWN_LEVEL5,
            SHAPE_DOWN_LEVEL6, SHAPE_DOWN_SPIKES, SHAPE_DOWN_FINS);

    /**
     * For NORTH the height and depth values of the UP boxes swap places and the new depth is
     * mirrored, which puts the base at depth 15 to 16 and the spikes at 0 to 0.5; UP level 1's (6,
     * 1, 3, 10, 3, 4) becomes (6, 3, 13, 10, 4, 15). In each facing the base lies against the face
     * opposite the facing and the spikes point toward it.
     */
    protected static final VoxelShape SHAPE_NORTH_BASE = Block.m_49796_(2f, 2f, 15f, 14f, 14f, 16f);
    protected static final VoxelShape SHAPE_NORTH_LEVEL1 = Shapes.m_83124_(Block.m_49796_(6f, 3f, 13f, 10f, 4f, 15f),
            Block.m_49796_(4f, 4f, 13f, 12f, 6f, 15f),
            Block.m_49796_(3f, 6f, 13f, 13f, 10f, 15f),
            Block.m_49796_(4f, 10f, 13f, 12f, 12f, 15f),
            Block.m_49796_(6f, 12f, 13f, 10f, 13f, 15f));
    protected static final VoxelShape SHAPE_NORTH_LEVEL2 = Shapes.m_83124_(Block.m_49796_(6f, 4f, 12f, 10f, 5f, 13f),
            Block.m_49796_(5f, 5f, 12f, 11f, 6f, 13f),
            Block.m_49796_(4f, 6f, 12f, 12f, 10f, 13f),
            Block.m_49796_(5f, 10f, 12f, 11f, 11f, 13f),
            Block.m_49796_(6f, 11f, 12f, 10f, 12f, 13f));
    protected static final VoxelShape SHAPE_NORTH_LEVEL3 = Shapes.m_83124_(Block.m_49796_(6f, 5f, 5f, 10f, 6f, 12f),
            Block.m_49796_(5f, 6f, 5f, 11f, 10f, 12f),
            Block.m_49796_(6f, 10f, 5f, 10f, 11f, 12f));
    protected static final VoxelShape SHAPE_NORTH_LEVEL4 = Shapes.m_83124_(Block.m_49796_(6f, 4f, 4.5f, 10f, 5f, 5f),
            Block.m_49796_(5f, 5f, 4.5f, 11f, 6f, 5f),
            Block.m_49796_(4f, 6f, 4.5f, 12f, 10f, 5f),
            Block.m_49796_(5f, 10f, 4.5f, 11f, 11f, 5f),
            Block.m_49796_(6f, 11f, 4.5f, 10f, 12f, 5f));
    protected static final VoxelShape SHAPE_NORTH_LEVEL5 = Shapes.m_83124_(Block.m_49796_(6f, 5f, 2.5f, 10f, 6f, 4.5f),
            Block.m_49796_(5f, 6f, 2.5f, 11f, 10f, 4.5f),
            Block.m_49796_(6f, 10f, 2.5f, 10f, 11f, 4.5f));
    protected static final VoxelShape SHAPE_NORTH_LEVEL6 = Shapes.m_83124_(Block.m_49796_(7f, 6f, 0.5f, 9f, 7f, 2.5f),
            Block.m_49796_(6f, 7f, 0.5f, 10f, 9f, 2.5f),
            Block.m_49796_(7f, 9f, 0.5f, 9f, 10f, 2.5f));
    protected static final VoxelShape SHAPE_NORTH_SPIKES = Shapes.m_83124_(Block.m_49796_(7.75f, 6.25f, 0f, 8.25f, 6.75f, 0.5f),
            Block.m_49796_(6.25f, 7.75f, 0f, 6.75f, 8.25f, 0.5f),
            Block.m_49796_(7.75f, 9.25f, 0f, 8.25f, 9.75f, 0.5f),
            Block.m_49796_(9.25f, 7.75f, 0f, 9.75f, 8.25f, 0.5f));
    protected static final VoxelShape SHAPE_NORTH_FINS = Shapes.m_83124_(Block.m_49796_(4f, 7.75f, 5f, 12f, 8.25f, 12f),
            Block.m_49796_(7.75f, 4f, 5f, 8.25f, 12f, 12f),
            Block.m_49796_(3.2, 7.75f, 7f, 12.8, 8.25f, 11f),
            Block.m_49796_(7.75f, 3.2, 7f, 8.25f, 12.8, 11f),
            Block.m_49796_(3.5f, 7.75f, 11f, 12.5f, 8.25f, 12f),
            Block.m_49796_(7.75f, 3.5f, 11f, 8.25f, 12.5f, 12f));
    protected static final VoxelShape SHAPE_NORTH = Shapes.m_83124_(SHAPE_NORTH_BASE,
            SHAPE_NORTH_LEVEL1, SHAPE_NORTH_LEVEL2, SHAPE_NORTH_LEVEL3, SHAPE_NORTH_LEVEL4, SHAPE_NORTH_LEVEL5,
            SHAPE_NORTH_LEVEL6, SHAPE_NORTH_SPIKES, SHAPE_NORTH_FINS);
    
    /**
     * SOUTH swaps height and depth without the mirror, so the base sits at depth 0 to 1 and the
     * spikes at 15.5 to 16; UP level 1's (6, 1, 3, 10, 3, 4) becomes (6, 3, 1, 10, 4, 3).
     */
    protected static final VoxelShape SHAPE_SOUTH_BASE = Block.m_49796_(2f, 2f, 0f, 14f, 14f, 1f);
    protected static final VoxelShape SHAPE_SOUTH_LEVEL1 = Shapes.m_83124_(Block.m_49796_(6f, 3f, 1f, 10f, 4f, 3f),
            Block.m_49796_(4f, 4f, 1f, 12f, 6f, 3f),
            Block.m_49796_(3f, 6f, 1f, 13f, 10f, 3f),
            Block.m_49796_(4f, 10f, 1f, 12f, 12f, 3f),
            Block.m_49796_(6f, 12f, 1f, 10f, 13f, 3f));
    protected static final VoxelShape SHAPE_SOUTH_LEVEL2 = Shapes.m_83124_(Block.m_49796_(6f, 4f, 3f, 10f, 5f, 4f),
            Block.m_49796_(5f, 5f, 3f, 11f, 6f, 4f),
            Block.m_49796_(4f, 6f, 3f, 12f, 10f, 4f),
            Block.m_49796_(5f, 10f, 3f, 11f, 11f, 4f),
            Block.m_49796_(6f, 11f, 3f, 10f, 12f, 4f));
    protected static final VoxelShape SHAPE_SOUTH_LEVEL3 = Shapes.m_83124_(Block.m_49796_(6f, 5f, 4f, 10f, 6f, 11f),
            Block.m_49796_(5f, 6f, 4f, 11f, 10f, 11f),
            Block.m_49796_(6f, 10f, 4f, 10f, 11f, 11f));
    protected static final VoxelShape SHAPE_SOUTH_LEVEL4 = Shapes.m_83124_(Block.m_49796_(6f, 4f, 11f, 10f, 5f, 11.5f),
            Block.m_49796_(5f, 5f, 11f, 11f, 6f, 11.5f),
            Block.m_49796_(4f, 6f, 11f, 12f, 10f, 11.5f),
            Block.m_49796_(5f, 10f, 11f, 11f, 11f, 11.5f),
            Block.m_49796_(6f, 11f, 11f, 10f, 12f, 11.5f));
    protected static final VoxelShape SHAPE_SOUTH_LEVEL5 = Shapes.m_83124_(Block.m_49796_(6f, 5f, 11.5f, 10f, 6f, 13.5f),
            Block.m_49796_(5f, 6f, 11.5f, 11f, 10f, 13.5f),
            Block.m_49796_(6f, 10f, 11.5f, 10f, 11f, 13.5f));
    protected static final VoxelShape SHAPE_SOUTH_LEVEL6 = Shapes.m_83124_(Block.m_49796_(7f, 6f, 13.5f, 9f, 7f, 15.5f),
            Block.m_49796_(6f, 7f, 13.5f, 10f, 9f, 15.5f),
            Block.m_49796_(7f, 9f, 13.5f, 9f, 10f, 15.5f));
    protected static final VoxelShape SHAPE_SOUTH_SPIKES = Shapes.m_83124_(Block.m_49796_(7.75f, 6.25f, 15.5f, 8.25f, 6.75f, 16f),
            Block.m_49796_(6.25f, 7.75f, 15.5f, 6.75f, 8.25f, 16f),
            Block.m_49796_(7.75f, 9.25f, 15.5f, 8.25f, 9.75f, 16f),
            Block.m_49796_(9.25f, 7.75f, 15.5f, 9.75f, 8.25f, 16f));
    protected static final VoxelShape SHAPE_SOUTH_FINS = Shapes.m_83124_(Block.m_49796_(4f, 7.75f, 4f, 12f, 8.25f, 11f),
            Block.m_49796_(7.75f, 4f, 4f, 8.25f, 12f, 11f),
            Block.m_49796_(3.2, 7.75f, 5f, 12.8, 8.25f, 9f),
            Block.m_49796_(7.75f, 3.2, 5f, 8.25f, 12.8, 9f),
            Block.m_49796_(3.5f, 7.75f, 4f, 12.5f, 8.25f, 5f),
            Block.m_49796_(7.75f, 3.5f, 4f, 8.25f, 12.5f, 5f));
    protected static final VoxelShape SHAPE_SOUTH = Shapes.m_83124_(SHAPE_SOUTH_BASE,
            SHAPE_SOUTH_LEVEL1, SHAPE_SOUTH_LEVEL2, SHAPE_SOUTH_LEVEL3, SHAPE_SOUTH_LEVEL4, SHAPE_SOUTH_LEVEL5,
            SHAPE_SOUTH_LEVEL6, SHAPE_SOUTH_SPIKES, SHAPE_SOUTH_FINS);

    /**
     * EAST moves the UP height values into the first and fourth arguments and the first-axis
     * values into height, so the base sits at 0 to 1 and the spikes at 15.5 to 16 along that axis;
     * UP level 1's (6, 1, 3, 10, 3, 4) becomes (1, 6, 3, 3, 10, 4).
     */
    protected static final VoxelShape SHAPE_EAST_BASE = Block.m_49796_(0f, 2f, 2f, 1f, 14f, 14f);
    protected static final VoxelShape SHAPE_EAST_LEVEL1 = Shapes.m_83124_(Block.m_49796_(1f, 6f, 3f, 3f, 10f, 4f),
            Block.m_49796_(1f, 4f, 4f, 3f, 12f, 6f),
            Block.m_49796_(1f, 3f, 6f, 3f, 13f, 10f),
            Block.m_49796_(1f, 4f, 10f, 3f, 12f, 12f),
            Block.m_49796_(1f, 6f, 12f, 3f, 10f, 13f));
    protected static final VoxelShape SHAPE_EAST_LEVEL2 = Shapes.m_83124_(Block.m_49796_(3f, 6f, 4f, 4f, 10f, 5f),
            Block.m_49796_(3f, 5f, 5f, 4f, 11f, 6f),
            Block.m_49796_(3f, 4f, 6f, 4f, 12f, 10f),
            Block.m_49796_(3f, 5f, 10f, 4f, 11f, 11f),
            Block.m_49796_(3f, 6f, 11f, 4f, 10f, 12f));
    protected static final VoxelShape SHAPE_EAST_LEVEL3 = Shapes.m_83124_(Block.m_49796_(4f, 6f, 5f, 11f, 10f, 6f),
            Block.m_49796_(4f, 5f, 6f, 11f, 11f, 10f),
            Block.m_49796_(4f, 6f, 10f, 11f, 10f, 11f));
    protected static final VoxelShape SHAPE_EAST_LEVEL4 = Shapes.m_83124_(Block.m_49796_(11f, 6f, 4f, 11.5f, 10f, 5f),
            Block.m_49796_(11f, 5f, 5f, 11.5f, 11f, 6f),
            Block.m_49796_(11f, 4f, 6f, 11.5f, 12f, 10f),
            Block.m_49796_(11f, 5f, 10f, 11.5f, 11f, 11f),
            Block.m_49796_(11f, 6f, 11f, 11.5f, 10f, 12f));
    protected static final VoxelShape SHAPE_EAST_LEVEL5 = Shapes.m_83124_(Block.m_49796_(11.5f, 6f, 5f, 13.5f, 10f, 6f),
            Block.m_49796_(11.5f, 5f, 6f, 13.5f, 11f, 10f),
            Block.m_49796_(11.5f, 6f, 10f, 13.5f, 10f, 11f));
    protected static final VoxelShape SHAPE_EAST_LEVEL6 = Shapes.m_83124_(Block.m_49796_(13.5f, 7f, 6f, 15.5f, 9f, 7f),
            Block.m_49796_(13.5f, 6f, 7f, 15.5f, 10f, 9f),
            Block.m_49796_(13.5f, 7f, 9f, 15.5f, 9f, 10f));
    protected static final VoxelShape SHAPE_EAST_SPIKES = Shapes.m_83124_(Block.m_49796_(15.5f, 7.75f, 6.25f, 16f, 8.25f, 6.75f),
            Block.m_49796_(15.5f, 6.25f, 7.75f, 16f, 6.75f, 8.25f),
            Block.m_49796_(15.5f, 7.75f, 9.25f, 16f, 8.25f, 9.75f),
            Block.m_49796_(15.5f, 9.25f, 7.75f, 16f, 9.75f, 8.25f));
    protected static final VoxelShape SHAPE_EAST_FINS = Shapes.m_83124_(Block.m_49796_(4f, 4f, 7.75f, 11f, 12f, 8.25f),
            Block.m_49796_(4f, 7.75f, 4f, 11f, 8.25f, 12f),
            Block.m_49796_(5f, 3.2, 7.75f, 9f, 12.8, 8.25f),
            Block.m_49796_(5f, 7.75f, 3.2, 9f, 8.25f, 12.8),
            Block.m_49796_(4f, 3.5f, 7.75f, 5f, 12.5f, 8.25f),
            Block.m_49796_(4f, 7.75f, 3.5f, 5f, 8.25f, 12.5f));
    protected static final VoxelShape SHAPE_EAST = Shapes.m_83124_(SHAPE_EAST_BASE,
            SHAPE_EAST_LEVEL1, SHAPE_EAST_LEVEL2, SHAPE_EAST_LEVEL3, SHAPE_EAST_LEVEL4, SHAPE_EAST_LEVEL5,
            SHAPE_EAST_LEVEL6, SHAPE_EAST_SPIKES, SHAPE_EAST_FINS);

    /**
     * WEST is EAST mirrored along the first axis (16 minus the value), putting the base at 15 to
     * 16 and the spikes at 0 to 0.5; EAST level 1's (1, 6, 3, 3, 10, 4) becomes (13, 6, 3, 15, 10,
     * 4).
     */
    protected static final VoxelShape SHAPE_WEST_BASE = Block.m_49796_(15f, 2f, 2f, 16f, 14f, 14f);
    protected static final VoxelShape SHAPE_WEST_LEVEL1 = Shapes.m_83124_(Block.m_49796_(13f, 6f, 3f, 15f, 10f, 4f),
            Block.m_49796_(13f, 4f, 4f, 15f, 12f, 6f),
            Block.m_49796_(13f, 3f, 6f, 15f, 13f, 10f),
            Block.m_49796_(13f, 4f, 10f, 15f, 12f, 12f),
            Block.m_49796_(13f, 6f, 12f, 15f, 10f, 13f));
    protected static final VoxelShape SHAPE_WEST_LEVEL2 = Shapes.m_83124_(Block.m_49796_(12f, 6f, 4f, 13f, 10f, 5f),
            Block.m_49796_(12f, 5f, 5f, 13f, 11f, 6f),
            Block.m_49796_(12f, 4f, 6f, 13f, 12f, 10f),
            Block.m_49796_(12f, 5f, 10f, 13f, 11f, 11f),
            Block.m_49796_(12f, 6f, 11f, 13f, 10f, 12f));
    protected static final VoxelShape SHAPE_WEST_LEVEL3 = Shapes.m_83124_(Block.m_49796_(5f, 6f, 5f, 12f, 10f, 6f),
            Block.m_49796_(5f, 5f, 6f, 12f, 11f, 10f),
            Block.m_49796_(5f, 6f, 10f, 12f, 10f, 11f));
    protected static final VoxelShape SHAPE_WEST_LEVEL4 = Shapes.m_83124_(Block.m_49796_(4.5f, 6f, 4f, 5f, 10f, 5f),
            Block.m_49796_(4.5f, 5f, 5f, 5f, 11f, 6f),
            Block.m_49796_(4.5f, 4f, 6f, 5f, 12f, 10f),
            Block.m_49796_(4.5f, 5f, 10f, 5f, 11f, 11f),
            Block.m_49796_(4.5f, 6f, 11f, 5f, 10f, 12f));
    protected static final VoxelShape SHAPE_WEST_LEVEL5 = Shapes.m_83124_(Block.m_49796_(2.5f, 6f, 5f, 4.5f, 10f, 6f),
            Block.m_49796_(2.5f, 5f, 6f, 4.5f, 11f, 10f),
            Block.m_49796_(2.5f, 6f, 10f, 4.5f, 10f, 11f));
    protected static final VoxelShape SHAPE_WEST_LEVEL6 = Shapes.m_83124_(Block.m_49796_(0.5f, 7f, 6f, 2.5f, 9f, 7f),
            Block.m_49796_(0.5f, 6f, 7f, 2.5f, 10f, 9f),
            Block.m_49796_(0.5f, 7f, 9f, 2.5f, 9f, 10f));
    protected static final VoxelShape SHAPE_WEST_SPIKES = Shapes.m_83124_(Block.m_49796_(0f, 7.75f, 6.25f, 0.5f, 8.25f, 6.75f),
            Block.m_49796_(0f, 6.25f, 7.75f, 0.5f, 6.75f, 8.25f),
            Block.m_49796_(0f, 7.75f, 9.25f, 0.5f, 8.25f, 9.75f),
            Block.m_49796_(0f, 9.25f, 7.75f, 0.5f, 9.75f, 8.25f));
    protected static final VoxelShape SHAPE_WEST_FINS = Shapes.m_83124_(Block.m_49796_(5f, 4f, 7.75f, 12f, 12f, 8.25f),
            Block.m_49796_(5f, 7.75f, 4f, 12f, 8.25f, 12f),
            Block.m_49796_(7f, 3.2, 7.75f, 11f, 12.8, 8.25f),
            Block.m_49796_(7f, 7.75f, 3.2, 11f, 8.25f, 12.8),
            Block.m_49796_(11f, 3.5f, 7.75f, 12f, 12.5f, 8.25f),
            Block.m_49796_(11f, 7.75f, 3.5f, 12f, 8.25f, 12.5f));
    protected static final VoxelShape SHAPE_WEST = Shapes.m_83124_(SHAPE_WEST_BASE,
            SHAPE_WEST_LEVEL1, SHAPE_WEST_LEVEL2, SHAPE_WEST_LEVEL3, SHAPE_WEST_LEVEL4, SHAPE_WEST_LEVEL5,
            SHAPE_WEST_LEVEL6, SHAPE_WEST_SPIKES, SHAPE_WEST_FINS);


    /**
     * Drives both the light level and the particle effect; the constructor starts it false and
     * this class only reads it afterwards.
     */
    public static final BooleanProperty HAS_POWER = BooleanProperty.m_61465_("has_power");
    /**
     * Registered with HAS_POWER and the facing; m_5573_ sets it on placement and m_5888_ reads it
     * to decide which fluid the block reports.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    @Override
    public MapCodec<PlasmaInjectorBlock> m_304657_() {
        return CODEC;
    }

    public PlasmaInjectorBlock(BlockBehaviour.Properties property) {
        super(property);
        // The default state fixes HAS_POWER and WATERLOGGED to false; the facing keeps the state
        // definition's default until m_5573_ sets it on placement.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(HAS_POWER, false).m_61124_(WATERLOGGED, false));
    }

    /**
     * Every property that the other methods read or set, HAS_POWER, the inherited facing f_52588_
     * and WATERLOGGED, has to be listed here, since a state cannot carry a value for a property it
     * was not built with.
     */
    @Override
    protected void m_7926_(
            StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(new Property[]{HAS_POWER, f_52588_, WATERLOGGED});
    }

    /**
     * Reports the fluid f_76193_ whenever WATERLOGGED is true, the same fluid m_5573_ tests for,
     * so a block placed into that fluid keeps showing it; otherwise the superclass decides.
     */
    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    /**
     * The facing is taken straight from the context's direction, and WATERLOGGED becomes true only
     * when the fluid already at the target position is of type f_76193_; any other fluid, or none,
     * leaves it false. HAS_POWER keeps its default false.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction direction = context.m_43719_();
        BlockPos blockpos = context.m_8083_();
        FluidState fluidstate = context.m_43725_().m_6425_(blockpos);
        return this.m_49966_().m_61124_(f_52588_, direction)
                .m_61124_(WATERLOGGED, Boolean.valueOf(fluidstate.m_76152_() == Fluids.f_76193_));
    }

    /**
     * Full light 15 while powered and none otherwise; because the value comes from the state
     * alone, changing HAS_POWER is enough to change the light.
     */
    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        if (state.m_61143_(HAS_POWER)) {
            return 15;
        } else {
            return 0;
        }
    }

    /**
     * Creates the entity through the registered PLASMA_INJECTOR_BLOCK type, which the ticker below
     * expects to produce a PlasmaInjectorBlockEntity.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return STMBlockEntities.PLASMA_INJECTOR_BLOCK.get().m_155264_(pos, state);
    }

    /**
     * Returns no ticker when the level's f_46443_ flag is true, so tick runs only in levels where
     * that flag is false. The returned lambda ignores blockEntityTypeIn and tests the entity's
     * class instead, so any other entity handed to it is skipped rather than cast.
     */
    @Override
    public @Nullable <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_(
            Level levelIn,
            BlockState blockStateIn,
            BlockEntityType<BE> blockEntityTypeIn) {
        return levelIn.f_46443_
                ? null
                : (level, blockpos, blockstate, be) -> {
                    if (be instanceof PlasmaInjectorBlockEntity blockEntity) {
                        blockEntity.tick();
                    }
                };
    }

    /**
     * Marked for the client side only; while HAS_POWER is true each call spawns 100 particles, 20
     * fast and 80 slow, all from one point offset 0.5, 1.2, 0.5 from the block position, the same
     * point whichever way the block faces.
     */
    @SuppressWarnings("deprecation")
    @OnlyIn(value = Dist.CLIENT)
    @Override
    public void m_214162_(BlockState stateIn, Level worldIn, BlockPos pos, RandomSource rand) {
        if (stateIn.m_61143_(HAS_POWER)) {
            // Ten rounds of two particles; each velocity component is (random value minus 0.5)
            // times 5.5, so a random value of 0.9 gives 0.4 × 5.5 = 2.2 and 0.1 gives -2.2,
            // spraying in all directions.
            for (int i = 0; i < 10; ++i) {
              double x1 = (float)pos.m_123341_() + 0.5;
              double y1 = (float)pos.m_123342_() + 1.2;
              double z1 = (float)pos.m_123343_() + 0.5;
              double vx1 = (rand.m_188501_() - 0.5) * 5.5;
              double vy1 = (rand.m_188501_() - 0.5) * 5.5;
              double vz1 = (rand.m_188501_() - 0.5) * 5.5;

              // The second particle of each pair uses the same origin with its own three random
              // components, so the pair only doubles the count.
              double x2 = (float)pos.m_123341_() + 0.5;
              double y2 = (float)pos.m_123342_() + 1.2;
              double z2 = (float)pos.m_123343_() + 0.5;
              double vx2 = (rand.m_188501_() - 0.5) * 5.5;
              double vy2 = (rand.m_188501_() - 0.5) * 5.5;
              double vz2 = (rand.m_188501_() - 0.5) * 5.5;

              worldIn.m_7106_(ParticleTypes.f_175830_,
                              x1,y1, z1, vx1, vy1, vz1);
              worldIn.m_7106_(ParticleTypes.f_175830_,
                              x2,y2, z2, vx2, vy2, vz2);
            }
            // Forty rounds of two particles with the scale dropped to 1, so a random value of 0.9
            // now gives only 0.4, making a dense slow cloud around the same point.
            for (int i = 0; i < 40; ++i) {
                double x1 = (float)pos.m_123341_() + 0.5;
                double y1 = (float)pos.m_123342_() + 1.2;
                double z1 = (float)pos.m_123343_() + 0.5;
                double vx1 = (rand.m_188501_() - 0.5) * 1;
                double vy1 = (rand.m_188501_() - 0.5) * 1;
                double vz1 = (rand.m_188501_() - 0.5) * 1;

                double x2 = (float)pos.m_123341_() + 0.5;
                double y2 = (float)pos.m_123342_() + 1.2;
                double z2 = (float)pos.m_123343_() + 0.5;
                double vx2 = (rand.m_188501_() - 0.5) * 1;
                double vy2 = (rand.m_188501_() - 0.5) * 1;
                double vz2 = (rand.m_188501_() - 0.5) * 1;

                worldIn.m_7106_(ParticleTypes.f_175830_,
                              x1,y1, z1, vx1, vy1, vz1);
                worldIn.m_7106_(ParticleTypes.f_175830_,
                              x2,y2, z2, vx2, vy2, vz2);
            }
            
        }
    }

    /**
     * Picks the precomputed stack for the current facing, so the outline follows the direction set
     * at placement or by rotation; the collision context is not consulted.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        switch (state.m_61143_(f_52588_)) {
            case DOWN:
                return SHAPE_DOWN;
            case EAST:
                return SHAPE_EAST;
            case NORTH:
                return SHAPE_NORTH;
            case SOUTH:
                return SHAPE_SOUTH;
            case UP:
                return SHAPE_UP;
            case WEST:
                return SHAPE_WEST;
            // The six directions are all listed above, so this branch repeats UP only as a
            // fallback for a value outside them.
            default:
                return SHAPE_UP;
        }
    }

    /**
     * MODEL makes the block draw through its model; the voxel shapes above do not change how it
     * looks.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Replaces only the facing with the rotated direction, so HAS_POWER and WATERLOGGED carry over
     * unchanged and the shape switch picks the matching stack.
     */
    @Override
    public BlockState m_6843_(BlockState blockState, Rotation rotation) {
        return blockState.m_61124_(f_52588_, rotation.m_55954_(blockState.m_61143_(f_52588_)));
    }

    /**
     * Derives a value from the mirror and the current facing and applies it to the state through
     * m_60717_, rather than setting the facing directly as m_6843_ does.
     */
    @Override
    public BlockState m_6943_(BlockState blockState, Mirror mirror) {
        return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(f_52588_)));
    }
}
