/*
 * Declares the item hooks a phaser implementation must provide, grouped into use animation,
 * firing, tooltips and inventory interaction, and energy and capability handling, plus an enum
 * naming the ways a setting may change.
 */
package com.SoldaLix.StarTrekMod.world.item;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public interface IPhaser
{
	// Animation Info
	public UseAnim m_6164_(ItemStack stack);

	/**
	 * initializeClient, shouldCauseReequipAnimation, canContinueUsing, canApplyAtEnchantingTable,
	 * initCapabilities and getShareTag match the names and parameters of Forge item extension
	 * hooks, so an Item subclass implementing this interface overrides those hooks with these
	 * methods.
	 */
	public void initializeClient(Consumer<IClientItemExtensions> consumer);

	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged);

	public boolean canContinueUsing(ItemStack oldStack, ItemStack newStack);

	public int m_8105_(ItemStack stack);
	// Firing
	public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn);

	/**
	 * m_5929_ and m_5551_ take the same four values in different orders, level first versus stack
	 * first, so an implementation must match each order exactly.
	 */
	public void m_5929_(Level worldIn, LivingEntity playerIn, ItemStack stack, int timeLeft);
	
	public void m_5551_(ItemStack stack, Level level, LivingEntity entityLiving, int timeLeft);
	
	public boolean m_6777_(BlockState state, Level world, BlockPos pos, Player player);

	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment);
	
	public boolean m_142305_(ItemStack stack, ItemStack b,  Slot slot,  ClickAction action,  Player player,  SlotAccess access);
	
	public Optional<TooltipComponent> m_142422_(ItemStack stack);

	public void m_142023_(ItemEntity entityItem);
	
	public void m_7373_(ItemStack stack, Level world, List<Component> list, TooltipFlag pointType);

	// general
	public boolean m_142522_(ItemStack stack);
	
	public int m_142158_(ItemStack stack);
	public int m_142159_(ItemStack stack);
	
	// capability
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt);

    /**
     * Declared as a boxed Boolean, so a caller that unboxes the result needs the implementation to
     * return a non-null value.
     */
    public Boolean useEnergy(ItemStack phaserStack);
    
    public CompoundTag getShareTag(ItemStack stack);

	public void m_6883_(ItemStack stack, Level world, Entity entity, int itemSlot, boolean isSelected);	
    
  /**
   * The explicit static is redundant, because an enum declared inside an interface is always
   * static.
   */
  public static enum SettingsChangeType
	{
		Decrease,
		Increase,
		Cycle
	}
}
