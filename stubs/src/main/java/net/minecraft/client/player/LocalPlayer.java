// Stand-in for Minecraft 1.20.4 (not the real class): the stand-in client's player; it carries the inventory of the server player it plays as (one process: nothing to sync) and has the server's permission level for it.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends AbstractClientPlayer {
    private final Minecraft minecraft;
    private final ServerPlayer serverPlayer;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_36316_(), serverPlayer.m_150109_());
        this.minecraft = minecraft;
        this.serverPlayer = serverPlayer;
    }

    /** closeContainer: tells the server, then closes the menu and its screen here. */
    @Override
    public void m_6915_() {
        Connection connection = minecraft.getServerConnection();
        if (connection != null) {
            connection.getPlayer().doCloseContainer();
        }
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        super.m_6915_();
        minecraft.m_91152_(null);
    }

    /** The operator level the server gives this player. */
    @Override
    protected int getPermissionLevel() {
        return serverPlayer.m_20194_().m_129944_(serverPlayer.m_36316_());
    }
}
