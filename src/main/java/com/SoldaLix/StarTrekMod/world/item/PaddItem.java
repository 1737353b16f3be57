/*
 * A book-like block item: used on a face whose axis is Y it tries to place its block, and failing
 * that it opens a GuiPaddScreen for the held stack. Its display name and tooltip read the title
 * and author strings kept in the stack's BlockEntityTag compound. isNBTValid checks a pages list
 * against a per-page length limit.
 */
package com.SoldaLix.StarTrekMod.world.item;

import com.SoldaLix.StarTrekMod.client.gui.screens.inventory.GuiPaddScreen;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.util.StringUtil;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PaddItem extends BlockItem
{
	public PaddItem(Block blockIn, Properties builder) 
	{
        super(blockIn, builder);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext itemUseContext)
    {
    	// A click on any face whose Direction axis is not Y returns PASS at once, so neither
    	// placement nor the screen happens.
    	if (itemUseContext.m_43719_().m_122434_() != Direction.Axis.Y)
    	{
    		return InteractionResult.PASS;
    	}
        InteractionResult interactionresult = this.m_40576_(new BlockPlaceContext(itemUseContext));
        // The use falls back to m_7203_ below only when m_19077_() is false for the placement
        // result and m_41472_() is true.
        if (!interactionresult.m_19077_() && this.m_41472_())
        {
        	InteractionResult interactionresult1 = this.m_7203_(itemUseContext.m_43725_(), itemUseContext.m_43723_(), itemUseContext.m_43724_()).m_19089_();
        	// CONSUME from the fallback is reported as CONSUME_PARTIAL; any other result, such as
        	// SUCCESS, passes through unchanged.
        	return interactionresult1 == InteractionResult.CONSUME ? InteractionResult.CONSUME_PARTIAL : interactionresult1;
        }
        return interactionresult;
    }
    

    @OnlyIn(Dist.CLIENT)
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) 
    {
        ItemStack itemstack = playerIn.m_21120_(handIn);
        
        // The screen is built only where worldIn.f_46443_ is true, because it goes through the
        // Minecraft client instance; the stat call and the SUCCESS result apply on both sides.
        if (worldIn.f_46443_)
        {
        	Minecraft.m_91087_().m_91152_(new GuiPaddScreen(playerIn, itemstack, handIn));
        }

        playerIn.m_36246_(Stats.f_12982_.m_12902_(this));
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemstack);
    }

    public static boolean isNBTValid(@Nullable CompoundTag nbt) 
    {
        // Returns false for null, for a "pages" entry that is missing or not of NBT list type 9,
        // or for any type 8 string page longer than 32767 characters; an empty pages list is
        // accepted. For example, one page of 32768 characters gives false.
        if (nbt == null) 
        {
            return false;
        } 
        else if (!nbt.m_128425_("pages", 9)) 
        {
            return false;
        } 
        else 
        {
            ListTag nbttaglist = nbt.m_128437_("pages", 8);

            for (int i = 0; i < nbttaglist.size(); ++i) 
            {
                String s = nbttaglist.m_128778_(i);
                if (s.length() > 32767) 
                {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public Component m_7626_(ItemStack stack)
    {
        // With a title of Logs the result is the inherited name followed by " - Logs"; a missing
        // BlockEntityTag, a missing title or one for which StringUtil.m_14408_ returns true all
        // fall back to the inherited name.
        if (stack.m_41782_())
        {
            CompoundTag compoundNBT = stack.m_41737_("BlockEntityTag");
            String s = "";
            
            // if there is NBT data for a title, append it to the name
            if(compoundNBT != null && compoundNBT.m_128441_("title"))
            {
            	s = compoundNBT.m_128461_("title");
            	
            	if (!StringUtil.m_14408_(s))
                {
            		String originalName = super.m_7626_(stack).getString();
            		return Component.m_237113_(originalName + " - " + s);
                }
            }   
        }

        return super.m_7626_(stack);
    }
    
    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> list, TooltipFlag flag) 
    {
        // The tooltip list is left untouched unless the author string exists and
        // StringUtil.m_14408_ returns false for it, in which case one gray "book.byAuthor" line is
        // added.
        if (stack.m_41782_()) 
        {
            CompoundTag compound = stack.m_41737_("BlockEntityTag");
            String s = "";
            
            // if there is NBT data for an author, add it to the tooltip
            if(compound != null && compound.m_128441_("author"))
            {
            	s = compound.m_128461_("author");

                if (!StringUtil.m_14408_(s)) 
                {
                	list.add(Component.m_237110_("book.byAuthor", s).m_130940_(ChatFormatting.GRAY));
                }
            }   
        }
    }
}
