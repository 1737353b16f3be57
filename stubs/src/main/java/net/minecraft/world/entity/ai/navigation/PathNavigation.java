// Stand-in for Minecraft 1.20.4 (not the real class): a mob's way to a target, walked in a straight line (no real pathfinding).
package net.minecraft.world.entity.ai.navigation;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level level;
    protected final NodeEvaluator nodeEvaluator = new NodeEvaluator();
    @Nullable
    protected Path path;
    protected double speedModifier;
    private boolean canFloat;

    protected PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.level = level;
    }

    /** A straight path to the point. */
    @Nullable
    public Path createPath(double x, double y, double z) {
        return new Path(List.of(new Vec3(x, y, z)), BlockPos.m_274561_(x, y, z));
    }

    /** A straight path to where the entity stands now. */
    @Nullable
    public Path createPath(Entity entity) {
        return new Path(List.of(entity.m_20182_()), entity.m_20183_());
    }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        return moveTo(createPath(x, y, z), speed);
    }

    /** moveTo(Entity, speed) */
    public boolean m_5624_(Entity entity, double speed) {
        return moveTo(createPath(entity), speed);
    }

    public boolean moveTo(@Nullable Path path, double speed) {
        if (path == null) {
            this.path = null;
            return false;
        }
        this.path = path;
        this.speedModifier = speed;
        return !path.isDone();
    }

    public void setSpeedModifier(double speed) {
        this.speedModifier = speed;
    }

    /** isDone */
    public boolean m_26571_() {
        return path == null || path.isDone();
    }

    /** stop */
    public void m_26573_() {
        this.path = null;
    }

    /** getNodeEvaluator */
    public NodeEvaluator m_26575_() {
        return nodeEvaluator;
    }

    /** setCanFloat */
    public void m_7008_(boolean canFloat) {
        this.canFloat = canFloat;
    }

    /** Passes the points the mob has reached (horizontally within half a block); tells the move control the next one. */
    public void tick() {
        if (m_26571_()) {
            return;
        }
        double reach = f_26494_.m_6095_().m_20678_() > 0.75F ? f_26494_.m_6095_().m_20678_() / 2.0 : 0.75 - f_26494_.m_6095_().m_20678_() / 2.0;
        while (!path.isDone()) {
            Vec3 next = path.getNextPoint();
            double dx = next.f_82479_ - f_26494_.m_20185_();
            double dz = next.f_82481_ - f_26494_.m_20189_();
            if (dx * dx + dz * dz >= reach * reach) {
                break;
            }
            path.advance();
        }
        if (!path.isDone()) {
            Vec3 next = path.getNextPoint();
            f_26494_.m_21566_().setWantedPosition(next.f_82479_, next.f_82480_, next.f_82481_, speedModifier);
        }
    }
}
