// Stand-in for Minecraft 1.20.4 (not the real class): the one stand-in client: its player, the level it sees and the open screen; a test connects it to a server player.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The GUI-scaled size of the default 854x480 window. */
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;

    /** player */
    @Nullable
    public LocalPlayer f_91074_;
    /** level */
    @Nullable
    public ClientLevel f_91073_;
    /** screen */
    @Nullable
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    private final SoundManager soundManager = new SoundManager();
    @Nullable
    private Connection connection;
    private MenuScreenFactory menuScreens = (menu, inventory, title) -> null;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** setScreen: the old screen is removed, the new one is laid out for the window. */
    public void m_91152_(@Nullable Screen screen) {
        if (f_91080_ != null && screen != f_91080_) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** Connects the client as the server player: it sees the player's level and plays a LocalPlayer carrying the player's inventory. */
    public void connect(ServerPlayer player) {
        disconnect();
        this.connection = new Connection(player, this);
        this.f_91073_ = new ClientLevel(player.m_9236_());
        this.f_91074_ = new LocalPlayer(this, f_91073_, player);
        followServerPlayer();
    }

    public void disconnect() {
        m_91152_(null);
        this.connection = null;
        this.f_91074_ = null;
        this.f_91073_ = null;
    }

    @Nullable
    public Connection getServerConnection() {
        return connection;
    }

    /** One client tick: the player takes the server player's place (the stand-in has no movement packets), work sent from the server runs, and the screen ticks. */
    public void tick() {
        if (connection != null) {
            followServerPlayer();
            connection.runClientTasks();
            soundManager.tick();
        }
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
    }

    private void followServerPlayer() {
        ServerPlayer player = connection.getPlayer();
        if (f_91073_.getServerLevel() != player.m_9236_()) {
            f_91073_ = new ClientLevel(player.m_9236_());
            f_91074_.setLevel(f_91073_);
        }
        f_91074_.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        f_91074_.m_5616_(player.m_6080_());
    }

    /** The server opened a menu: the client builds its copy from the extra data through the menu type, then its screen, if one is registered. */
    public void handleOpenScreen(int containerId, MenuType<?> type, Component title, @Nullable FriendlyByteBuf extraData) {
        Inventory inventory = f_91074_.m_150109_();
        AbstractContainerMenu menu = type.create(containerId, inventory, extraData);
        f_91074_.f_36096_ = menu;
        Screen screen = menuScreens.create(menu, inventory, title);
        if (screen != null) {
            m_91152_(screen);
        }
    }

    /** A block entity's update packet: the client's copy at its position, if of the packet's type, takes it (Forge: onDataPacket). */
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity blockEntity = f_91073_ == null ? null : f_91073_.m_7702_(packet.m_131700_());
        if (blockEntity != null && blockEntity.m_58903_() == packet.m_195641_()) {
            blockEntity.onDataPacket(connection, packet);
        }
    }

    /** The server closed the menu. */
    public void handleContainerClose(int containerId) {
        if (f_91074_ != null && f_91074_.f_36096_ != null && f_91074_.f_36096_.f_38840_ == containerId) {
            f_91074_.clientSideCloseContainer();
        }
    }

    /** A synced value of the open menu. */
    public void handleContainerSetData(int containerId, int id, int value) {
        if (f_91074_ != null && f_91074_.f_36096_ != null && f_91074_.f_36096_.f_38840_ == containerId) {
            f_91074_.f_36096_.m_7511_(id, value);
        }
    }

    /** Hook for MenuScreens: how the screen of a menu type is made (by default none is registered). */
    public void setMenuScreens(MenuScreenFactory menuScreens) {
        this.menuScreens = menuScreens;
    }

    public interface MenuScreenFactory {
        @Nullable
        Screen create(AbstractContainerMenu menu, Inventory inventory, Component title);
    }
}
