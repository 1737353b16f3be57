// Stand-in for Minecraft 1.20.4 (not the real class): a thrown trident, carrying the trident item.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
    private ItemStack tridentItem = new ItemStack(Items.f_42713_);

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
    }

    public ThrownTrident(Level level, LivingEntity thrower, ItemStack tridentItem) {
        super(EntityType.TRIDENT, thrower, level);
        // Minecraft also stores the trident's loyalty level and glint here; this stub does not.
        this.tridentItem = tridentItem.m_41777_();
    }
}
