// Stand-in for Minecraft 1.20.4 (not the real class): the view point: the eyes of the entity it follows.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    @Nullable
    private Entity entity;
    private Vec3 position = Vec3.f_82478_;

    /** setup: follows the entity. */
    public void setup(@Nullable Entity entity) {
        this.entity = entity;
        // Always the eyes, unlike Minecraft, which also pulls back for third-person views.
        this.position = entity == null ? Vec3.f_82478_ : entity.m_146892_();
    }

    /** getPosition */
    public Vec3 m_90583_() {
        return position;
    }
}
