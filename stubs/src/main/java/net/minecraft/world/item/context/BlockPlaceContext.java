// Stand-in for Minecraft 1.20.4 (not the real class): a block about to be placed: in the clicked block if that can be replaced, else beside the clicked face.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked = true;

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.getHitResult());
    }

    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        super(level, player, hand, itemStack, hitResult);
        this.relativePos = hitResult.m_82425_().m_121945_(hitResult.m_82434_());
        this.replaceClicked = level.m_8055_(hitResult.m_82425_()).canBeReplaced(this);
    }

    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : relativePos;
    }

    /** Whether the place is free (air or a replaceable block). */
    public boolean canPlace() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).canBeReplaced(this);
    }

    /** Whether the clicked block itself gets replaced. */
    public boolean replacingClickedOnBlock() {
        return replaceClicked;
    }

    /** getNearestLookingDirection */
    public Direction m_7820_() {
        return orderedByNearest(m_43723_())[0];
    }

    /** getNearestLookingDirections: as the player looks, nearest first; placing beside a face puts the way into that face first. */
    public Direction[] m_6232_() {
        Direction[] directions = orderedByNearest(m_43723_());
        if (replaceClicked) {
            return directions;
        }
        Direction into = m_43719_().m_122424_();
        int i = 0;
        while (i < directions.length && directions[i] != into) {
            i++;
        }
        if (i > 0) {
            System.arraycopy(directions, 0, directions, 1, i);
            directions[0] = into;
        }
        return directions;
    }

    /** The six directions ordered by how closely the entity looks along them (from its yaw and pitch). */
    private static Direction[] orderedByNearest(@Nullable Entity entity) {
        float pitch = entity == null ? 0.0F : entity.m_146909_() * ((float) Math.PI / 180.0F);
        float yaw = entity == null ? 0.0F : -entity.m_146908_() * ((float) Math.PI / 180.0F);
        float sinPitch = (float) Math.sin(pitch);
        float cosPitch = (float) Math.cos(pitch);
        float sinYaw = (float) Math.sin(yaw);
        float cosYaw = (float) Math.cos(yaw);
        boolean east = sinYaw > 0.0F;
        boolean up = sinPitch < 0.0F;
        boolean south = cosYaw > 0.0F;
        float x = east ? sinYaw : -sinYaw;
        float y = up ? -sinPitch : sinPitch;
        float z = south ? cosYaw : -cosYaw;
        float xScaled = x * cosPitch;
        float zScaled = z * cosPitch;
        Direction dx = east ? Direction.EAST : Direction.WEST;
        Direction dy = up ? Direction.UP : Direction.DOWN;
        Direction dz = south ? Direction.SOUTH : Direction.NORTH;
        if (x > z) {
            if (y > xScaled) {
                return ordered(dy, dx, dz);
            }
            return zScaled > y ? ordered(dx, dz, dy) : ordered(dx, dy, dz);
        }
        if (y > zScaled) {
            return ordered(dy, dz, dx);
        }
        return xScaled > y ? ordered(dz, dx, dy) : ordered(dz, dy, dx);
    }

    private static Direction[] ordered(Direction first, Direction second, Direction third) {
        return new Direction[] {first, second, third, third.m_122424_(), second.m_122424_(), first.m_122424_()};
    }
}
