/*
 * Loops the RANDOM_CORE_MINI_AMBIENT sound in the AMBIENT category on the client, tied to one
 * CoreMiniBlockEntity. The constructor sets f_119578_ to true, f_119579_ to 0, f_119573_ to the
 * given volume and the three coordinate fields from the block entity's m_58899_(). m_7788_ polls
 * the block entity and calls m_119609_ once the block entity reports m_58901_() or is_on is false.
 */
package com.SoldaLix.StarTrekMod.client.sounds;

import com.SoldaLix.StarTrekMod.lists.STMSoundEvents;
import com.SoldaLix.StarTrekMod.world.level.block.entity.CoreMiniBlockEntity;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CoreMiniAmbientLoopSound extends AbstractTickableSoundInstance
{
    /**
     * Kept only so m_7788_ can read its state; the coordinate fields are filled once in the
     * constructor and never updated from it.
     */
    private final CoreMiniBlockEntity blockEntity;

    public CoreMiniAmbientLoopSound(CoreMiniBlockEntity blockEntity, float volume) {
        super(STMSoundEvents.RANDOM_CORE_MINI_AMBIENT.get(), SoundSource.AMBIENT, SoundInstance.m_235150_());
        this.blockEntity = blockEntity;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = volume;
        this.f_119575_ = (float) blockEntity.m_58899_().m_123341_();
        this.f_119576_ = (float) blockEntity.m_58899_().m_123342_();
        this.f_119577_ = (float) blockEntity.m_58899_().m_123343_();
    }

    @Override
    public boolean m_7784_()
    {
        return true;
    }

    @Override
    public void m_7788_()
    {
        if (blockEntity.m_58901_() || !blockEntity.is_on)
        {
            m_119609_();
        }
    }
}
