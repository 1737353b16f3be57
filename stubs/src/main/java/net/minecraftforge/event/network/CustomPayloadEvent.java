// Stand-in for Forge 49 (not the real class): a mod message arriving; its Context says who sent it and runs the handler's work.
package net.minecraftforge.event.network;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.network.NetworkDirection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomPayloadEvent extends Event {
    public static class Context {
        private static final Logger LOGGER = LogManager.getLogger();

        @Nullable
        private final ServerPlayer sender;
        private final NetworkDirection direction;
        private final Consumer<Runnable> mainThread;
        private boolean packetHandled;

        /** mainThread takes work for the receiving side's main thread. */
        public Context(@Nullable ServerPlayer sender, NetworkDirection direction, Consumer<Runnable> mainThread) {
            this.sender = sender;
            this.direction = direction;
            this.mainThread = mainThread;
        }

        /** The player who sent a message to the server; null on the client. */
        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        /** Hands the work to the receiving side's main thread (it runs at that side's next tick); a failure is logged and kept in the future. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            mainThread.accept(() -> {
                try {
                    work.run();
                    done.complete(null);
                } catch (RuntimeException exception) {
                    LOGGER.error("Error running the work of a {} message", direction, exception);
                    done.completeExceptionally(exception);
                }
            });
            return done;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
