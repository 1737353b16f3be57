// Stand-in for Minecraft 1.20.4 (not the real class): a part of the ender dragon (there is no dragon in the stand-in, so no part is ever made).
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class EnderDragonPart extends Entity {
    protected EnderDragonPart(EntityType<?> type, Level level) {
        super(type, level);
    }
}
