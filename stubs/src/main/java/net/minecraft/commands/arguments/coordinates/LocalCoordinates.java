// Stand-in for Minecraft 1.20.4 (not the real class): ^left ^up ^forwards, taken from the source's eyes and facing.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * This stub lacks equals and hashCode, so instances compare by identity, unlike Minecraft, which
 * compares left, up and forwards.
 */
public class LocalCoordinates implements Coordinates {
    private final double left;
    private final double up;
    private final double forwards;

    public LocalCoordinates(double left, double up, double forwards) {
        this.left = left;
        this.up = up;
        this.forwards = forwards;
    }

    @Override
    public Vec3 m_6955_(CommandSourceStack source) {
        Vec2 rotation = source.m_81376_();
        Vec3 origin = source.m_81378_().apply(source);
        float yaw = (rotation.f_82471_ + 90.0F) * ((float) Math.PI / 180F);
        float pitch = -rotation.f_82470_ * ((float) Math.PI / 180F);
        float pitchUp = (-rotation.f_82470_ + 90.0F) * ((float) Math.PI / 180F);
        Vec3 forward = new Vec3(Mth.cos(yaw) * Mth.cos(pitch), Mth.sin(pitch), Mth.sin(yaw) * Mth.cos(pitch));
        Vec3 upward = new Vec3(Mth.cos(yaw) * Mth.cos(pitchUp), Mth.sin(pitchUp), Mth.sin(yaw) * Mth.cos(pitchUp));
        Vec3 leftward = forward.cross(upward).m_82490_(-1.0);
        return new Vec3(origin.f_82479_ + forward.f_82479_ * forwards + upward.f_82479_ * up + leftward.f_82479_ * left,
                origin.f_82480_ + forward.f_82480_ * forwards + upward.f_82480_ * up + leftward.f_82480_ * left,
                origin.f_82481_ + forward.f_82481_ * forwards + upward.f_82481_ * up + leftward.f_82481_ * left);
    }

    @Override
    public Vec2 m_6970_(CommandSourceStack source) {
        return Vec2.ZERO;
    }

    @Override
    public boolean m_6888_() {
        return true;
    }

    @Override
    public boolean m_6892_() {
        return true;
    }

    @Override
    public boolean m_6900_() {
        return true;
    }

    public static LocalCoordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double left = readLocal(reader, start);
        WorldCoordinates.expectSpace(reader, start, Vec3Argument.ERROR_NOT_COMPLETE);
        double up = readLocal(reader, start);
        WorldCoordinates.expectSpace(reader, start, Vec3Argument.ERROR_NOT_COMPLETE);
        return new LocalCoordinates(left, up, readLocal(reader, start));
    }

    private static double readLocal(StringReader reader, int start) throws CommandSyntaxException {
        if (!reader.canRead()) {
            throw WorldCoordinate.ERROR_EXPECTED_DOUBLE.createWithContext(reader);
        }
        if (reader.peek() != '^') {
            reader.setCursor(start);
            throw Vec3Argument.ERROR_MIXED_TYPE.createWithContext(reader);
        }
        reader.skip();
        return reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0;
    }
}
