/*
 * Loops the RANDOM_PHASER_PHASER_FIRE_LOOP sound in the PLAYERS category and keeps it on a living
 * entity. Each m_7788_ call chooses a held stack and checks three things: m_6117_(), an IPhaser
 * item and m_6084_(). While all three hold, it copies the entity's current coordinates into the
 * sound; the first time any of them fails, it calls m_119609_.
 */
package com.SoldaLix.StarTrekMod.client.sounds;

import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;
import com.SoldaLix.StarTrekMod.world.item.IPhaser;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class PhaserLoopSound extends AbstractTickableSoundInstance
{
	private final LivingEntity userEntity;

	public PhaserLoopSound(LivingEntity player, float volume)
	{
		super(STMSoundEvents.RANDOM_PHASER_PHASER_FIRE_LOOP.get(), SoundSource.PLAYERS, SoundInstance.m_235150_());
		userEntity = player;
		this.f_119578_ = true;
		this.f_119579_ = 0;
		this.f_119573_ = volume;
		// Starts the sound where the entity is at creation time; m_7788_ moves it along after
		// that.
		this.f_119575_ = (float) player.m_20185_();
		this.f_119576_ = (float) player.m_20186_();
		this.f_119577_ = (float) player.m_20189_();
	}

	@Override
	public boolean m_7784_()
	{
		return true;
	}

	@Override
	public void m_7788_()
	{
		// Takes the m_21205_() stack unless that stack reports m_41619_(), and only then falls
		// back to m_21206_(). An IPhaser in the m_21206_ stack therefore counts only while the
		// m_21205_ stack reports m_41619_().
		ItemStack heldItem = !userEntity.m_21205_().m_41619_() ? userEntity.m_21205_() : userEntity.m_21206_();

		// All three checks are made again on every call, so switching to a non-IPhaser item ends
		// the sound even if m_6117_() still holds.
		if (userEntity.m_6117_() && heldItem.m_41720_() instanceof IPhaser && userEntity.m_6084_())
		{
			this.f_119575_ = (float) userEntity.m_20185_();
			this.f_119576_ = (float) userEntity.m_20186_();
			this.f_119577_ = (float) userEntity.m_20189_();
		}
		else
		{
			m_119609_();
		}
	}
}
