// Stand-in for Minecraft 1.20.4 (not the real class): the link between a server player and the stand-in client playing as it; both ends run in this process, and work sent to either end waits for that end's next tick.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class Connection {
    private final ServerPlayer player;
    private final Minecraft client;
    private final List<Runnable> serverTasks = new ArrayList<>();
    private final List<Runnable> clientTasks = new ArrayList<>();
    private final List<Object> sentToServer = new ArrayList<>();

    public Connection(ServerPlayer player, Minecraft client) {
        this.player = player;
        this.client = client;
    }

    /** The server end: the player the client plays as. */
    public ServerPlayer getPlayer() {
        return player;
    }

    /** The client end. */
    public Minecraft getClient() {
        return client;
    }

    /** Notes a mod message the client sent on this connection. */
    public void recordSentToServer(Object message) {
        sentToServer.add(message);
    }

    /** The mod messages the client sent, in order. */
    public List<Object> getSentToServer() {
        return sentToServer;
    }

    /** Work for the server's main thread, run at the player's next tick. */
    public void runOnServer(Runnable task) {
        serverTasks.add(task);
    }

    /** Work for the client's main thread, run at its next tick. */
    public void runOnClient(Runnable task) {
        clientTasks.add(task);
    }

    public void runServerTasks() {
        runAll(serverTasks);
    }

    public void runClientTasks() {
        runAll(clientTasks);
    }

    /** Runs the tasks in the order sent, those added while running included. */
    private static void runAll(List<Runnable> tasks) {
        while (!tasks.isEmpty()) {
            tasks.remove(0).run();
        }
    }

    /** The stand-in client's connection when it plays as this player; null when the player has no client here. */
    @Nullable
    public static Connection toClientOf(ServerPlayer player) {
        Connection connection = Minecraft.m_91087_().getServerConnection();
        return connection != null && connection.player == player ? connection : null;
    }
}
