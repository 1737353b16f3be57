// Stand-in for Forge 49 (not the real class): where a message goes: to the server, or to one player's client.
package net.minecraftforge.network;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    /** To the client of the given player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT);
    /** From the client to the server. */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER);

    private final NetworkDirection direction;

    private PacketDistributor(NetworkDirection direction) {
        this.direction = direction;
    }

    public PacketTarget with(T target) {
        return new PacketTarget(direction, target);
    }

    public PacketTarget noArg() {
        return new PacketTarget(direction, null);
    }

    public static class PacketTarget {
        private final NetworkDirection direction;
        @Nullable
        private final Object target;

        PacketTarget(NetworkDirection direction, @Nullable Object target) {
            this.direction = direction;
            this.target = target;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The player whose client receives the message (PLAYER), null for SERVER. */
        @Nullable
        public Object getTarget() {
            return target;
        }
    }
}
