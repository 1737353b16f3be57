/*
 * A small flat block that faces one of four horizontal directions, can hold water, and carries a
 * PaddTileEntity whose saved data travels with its item form. It needs a supporting block below
 * it. When a neighbour change leaves it unsupported, it drops itself as an item, removes itself
 * and notifies all six neighbours. A player whose selected stack is empty picks it up straight
 * into the main hand. Pick-up builds the item through the m_7397_ override, which copies the
 * entity's saved tag under BlockEntityTag. The drop builds a plain item through the parent version
 * and adds the tag itself.
 */
package com.SoldaLix.StarTrekMod.blocks;

import com.SoldaLix.StarTrekMod.lists.STMTileEntities;
import com.SoldaLix.StarTrekMod.tileentity.PaddTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PaddBlock extends HorizontalDirectionalBlock implements EntityBlock, SimpleWaterloggedBlock
{
    /**
     * Each box has a 4 by 5 footprint and is 1 unit high, in sixteenths of a block. It reaches one
     * unit further toward the side named by its facing; for example, NORTH spans z 5 to 10 while
     * SOUTH spans z 6 to 11.
     */
    protected static final VoxelShape AABB_NORTH = Block.m_49796_(6.0D, 0.0D, 5.0D, 10.0D, 1.0D, 10.0D);
    protected static final VoxelShape AABB_EAST = Block.m_49796_(6.0D, 0.0D, 6.0D, 11.0D, 1.0D, 10.0D);
    protected static final VoxelShape AABB_SOUTH = Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 1.0D, 11.0D);
    protected static final VoxelShape AABB_WEST = Block.m_49796_(5.0D, 0.0D, 6.0D, 10.0D, 1.0D, 10.0D);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public PaddBlock(Properties builder)
    {
        super(builder);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(WATERLOGGED, false));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(f_54117_, WATERLOGGED);
    }
    

	@Override
	public FluidState m_5888_(BlockState state)
	{
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}
	
	public BlockState m_5573_(BlockPlaceContext context)
	{
	    BlockPos blockpos = context.m_8083_();
	    FluidState ifluidstate = context.m_43725_().m_6425_(blockpos);
	     
	    // FACING is the opposite of the context's direction. WATERLOGGED is true only if water
	    // already fills the position.
	    return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_()).m_61124_(WATERLOGGED, Boolean.valueOf(ifluidstate.m_76152_() == Fluids.f_76193_));
	}
	
	 public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos)
	 {
	      // The block can stay only where the block directly below passes canAttach.
	      return canAttach(worldIn, pos, Direction.DOWN);
	 }

	public static boolean canAttach(LevelReader worldIn, BlockPos blockposIn, Direction direction)
	{
		// Finds the neighbour in the given direction and runs that neighbour's face check on its
		// face that points back toward this block. For DOWN this is the top face of the block
		// beneath.
		BlockPos blockpos = blockposIn.m_142300_(direction);
		return worldIn.m_8055_(blockpos).m_60783_(worldIn, blockpos, direction.m_122424_());
	}
	
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context)
    {
        Direction facing = (Direction)state.m_61143_(f_54117_);
        // Any facing not named below, NORTH included, uses AABB_NORTH.
        switch (facing)
        {
            case NORTH:
            default:
                return AABB_NORTH;
            case SOUTH:
                return AABB_SOUTH;
            case WEST:
                return AABB_WEST;
            case EAST:
                return AABB_EAST;
        }
    }
    
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving)
    {
    	// Nothing happens while the block below still supports it.
    	if (!state.m_60710_(worldIn, pos))
    	{
    		BlockEntity tileentity = worldIn.m_7702_(pos);
    		// An item drops only when a PaddTileEntity is present and f_46443_ is false. The block
    		// is removed in either case.
    		if (tileentity instanceof PaddTileEntity && !worldIn.f_46443_)
    		{
    			PaddTileEntity tileentitytestblock = (PaddTileEntity) tileentity;		
    			// This calls the parent's item method, not the override below, so the stack starts
    			// without entity data. The tag is added only when the saved tag is not empty.
    			ItemStack itemstack = super.m_7397_(worldIn, pos, state);
    			CompoundTag compoundnbt = tileentitytestblock.m_6945_(new CompoundTag());
    			if (!compoundnbt.m_128456_())
    			{
    				itemstack.m_41700_("BlockEntityTag", compoundnbt);
    			}
    			// The item spawns at the block's minimum corner coordinates, not at its centre.
    			ItemEntity itementity = new ItemEntity(worldIn, (double)pos.m_123341_(), (double)pos.m_123342_(), (double)pos.m_123343_(), itemstack);
    			itementity.m_32060_();
    			worldIn.m_7967_(itementity); 			
    		}
    		    		
    		// The block is removed first, and then each of the six neighbours is notified so the
    		// blocks around it can react to the gap.
    		worldIn.m_7471_(pos, false);
    		for (Direction direction : Direction.values())
    		{
    			worldIn.m_46672_(pos.m_142300_(direction), this);
    		}
    		
    	}
    	
    }

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) 
	{
		return STMTileEntities.PADD.get().m_155264_(pos, state);
	}
	
    public InteractionResult m_6227_(BlockState blockstateIn, Level worldIn, BlockPos blockposIn, Player playerIn, InteractionHand handIn, BlockHitResult blockraytraceresultIn)
    {
        // Pick-up happens only when the player's selected stack is empty. SUCCESS is returned
        // either way, so the use counts as handled even when nothing is picked up.
        if (playerIn.m_150109_().m_36056_().m_41619_())
        {
        	ItemStack itemstack = m_7397_(worldIn, blockposIn, blockstateIn);
            
            playerIn.m_8061_(EquipmentSlot.MAINHAND, itemstack);
            worldIn.m_7471_(blockposIn, false);
        }

        return InteractionResult.SUCCESS;
    }
    
    @Override
    public ItemStack m_7397_(BlockGetter worldIn, BlockPos pos, BlockState state)
    {
    	BlockEntity tileentity = worldIn.m_7702_(pos);
        // Expects a PaddTileEntity at pos because of the cast below. The entity's saved tag is
        // written into a fresh compound, stored under BlockEntityTag, and that compound becomes
        // the stack's whole tag.
        ItemStack itemstack = new ItemStack(Item.m_41439_(this)); //Creates a stack of this block's item form
        CompoundTag nbt = new CompoundTag();
        CompoundTag blockNbt = new CompoundTag();
        nbt.m_128365_("BlockEntityTag", ((PaddTileEntity) tileentity).m_6945_(blockNbt));
        itemstack.m_41751_(nbt);
        return itemstack;
    }
}
