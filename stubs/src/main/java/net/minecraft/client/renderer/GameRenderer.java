// Stand-in for Minecraft 1.20.4 (not the real class): draws a frame of the level: picks what the player looks at, posts Forge's RenderLevelStageEvent at each stage, and outlines the block looked at unless a RenderHighlightEvent listener cancels it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderHighlightEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR_SHADER = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX_SHADER = new ShaderInstance("position_tex");
    /**
     * A fixed reach; the game takes the pick range from the player and game mode, so creative
     * players reach farther there.
     */
    private static final double BLOCK_REACH = 4.5;

    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private int renderTick;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** getPositionColorShader */
    public static ShaderInstance m_172811_() {
        return POSITION_COLOR_SHADER;
    }

    /** getPositionTexShader */
    public static ShaderInstance m_172817_() {
        return POSITION_TEX_SHADER;
    }

    /** getMainCamera */
    public Camera m_109153_() {
        return mainCamera;
    }

    /** pick: what the player looks at within reach. */
    public void m_109087_(float partialTick) {
        if (minecraft.f_91074_ == null) {
            minecraft.f_91077_ = null;
            return;
        }
        // Only blocks are picked here; the game also looks for an entity within reach and prefers
        // it when it is nearer than the block hit.
        Vec3 eye = minecraft.f_91074_.m_20299_(partialTick);
        Vec3 end = eye.m_82549_(minecraft.f_91074_.m_20252_(partialTick).m_82490_(BLOCK_REACH));
        minecraft.f_91077_ = minecraft.f_91073_.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, minecraft.f_91074_));
    }

    /** renderLevel: one frame of the level; what it draws stays in the render buffers for checks until the next frame. */
    public void renderLevel(float partialTick, PoseStack poseStack) {
        minecraft.setFrameTime(partialTick);
        m_109087_(partialTick);
        mainCamera.setup(minecraft.f_91074_);
        MultiBufferSource.BufferSource bufferSource = minecraft.m_91269_().m_110104_();
        bufferSource.clearDrawn();
        minecraft.m_91269_().m_110109_().getOutlines().clearDrawn();
        Matrix4f projection = new Matrix4f();
        renderTick++;
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.ORDER) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, projection, renderTick, partialTick, mainCamera));
            if (stage == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
                renderHitOutline(partialTick, poseStack, bufferSource);
            }
        }
        bufferSource.m_109911_();
    }

    private void renderHitOutline(float partialTick, PoseStack poseStack, MultiBufferSource.BufferSource bufferSource) {
        HitResult hit = minecraft.f_91077_;
        if (!(hit instanceof BlockHitResult blockHit) || hit.m_6662_() != HitResult.Type.BLOCK) {
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new RenderHighlightEvent.Block(mainCamera, blockHit, partialTick, poseStack, bufferSource))) {
            return;
        }
        // Always the twelve edges of a whole unit cube; the game instead traces the block's own
        // outline shape and skips air and blocks outside the world border.
        BlockPos pos = blockHit.m_82425_();
        Vec3 camera = mainCamera.m_90583_();
        VertexConsumer lines = bufferSource.m_6299_(RenderType.m_110504_());
        double x0 = pos.m_123341_() - camera.f_82479_;
        double y0 = pos.m_123342_() - camera.f_82480_;
        double z0 = pos.m_123343_() - camera.f_82481_;
        double[][] corners = new double[8][];
        for (int i = 0; i < 8; i++) {
            corners[i] = new double[] {x0 + (i & 1), y0 + (i >> 1 & 1), z0 + (i >> 2 & 1)};
        }
        for (int a = 0; a < 8; a++) {
            for (int bit = 1; bit < 8; bit <<= 1) {
                if ((a & bit) == 0) {
                    int b = a | bit;
                    lines.m_5483_(corners[a][0], corners[a][1], corners[a][2]).m_6122_(0, 0, 0, 102).m_5752_();
                    lines.m_5483_(corners[b][0], corners[b][1], corners[b][2]).m_6122_(0, 0, 0, 102).m_5752_();
                }
            }
        }
    }
}
