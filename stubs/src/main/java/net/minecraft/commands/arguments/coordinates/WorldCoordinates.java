// Stand-in for Minecraft 1.20.4 (not the real class): x y z (or a rotation) in world coordinates, each absolute or relative.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * No equals or hashCode here, so two instances with equal x, y and z compare by identity, unlike
 * Minecraft, which compares the three coordinates.
 */
public class WorldCoordinates implements Coordinates {
    private final WorldCoordinate x;
    private final WorldCoordinate y;
    private final WorldCoordinate z;

    public WorldCoordinates(WorldCoordinate x, WorldCoordinate y, WorldCoordinate z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static WorldCoordinates m_120898_() {
        return new WorldCoordinates(new WorldCoordinate(true, 0.0), new WorldCoordinate(true, 0.0), new WorldCoordinate(true, 0.0));
    }

    @Override
    public Vec3 m_6955_(CommandSourceStack source) {
        Vec3 base = source.m_81371_();
        return new Vec3(x.get(base.f_82479_), y.get(base.f_82480_), z.get(base.f_82481_));
    }

    @Override
    public Vec2 m_6970_(CommandSourceStack source) {
        Vec2 base = source.m_81376_();
        return new Vec2((float) x.get(base.f_82470_), (float) y.get(base.f_82471_));
    }

    @Override
    public boolean m_6888_() {
        return x.isRelative();
    }

    @Override
    public boolean m_6892_() {
        return y.isRelative();
    }

    @Override
    public boolean m_6900_() {
        return z.isRelative();
    }

    public static WorldCoordinates parseInt(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        WorldCoordinate x = WorldCoordinate.parseInt(reader);
        expectSpace(reader, start, BlockPosArgument.ERROR_NOT_COMPLETE);
        WorldCoordinate y = WorldCoordinate.parseInt(reader);
        expectSpace(reader, start, BlockPosArgument.ERROR_NOT_COMPLETE);
        return new WorldCoordinates(x, y, WorldCoordinate.parseInt(reader));
    }

    public static WorldCoordinates parseDouble(StringReader reader, boolean centerCorrect) throws CommandSyntaxException {
        int start = reader.getCursor();
        WorldCoordinate x = WorldCoordinate.parseDouble(reader, centerCorrect);
        expectSpace(reader, start, Vec3Argument.ERROR_NOT_COMPLETE);
        WorldCoordinate y = WorldCoordinate.parseDouble(reader, false);
        expectSpace(reader, start, Vec3Argument.ERROR_NOT_COMPLETE);
        return new WorldCoordinates(x, y, WorldCoordinate.parseDouble(reader, centerCorrect));
    }

    static void expectSpace(StringReader reader, int start, com.mojang.brigadier.exceptions.SimpleCommandExceptionType error) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != ' ') {
            reader.setCursor(start);
            throw error.createWithContext(reader);
        }
        reader.skip();
    }
}
