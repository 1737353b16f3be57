// Stand-in for Minecraft 1.20.4 (not the real class): read access to blocks and block entities.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public interface BlockGetter {
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    /** getFluidState: the stand-in's blocks hold no fluids. */
    default FluidState m_6425_(BlockPos pos) {
        return Fluids.f_76191_.m_76145_();
    }
}
