// Stand-in for Minecraft 1.20.4 (not the real class): three command coordinates, resolved against a command source.
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public interface Coordinates {
    Vec3 m_6955_(CommandSourceStack source);

    Vec2 m_6970_(CommandSourceStack source);

    default BlockPos m_119568_(CommandSourceStack source) {
        return BlockPos.m_274561_(m_6955_(source).f_82479_, m_6955_(source).f_82480_, m_6955_(source).f_82481_);
    }

    boolean m_6888_();

    boolean m_6892_();

    boolean m_6900_();
}
