// Stand-in for Forge 49 (not the real class): a channel of mod messages; sending encodes a message, decodes a new one on the other end and runs its handler there.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SimpleChannel {
    private static final Logger LOGGER = LogManager.getLogger();

    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<>();

    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new LinkedHashMap<>();

    SimpleChannel(ResourceLocation name) {
        this.name = name;
        CHANNELS.put(name, this);
    }

    /** The channel built under that name, as the network registry knows it. */
    public static SimpleChannel byName(ResourceLocation name) {
        return CHANNELS.get(name);
    }

    public Set<Class<?>> getMessageTypes() {
        return messages.keySet();
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, direction);
    }

    /**
     * SERVER: from the stand-in client to the server, with the player the client plays as as the sender.
     * PLAYER: to that player's client, if the stand-in client plays as the player (a player without a client here gets nothing).
     * The message is encoded, a new one decoded and its handler run at once; work it enqueues waits for the receiving side's tick.
     */
    public void send(Object message, PacketDistributor.PacketTarget target) {
        MessageBuilder<?> registered = messages.get(message.getClass());
        if (registered == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
        }
        CustomPayloadEvent.Context context;
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            Connection connection = Minecraft.m_91087_().getServerConnection();
            if (connection == null) {
                throw new IllegalStateException("Cannot send " + message.getClass().getSimpleName() + " to the server: the client is not connected");
            }
            connection.recordSentToServer(message);
            context = new CustomPayloadEvent.Context(connection.getPlayer(), NetworkDirection.PLAY_TO_SERVER, connection::runOnServer);
        } else {
            Connection connection = Connection.toClientOf((ServerPlayer) target.getTarget());
            if (connection == null) {
                return;
            }
            context = new CustomPayloadEvent.Context(null, NetworkDirection.PLAY_TO_CLIENT, connection::runOnClient);
        }
        if (registered.direction != target.getDirection()) {
            LOGGER.warn("Dropped {} on channel {}: registered for {}, sent {}", message.getClass().getSimpleName(), name, registered.direction, target.getDirection());
            return;
        }
        deliver(registered, message, context);
    }

    private <M> void deliver(MessageBuilder<M> registered, Object message, CustomPayloadEvent.Context context) {
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registered.encoder.accept(registered.type.cast(message), buffer);
        M received = registered.decoder.apply(buffer);
        registered.consumer.accept(received, context);
        if (!context.getPacketHandled()) {
            LOGGER.warn("{} on channel {} was not marked handled", received.getClass().getSimpleName(), name);
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler, run as the message arrives. */
        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public SimpleChannel add() {
            if (encoder == null || decoder == null || consumer == null) {
                throw new IllegalStateException("Message " + type.getName() + " needs an encoder, a decoder and a consumer");
            }
            if (channel.messages.putIfAbsent(type, this) != null) {
                throw new IllegalStateException("Message " + type.getName() + " is registered twice on channel " + channel.name);
            }
            return channel;
        }
    }
}
