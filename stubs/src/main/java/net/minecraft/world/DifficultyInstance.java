// Stand-in for Minecraft 1.20.4 (not the real class): the difficulty at a place: the level's difficulty raised by time played, time spent in the chunk and the moon.
package net.minecraft.world;

import net.minecraft.util.Mth;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        this.effectiveDifficulty = regional(base, levelTime, chunkInhabitedTime, moonBrightness);
    }

    /** The regional difficulty: 0 on peaceful, else the difficulty id times a factor from 0.75 up to 1.5 (hard) or 1.25. */
    private static float regional(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        if (base == Difficulty.PEACEFUL) {
            return 0.0F;
        }
        float timeBonus = Mth.m_14036_((levelTime - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
        float local = Mth.m_14036_(chunkInhabitedTime / 3600000.0F, 0.0F, 1.0F) * (base == Difficulty.HARD ? 1.0F : 0.75F);
        local += Mth.m_14036_(moonBrightness * 0.25F, 0.0F, timeBonus);
        if (base == Difficulty.EASY) {
            local *= 0.5F;
        }
        return base.getId() * (0.75F + timeBonus + local);
    }

    /** getDifficulty */
    public Difficulty m_19048_() {
        return base;
    }

    /** getEffectiveDifficulty */
    public float m_19056_() {
        return effectiveDifficulty;
    }
}
