/*
 * Stores energy on item stacks through Forge's energy capability, and each stack gets its own
 * storage sized from config values. The tooltip and display methods read the stored amount through
 * getCurrentEnergy, while getShareTag and readShareTag copy the storage into the synced tag and
 * back under "cap_sync_energy".
 */
package com.SoldaLix.StarTrekMod.world.item;

import com.SoldaLix.StarTrekMod.util.Config;
import com.SoldaLix.StarTrekMod.util.CustomEnergyStorage;
import com.SoldaLix.StarTrekMod.util.ICustomEnergyStorage;
import com.SoldaLix.StarTrekMod.util.SerializableCapabilityProvider;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.energy.IEnergyStorage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PhaserRiflePowerPackItem extends Item
{

    private static Logger LOGGER = LogManager.getLogger();

    public PhaserRiflePowerPackItem(Properties propertiesIn)
    {
        super(propertiesIn);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {
        // Shows the stored energy as the translation argument, or 0 when the stack has no energy
        // capability.
        tooltip.add(Component.m_237110_("tooltip.phaser_rifle_power_pack.available_energy", getCurrentEnergy(stack)).m_130940_(ChatFormatting.GRAY));
    }

    @OnlyIn(Dist.CLIENT)
    public boolean m_142522_(ItemStack stack)
    {
        int current = getCurrentEnergy(stack);
        // Full packs give false: with capacity 1000, 1000 stored gives false and 999 gives true.
        return current != Config.PHASER_RIFLE_POWER_PACK_CAPACITY.get();
    }

    @OnlyIn(Dist.CLIENT)
    public int m_142158_(ItemStack stack)
    {
        int current = getCurrentEnergy(stack);
        // Scales stored energy to a 0–13 range: 500 of 1000 gives 6.5, which rounds to 7.
        return Math.round((float) current * 13.0F / (float) Config.PHASER_RIFLE_POWER_PACK_CAPACITY.get());
    }

    @OnlyIn(Dist.CLIENT)
    public int m_142159_(ItemStack stack)
    {
        int current = getCurrentEnergy(stack);
        // The value is clamped only from below, so f/3 runs from 0 when empty to about 0.333 when
        // full; 250 of 1000 gives 0.25/3, about 0.083.
        float f = Math.max(0.0F, (float) current / Config.PHASER_RIFLE_POWER_PACK_CAPACITY.get());
        return Mth.m_14169_(f / 3.0F, 1.0F, 1.0F);
    }
    
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt)
    {
        // The parent's provider is discarded. Config values are read when the capabilities are
        // created, which fixes each stack's capacity, rates and starting charge at that point, and
        // one transfer rate fills both rate arguments.
        super.initCapabilities(stack, nbt);

        return new SerializableCapabilityProvider<IEnergyStorage>(ForgeCapabilities.ENERGY, null,
                new CustomEnergyStorage(
                        Config.PHASER_RIFLE_POWER_PACK_CAPACITY.get(),
                        Config.PHASER_RIFLE_POWER_PACK_TRANSFER_RATE.get(),
                        Config.PHASER_RIFLE_POWER_PACK_TRANSFER_RATE.get(),
                        Config.PHASER_RIFLE_POWER_PACK_PRECHARGE.get()));
    }

    public static int getCurrentEnergy(ItemStack itemStack)
    {
        return itemStack.getCapability(ForgeCapabilities.ENERGY).map(handler -> {
            return handler.getEnergyStored();
        }).orElse(0);
        
    }
    
    public static boolean hasEnergy(ItemStack itemStack)
    {
        return getCurrentEnergy(itemStack) > 0;
    }

    public CompoundTag getShareTag(ItemStack stack)
    {
        CompoundTag nbt = stack.m_41784_();
        // The cast reaches serializeNBT, and readShareTag reads back from the same key.
        stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(handler -> nbt.m_128365_("cap_sync_energy", Objects.requireNonNull(((ICustomEnergyStorage)handler).serializeNBT())));
        return nbt;
    }

    public void readShareTag(ItemStack stack, CompoundTag nbt)
    {
        // Parent handling runs first, and a null tag leaves the stored energy unchanged.
        super.readShareTag(stack, nbt);
        if (nbt != null)
        {
            stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(handler -> ((ICustomEnergyStorage)handler).deserializeNBT(nbt.m_128423_("cap_sync_energy")));
        }
    }
}
