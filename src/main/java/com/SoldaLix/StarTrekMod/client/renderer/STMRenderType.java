/*
 * Defines three client-only render types for phaser effects, all drawing quads with the same
 * vertex format, shader supplier and a 256 buffer size, and none affecting crumbling. Each setup
 * runnable turns blending on and face culling off, and its clear runnable turns those back after
 * the batch so later draws start from the usual state. The types differ in depth writing: the
 * overlay and the glow switch it off while drawing and restore it, the core beam leaves it on, and
 * only the two beam types sort on upload.
 */
package com.SoldaLix.StarTrekMod.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class STMRenderType extends RenderType {

	/**
	 * Private, so the three static fields below are the only instances.
	 */
	private STMRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
		super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
	}

	// The see-through coloured box over the block a phaser aims at
	public static final RenderType BlockOverlay = new STMRenderType("stm_block_overlay", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, false, () -> {
		RenderSystem.setShader(GameRenderer::m_172811_);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.disableCull();
		// With depth writes off the translucent box still tests against the world but leaves the
		// depth buffer unchanged, so what is drawn later behind it is not hidden.
		RenderSystem.depthMask(false);
	}, () -> {
		// RenderSystem state is global, so the clear runnable restores depth writing, culling and
		// blending for everything drawn after this batch; it also leaves depth testing enabled.
		RenderSystem.depthMask(true);
		RenderSystem.enableCull();
		RenderSystem.disableBlend();
		RenderSystem.enableDepthTest();
	});

	// The core and the outer layer of a phaser beam
	public static final RenderType PhaserBeam = new STMRenderType("stm_phaser_beam", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, true, () -> {
		RenderSystem.setShader(GameRenderer::m_172811_);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.disableCull();
	}, () -> {
		RenderSystem.enableCull();
		RenderSystem.disableBlend();
	});

	// The faint glow around a phaser beam, which does not hide what is behind it
	public static final RenderType PhaserBeamGlow = new STMRenderType("stm_phaser_beam_glow", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, true, () -> {
		RenderSystem.setShader(GameRenderer::m_172811_);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.disableCull();
		// Same effect as in the overlay: the glow blends over whatever is behind it without
		// blocking later draws.
		RenderSystem.depthMask(false);
	}, () -> {
		RenderSystem.depthMask(true);
		RenderSystem.enableCull();
		RenderSystem.disableBlend();
	});
}
