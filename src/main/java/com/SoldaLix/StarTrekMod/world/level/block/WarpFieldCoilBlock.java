/*
 * A pillar-style block carrying the inherited axis property f_55923_ plus its own HAS_POWER flag.
 * It pairs with a WarpFieldCoilBlockEntity made through STMBlockEntities. Placement sets the axis
 * from the placement context, and the entity is ticked only where the level's f_46443_ flag is
 * false.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WarpFieldCoilBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class WarpFieldCoilBlock extends RotatedPillarBlock implements EntityBlock
{
    /**
     * HAS_POWER is only ever set to false in this class.
     */
    public static final BooleanProperty HAS_POWER = BooleanProperty.m_61465_("has_power");

    public WarpFieldCoilBlock(BlockBehaviour.Properties builder)
    {
        super(builder);
        // Defaults are axis X and HAS_POWER false. Both properties must already be in the state
        // definition, which is why m_7926_ adds HAS_POWER and calls super.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_55923_, Direction.Axis.X).m_61124_(HAS_POWER, false));
    }
    
    @Override
    protected void m_7926_( StateDefinition.Builder<Block, BlockState> builder )
    {
        builder.m_61104_( HAS_POWER );
        // The super call contributes the inherited f_55923_ axis property. Without it, the
        // constructor and placement would set a property the state does not have.
        super.m_7926_( builder );
    }
    
    @Override
    public BlockState m_5573_( BlockPlaceContext context )
    {
        // Only the axis is taken from the context, derived from its direction. HAS_POWER keeps the
        // false value from the constructor's default state.
        return this.m_49966_().m_61124_( f_55923_, context.m_7820_().m_122434_() );
    }

    public BlockEntity m_142194_( BlockPos pos, BlockState state )
    {
        return STMBlockEntities.WARP_FIELD_COIL_BLOCK.get().m_155264_( pos, state );
    }

    @Nullable
    public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_( Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn )
    {
        // As with the other coil-side blocks, a null ticker is returned when f_46443_ is true. The
        // instanceof check skips any other entity type at the position.
        return levelIn.f_46443_ ? null : (( level, blockpos, blockstate, be) -> {
        	if( be instanceof WarpFieldCoilBlockEntity blockEntity)
        		blockEntity.tick();
                });
    }
}
