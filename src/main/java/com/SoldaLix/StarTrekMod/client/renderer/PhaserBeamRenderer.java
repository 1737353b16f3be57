/*
 * Client drawing of a phaser beam during a level render event. renderPhaserBeam picks the held
 * stack, ray-traces out to that item's range and reads the three beam colours from the stack.
 * getBeamStart puts the start of the beam near the hand. drawBeam then builds square tubes between
 * the start and the hit point in world space, using a pose shifted by the camera. The wide glow
 * tube has its own render type and is flushed first. The outer and inner tubes then share the beam
 * render type and are flushed together.
 */
package com.SoldaLix.StarTrekMod.client.renderer;

import com.SoldaLix.StarTrekMod.util.RayTraceWithinRange;
import com.SoldaLix.StarTrekMod.world.item.PhaserItem;
import com.SoldaLix.StarTrekMod.world.item.PhaserRifleItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;

// Draws the beam of a phaser or phaser rifle in use, from the hand to what the beam hits, in the item's beam colours
@OnlyIn(Dist.CLIENT)
public class PhaserBeamRenderer {
	private static final float GLOW_HALF_WIDTH = 0.06F;
	private static final float OUTER_HALF_WIDTH = 0.035F;
	private static final float INNER_HALF_WIDTH = 0.015F;

	public static void renderPhaserBeam(RenderLevelStageEvent event, Player player, float partialTick, boolean isMyPlayer) {
		// The main hand wins whenever it is not empty, even if it holds something other than a
		// phaser. Any stack that is not a rifle is read as a hand phaser.
		boolean inMainHand = !player.m_21205_().m_41619_();
		ItemStack itemStack = inMainHand ? player.m_21205_() : player.m_21206_();
		boolean isRifle = itemStack.m_41720_() instanceof PhaserRifleItem;

		int range = isRifle ? PhaserRifleItem.getRange() : PhaserItem.getRange();
		// The hit location of this trace is used as the end point of the beam.
		HitResult hitResult = RayTraceWithinRange.traceToRange(player, range);

		Color innerColor = isRifle ? PhaserRifleItem.getBeamInnerColor(itemStack) : PhaserItem.getBeamInnerColor(itemStack);
		Color outerColor = isRifle ? PhaserRifleItem.getBeamOuterColor(itemStack) : PhaserItem.getBeamOuterColor(itemStack);
		Color glowColor = isRifle ? PhaserRifleItem.getBeamGlowColor(itemStack) : PhaserItem.getBeamGlowColor(itemStack);

		Vec3 start = getBeamStart(player, partialTick, isMyPlayer, inMainHand);
		Vec3 end = hitResult.m_82450_();
		Vec3 view = event.getCamera().m_90583_();

		PoseStack poseStack = event.getPoseStack();
		poseStack.m_85836_();
		// Shifting by minus the camera position lets the vertices be given in world coordinates.
		poseStack.m_85837_(-view.m_7096_(), -view.m_7098_(), -view.m_7094_());
		Matrix4f matrix = poseStack.m_85850_().m_252922_();

		MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();
		// The glow buffer is finished before the beam buffer is opened, so the glow is written
		// first, at alpha 0.3.
		drawBeam(buffer.m_6299_(STMRenderType.PhaserBeamGlow), matrix, start, end, glowColor, 0.3F, GLOW_HALF_WIDTH);
		buffer.m_109912_(STMRenderType.PhaserBeamGlow);
		VertexConsumer beam = buffer.m_6299_(STMRenderType.PhaserBeam);
		// Both tubes go into one buffer: the outer one at alpha 0.7, then the thinner inner one at
		// full alpha.
		drawBeam(beam, matrix, start, end, outerColor, 0.7F, OUTER_HALF_WIDTH);
		drawBeam(beam, matrix, start, end, innerColor, 1.0F, INNER_HALF_WIDTH);
		buffer.m_109912_(STMRenderType.PhaserBeam);

		// Pops the camera shift pushed above, leaving the event's pose stack as it was received.
		poseStack.m_85849_();
	}

	// In first person the beam leaves the bottom corner of the view, where the held phaser is shown; otherwise the hand of the player's body
	private static Vec3 getBeamStart(Player player, float partialTick, boolean isMyPlayer, boolean inMainHand) {
		// +1 for the main hand and -1 for the off hand, which mirrors the offset to the other
		// side.
		float side = inMainHand ? 1.0F : -1.0F;
		float yaw = player.m_146908_() * ((float) Math.PI / 180.0F);
		// A horizontal vector at right angles to the facing. For example, at yaw 0 forward is
		// (0,0,1) and right is (-side,0,0).
		Vec3 right = new Vec3(-Mth.m_14089_(yaw) * side, 0.0D, -Mth.m_14031_(yaw) * side);
		if (isMyPlayer) {
			Vec3 look = player.m_20252_(partialTick);
			// First person: 0.6 ahead along the look vector, 0.3 to the side and 0.2 below the
			// eye.
			return player.m_20299_(partialTick).m_82549_(look.m_82490_(0.6D)).m_82549_(right.m_82490_(0.3D)).m_82520_(0.0D, -0.2D, 0.0D);
		}
		Vec3 forward = new Vec3(-Mth.m_14031_(yaw), 0.0D, Mth.m_14089_(yaw));
		// Blends the two position values by partialTick, so the start point follows movement
		// smoothly between ticks.
		double x = Mth.m_14139_(partialTick, player.f_19790_, player.m_20185_());
		double y = Mth.m_14139_(partialTick, player.f_19791_, player.m_20186_());
		double z = Mth.m_14139_(partialTick, player.f_19792_, player.m_20189_());
		// Third person: 1.25 above the feet, 0.5 ahead and 0.35 to the side.
		return new Vec3(x, y + 1.25D, z).m_82549_(forward.m_82490_(0.5D)).m_82549_(right.m_82490_(0.35D));
	}

	// A square tube of the given half width along the beam: its four long sides
	private static void drawBeam(VertexConsumer builder, Matrix4f matrix, Vec3 start, Vec3 end, Color color, float alpha, float halfWidth) {
		Vector3f from = new Vector3f((float) start.m_7096_(), (float) start.m_7098_(), (float) start.m_7094_());
		Vector3f to = new Vector3f((float) end.m_7096_(), (float) end.m_7098_(), (float) end.m_7094_());
		Vector3f direction = new Vector3f(to).sub(from);
		// A beam shorter than about 0.001 blocks is skipped, which avoids normalising a zero
		// vector.
		if (direction.lengthSquared() < 1.0E-6F) {
			return;
		}
		direction.normalize();
		// The helper axis is world up unless the beam is nearly vertical. Then up would be almost
		// parallel and the cross product would collapse, so the x axis is used instead.
		Vector3f across = Math.abs(direction.y()) > 0.99F ? new Vector3f(1.0F, 0.0F, 0.0F) : new Vector3f(0.0F, 1.0F, 0.0F);
		Vector3f u = new Vector3f(direction).cross(across).normalize().mul(halfWidth);
		// u and v are at right angles to the beam and to each other, each halfWidth long, so the
		// corners ±u±v make a square around the beam.
		Vector3f v = new Vector3f(direction).cross(u).normalize().mul(halfWidth);
		Vector3f[] corners = {new Vector3f(u).add(v), new Vector3f(u).sub(v), new Vector3f(u).negate().sub(v), new Vector3f(u).negate().add(v)};

		float red = color.getRed() / 255.0F;
		float green = color.getGreen() / 255.0F;
		float blue = color.getBlue() / 255.0F;
		// Each pass writes one quad, the long side between two neighbouring corners, going from
		// start to end and back. Four passes close the tube; the end caps are not drawn.
		for (int i = 0; i < 4; i++) {
			Vector3f a = corners[i];
			Vector3f b = corners[(i + 1) % 4];
			builder.m_252986_(matrix, from.x() + a.x(), from.y() + a.y(), from.z() + a.z()).m_85950_(red, green, blue, alpha).m_5752_();
			builder.m_252986_(matrix, to.x() + a.x(), to.y() + a.y(), to.z() + a.z()).m_85950_(red, green, blue, alpha).m_5752_();
			builder.m_252986_(matrix, to.x() + b.x(), to.y() + b.y(), to.z() + b.z()).m_85950_(red, green, blue, alpha).m_5752_();
			builder.m_252986_(matrix, from.x() + b.x(), from.y() + b.y(), from.z() + b.z()).m_85950_(red, green, blue, alpha).m_5752_();
		}
	}
}
