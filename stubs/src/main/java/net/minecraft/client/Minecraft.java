// Stand-in for Minecraft 1.20.4 (not the real class): the one stand-in client: its player, the level it sees, the open screen, options and key input, the HUD, the renderers and models; a test connects it to a server player.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.model.geometry.GeometryLoaderManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;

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
    /** options */
    public final Options f_91066_ = new Options();
    /** gameRenderer */
    public final GameRenderer f_91063_ = new GameRenderer(this);
    /** keyboardHandler */
    public final KeyboardHandler f_91068_ = new KeyboardHandler(this);
    /** hitResult: what the player looks at (picked each frame). */
    @Nullable
    public HitResult f_91077_;
    /** gui: the HUD, made when the client hooks start. */
    public ForgeGui f_91065_ = new ForgeGui(this, Map.of(), List.of());
    private final Window window = new Window(GUI_WIDTH, GUI_HEIGHT);
    private final SoundManager soundManager = new SoundManager();
    private final ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(new BlockModelShaper(modelManager));
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(this, itemRenderer, blockRenderer, f_91062_);
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(f_91062_, blockRenderer, itemRenderer, entityRenderDispatcher);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private EntityModelSet entityModels = new EntityModelSet(Map.of());
    private float frameTime;
    @Nullable
    private Connection connection;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** What the client does as it starts, with the mods constructed (Forge's client hooks): key mappings, HUD overlays, geometry loaders. */
    public void initClientHooks() {
        ModLoader.postEvent(new RegisterKeyMappingsEvent(f_91066_));
        Map<ResourceLocation, IGuiOverlay> overlays = new HashMap<>();
        List<ResourceLocation> order = new ArrayList<>();
        ModLoader.postEvent(new RegisterGuiOverlaysEvent(overlays, order));
        f_91065_ = new ForgeGui(this, Map.copyOf(overlays), List.copyOf(order));
        GeometryLoaderManager.init();
    }

    /** The resource reload after client setup: model layers (vanilla and the mods'), then the entity and block-entity renderers. */
    public void reloadResources() {
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>(LayerDefinitions.m_171110_());
        Map<ModelLayerLocation, Supplier<LayerDefinition>> modLayers = new HashMap<>();
        ModLoader.postEvent(new EntityRenderersEvent.RegisterLayerDefinitions(modLayers));
        modLayers.forEach((location, supplier) -> roots.put(location, supplier.get()));
        entityModels = new EntityModelSet(roots);
        ModLoader.postEvent(new EntityRenderersEvent.RegisterRenderers());
        entityRenderDispatcher.reload(entityModels, modelManager);
        blockEntityRenderDispatcher.reload(entityModels);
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

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** getBlockRenderer */
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** getBlockEntityRenderDispatcher */
    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** getEntityModels */
    public EntityModelSet m_167973_() {
        return entityModels;
    }

    /** renderBuffers */
    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /** getTextureAtlas */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return modelManager.m_119428_(atlas)::m_118316_;
    }

    /** getFrameTime: the partial tick of the frame being drawn. */
    public float m_91296_() {
        return frameTime;
    }

    public void setFrameTime(float partialTick) {
        this.frameTime = partialTick;
    }

    /** startAttack: the attack key was pressed; a swing at nothing is Forge's LeftClickEmpty (hitting blocks and entities is not rebuilt here). */
    public boolean m_91277_() {
        if (f_91074_ == null) {
            return false;
        }
        f_91063_.m_109087_(1.0F);
        if (f_91077_ != null && f_91077_.m_6662_() == HitResult.Type.MISS) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(f_91074_));
        }
        return false;
    }

    /** Connects the client as the server player: it sees the player's level and plays a LocalPlayer carrying the player's inventory. */
    public void connect(ServerPlayer player) {
        disconnect();
        this.connection = new Connection(player, this);
        this.f_91073_ = new ClientLevel(player.m_9236_());
        this.f_91074_ = new LocalPlayer(this, f_91073_, player);
        f_91073_.addPlayer(f_91074_);
        followServerPlayer();
    }

    public void disconnect() {
        m_91152_(null);
        this.connection = null;
        this.f_91074_ = null;
        this.f_91073_ = null;
        this.f_91077_ = null;
    }

    @Nullable
    public Connection getServerConnection() {
        return connection;
    }

    /** One client tick between Forge's ClientTickEvent START and END: the player takes the server player's place (the stand-in has no movement packets), work sent from the server runs, and the screen ticks. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (connection != null) {
            followServerPlayer();
            connection.runClientTasks();
            soundManager.tick();
        }
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void followServerPlayer() {
        ServerPlayer player = connection.getPlayer();
        if (f_91073_.getServerLevel() != player.m_9236_()) {
            f_91073_ = new ClientLevel(player.m_9236_());
            f_91074_.setLevel(f_91073_);
            f_91073_.addPlayer(f_91074_);
        }
        f_91074_.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        f_91074_.m_5616_(player.m_6080_());
        f_91074_.setCreative(player.m_7500_());
    }

    /** The server opened a menu: the client builds its copy from the extra data through the menu type, then its screen, if one is registered. */
    public void handleOpenScreen(int containerId, MenuType<?> type, Component title, @Nullable FriendlyByteBuf extraData) {
        Inventory inventory = f_91074_.m_150109_();
        AbstractContainerMenu menu = type.create(containerId, inventory, extraData);
        f_91074_.f_36096_ = menu;
        Screen screen = MenuScreens.createScreen(type, menu, inventory, title);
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
}
