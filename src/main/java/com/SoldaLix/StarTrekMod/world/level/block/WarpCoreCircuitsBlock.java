/*
 * A block with no state properties of its own that makes a WarpCoreCircuitsBlockEntity through the
 * STMBlockEntities registry and drives it with tick(). A ticker is returned only when the level's
 * f_46443_ flag is false. Otherwise the result is null and the entity is not ticked on that side.
 */
package com.SoldaLix.StarTrekMod.world.level.block;

import com.SoldaLix.StarTrekMod.lists.STMBlockEntities;
import com.SoldaLix.StarTrekMod.world.level.block.entity.WarpCoreCircuitsBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WarpCoreCircuitsBlock extends Block implements EntityBlock
{
	private static final Logger LOGGER = LogManager.getLogger();

    public WarpCoreCircuitsBlock(BlockBehaviour.Properties builder)
    {
        super(builder);
    }

    public BlockEntity m_142194_( BlockPos pos, BlockState state )
    {
        return STMBlockEntities.WARP_CORE_CIRCUITS_BLOCK.get().m_155264_( pos, state );
    }

    @Nullable
    public <BE extends BlockEntity> BlockEntityTicker<BE> m_142354_( Level levelIn, BlockState blockStateIn, BlockEntityType<BE> blockEntityTypeIn )
    {
        // The instanceof check makes the ticker skip any other block entity type at the position
        // instead of failing on a cast.
        return levelIn.f_46443_ ? null : (( level, blockpos, blockstate, be) -> {
        	if( be instanceof WarpCoreCircuitsBlockEntity blockEntity)
        		blockEntity.tick();
                });
    }
}
