// Stand-in for Minecraft 1.20.4 (not the real class): an arrow-like projectile: it flies with gravity and drag (it hits nothing: the stand-in does not resolve projectile hits) and is gone below the world.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /** Shot by the shooter: starts just below its eyes. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        setOwner(shooter);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_6034_(m_20185_() + m_20184_().f_82479_, m_20186_() + m_20184_().f_82480_, m_20189_() + m_20184_().f_82481_);
        m_20256_(m_20184_().m_82490_(0.99).m_82520_(0.0, -0.05, 0.0));
        if (m_20186_() < m_9236_().m_141937_() - 64) {
            m_146870_();
        }
    }
}
