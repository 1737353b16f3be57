// Stand-in for Minecraft 1.20.4 (not the real class): a parsed @e/@a/@p/@r/@s selector, a player name or a UUID, resolved against a source.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntitySelector {
    final int maxResults;
    final boolean includesEntities;
    final boolean currentEntity;
    final boolean nearest;
    final boolean random;
    @Nullable
    final Double x;
    @Nullable
    final Double y;
    @Nullable
    final Double z;
    @Nullable
    final AABB volume;
    @Nullable
    final EntityType<?> type;
    final boolean typeInverse;
    @Nullable
    final String name;
    @Nullable
    final String playerName;
    @Nullable
    final UUID entityUUID;

    EntitySelector(int maxResults, boolean includesEntities, boolean currentEntity, boolean nearest, boolean random, @Nullable Double x, @Nullable Double y, @Nullable Double z, @Nullable AABB volume, @Nullable EntityType<?> type, boolean typeInverse, @Nullable String name, @Nullable String playerName, @Nullable UUID entityUUID) {
        this.maxResults = maxResults;
        this.includesEntities = includesEntities;
        this.currentEntity = currentEntity;
        this.nearest = nearest;
        this.random = random;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.type = type;
        this.typeInverse = typeInverse;
        this.name = name;
        this.playerName = playerName;
        this.entityUUID = entityUUID;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public boolean includesEntities() {
        return includesEntities;
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        List<? extends Entity> found = findEntities(source);
        if (found.isEmpty()) {
            throw EntityArgument.f_91439_.create();
        }
        if (found.size() > 1) {
            throw EntityArgument.f_91436_.create();
        }
        return found.get(0);
    }

    /**
     * Unlike the game, no permission is checked: the game refuses @ selectors from a source below
     * permission level 2, while this stub resolves them for any source.
     */
    public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException {
        if (playerName != null) {
            ServerPlayer player = source.m_81377_().m_6846_().m_11255_(playerName);
            return player == null ? List.of() : List.of(player);
        }
        if (entityUUID != null) {
            for (ServerLevel level : source.m_81377_().m_129785_()) {
                Entity entity = level.m_8791_(entityUUID);
                if (entity != null) {
                    return List.of(entity);
                }
            }
            return List.of();
        }
        if (currentEntity) {
            Entity self = source.m_81373_();
            return self != null && matches(self, source.m_81371_()) ? List.of(self) : List.of();
        }
        Vec3 origin = new Vec3(x != null ? x : source.m_81371_().f_82479_, y != null ? y : source.m_81371_().f_82480_, z != null ? z : source.m_81371_().f_82481_);
        List<Entity> found = new ArrayList<>();
        boolean worldLimited = x != null || y != null || z != null || volume != null;
        Iterable<ServerLevel> levels = worldLimited ? List.of(source.m_81372_()) : source.m_81377_().m_129785_();
        for (ServerLevel level : levels) {
            for (Entity entity : level.getAllEntities()) {
                if ((includesEntities || entity instanceof ServerPlayer) && !entity.m_213877_() && matches(entity, origin)) {
                    found.add(entity);
                }
            }
        }
        if (nearest) {
            found.sort(Comparator.comparingDouble(e -> e.m_20182_().m_82557_(origin)));
        } else if (random) {
            java.util.Collections.shuffle(found, new Random());
        }
        return found.size() > maxResults ? found.subList(0, maxResults) : found;
    }

    private boolean matches(Entity entity, Vec3 origin) {
        if (volume != null && !volume.move(origin).intersects(entity.m_20191_())) {
            return false;
        }
        if (type != null && (entity.m_6095_() == type) == typeInverse) {
            return false;
        }
        return name == null || entity.m_7755_().getString().equals(name);
    }
}
