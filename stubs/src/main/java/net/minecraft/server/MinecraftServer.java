// Stand-in for Minecraft 1.20.4 (not the real class): the server with its levels, players and commands; the console prints what it is told.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer implements CommandSource {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<UUID, Integer> operators = new HashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands;

    public MinecraftServer() {
        Bootstrap.m_135870_();
        for (ResourceKey<Level> key : java.util.List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) {
            levels.put(key, new ServerLevel(this, key));
        }
        this.commands = new Commands(Commands.CommandSelection.DEDICATED, CommandBuildContext.builtIn());
    }

    public Commands m_129892_() {
        return commands;
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public int m_129944_(GameProfile profile) {
        // Only levels set through setOperator count, where the game reads its ops list.
        return operators.getOrDefault(profile.getId(), 0);
    }

    public void setOperator(GameProfile profile, int level) {
        operators.put(profile.getId(), level);
    }

    public CommandSourceStack m_129893_() {
        ServerLevel overworld = m_129783_();
        // The position is fixed at 0, 64, 0, where the game places the console at the overworld's
        // spawn point.
        return new CommandSourceStack(this, new Vec3(0.0, 64.0, 0.0), Vec2.ZERO, overworld, 4, "Server", Component.m_237113_("Server"), this, null);
    }

    public void tickServer() {
        for (ServerLevel level : levels.values()) {
            level.tick();
        }
    }

    @Override
    public void m_213846_(Component message) {
        System.out.println(message.getString());
    }

    @Override
    public boolean m_6999_() {
        return true;
    }

    @Override
    public boolean m_7028_() {
        return true;
    }

    @Override
    public boolean m_6102_() {
        return true;
    }
}
