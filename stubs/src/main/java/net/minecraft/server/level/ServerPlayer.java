// Stand-in for Minecraft 1.20.4 (not the real class): a player on the server, with its connection and command source; it opens menus (built here and, on its client, from the same extra data).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.phys.Vec2;

public class ServerPlayer extends Player implements CommandSource {
    public ServerGamePacketListenerImpl f_8906_;
    public final MinecraftServer f_8924_;
    /** gameMode */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    private final List<Component> messages = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_8127_();
        if (level == m_9236_()) {
            f_8906_.m_9774_(x, y, z, yRot, xRot);
        } else {
            m_9236_().removeEntity(this);
            m_7678_(x, y, z, yRot, xRot);
            level.m_143334_(this);
        }
    }

    /** tick: work sent by the player's client runs first; then the open menu sends its changed data to the client, and closes once the player may no longer use it. */
    @Override
    public void m_8119_() {
        Connection client = Connection.toClientOf(this);
        if (client != null) {
            client.runServerTasks();
        }
        super.m_8119_();
        if (f_36096_ != null) {
            f_36096_.m_38946_();
            if (!f_36096_.m_6875_(this)) {
                m_6915_();
            }
        }
    }

    /** openMenu: as Forge does it, with no extra data. */
    @Override
    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        return openMenu(provider, (Consumer<FriendlyByteBuf>) null);
    }

    /** Forge: opens the menu; its client builds its copy reading the block position. */
    public OptionalInt openMenu(@Nullable MenuProvider provider, BlockPos pos) {
        return openMenu(provider, buf -> buf.m_130064_(pos));
    }

    /**
     * Forge: closes the open menu, builds the provider's menu with the next container id and opens it; the player's client
     * (if the stand-in client plays as this player) builds its copy through the menu type from the extra data written here.
     */
    public OptionalInt openMenu(@Nullable MenuProvider provider, @Nullable Consumer<FriendlyByteBuf> extraDataWriter) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (f_36096_ != null) {
            m_6915_();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        FriendlyByteBuf extraData = null;
        if (extraDataWriter != null) {
            extraData = new FriendlyByteBuf();
            extraDataWriter.accept(extraData);
        }
        this.f_36096_ = menu;
        Connection client = Connection.toClientOf(this);
        if (client != null) {
            client.getClient().handleOpenScreen(menu.f_38840_, menu.m_6772_(), provider.m_5446_(), extraData);
        }
        menu.setSynchronizer((changed, id, value) -> {
            Connection connection = Connection.toClientOf(this);
            if (connection != null) {
                connection.getClient().handleContainerSetData(changed.f_38840_, id, value);
            }
        });
        return OptionalInt.of(containerCounter);
    }

    /** closeContainer: the client closes its copy, the server its menu. */
    @Override
    public void m_6915_() {
        Connection client = Connection.toClientOf(this);
        if (client != null && f_36096_ != null) {
            client.getClient().handleContainerClose(f_36096_.f_38840_);
        }
        doCloseContainer();
    }

    /** The menu is removed (the stack on the mouse goes back) and no menu is open. */
    public void doCloseContainer() {
        if (f_36096_ != null) {
            f_36096_.m_6877_(this);
        }
        super.m_6915_();
    }

    public void m_6145_(boolean wakeImmediately, boolean updateLevelForSleepingPlayers) {
        m_5796_();
    }

    public void m_9107_(EntityAnchorArgument.Anchor fromAnchor, Entity target, EntityAnchorArgument.Anchor toAnchor) {
        m_7618_(fromAnchor, toAnchor.m_90377_(target));
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20182_(), new Vec2(m_146909_(), m_146908_()), m_284548_(), f_8924_.m_129944_(m_36316_()), m_7755_().getString(), m_5446_(), f_8924_, this);
    }

    public List<Component> getReceivedMessages() {
        return messages;
    }

    /** sendSystemMessage, in chat or (overlay) above the hotbar */
    public void m_240418_(Component message, boolean overlay) {
        m_213846_(message);
    }

    @Override
    public void m_213846_(Component message) {
        messages.add(message);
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
