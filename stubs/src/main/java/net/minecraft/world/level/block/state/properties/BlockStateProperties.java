// Stand-in for Minecraft 1.20.4 (not the real class): the block state properties the vanilla blocks share.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Holds only some of Minecraft's shared properties, so any other one, such as an age or level
 * property, cannot be reached through this class.
 */
public class BlockStateProperties {
    public static final BooleanProperty ATTACHED = BooleanProperty.m_61465_("attached");
    public static final BooleanProperty IN_WALL = BooleanProperty.m_61465_("in_wall");
    /** OPEN */
    public static final BooleanProperty f_61446_ = BooleanProperty.m_61465_("open");
    public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");
    public static final BooleanProperty UP = BooleanProperty.m_61465_("up");
    /** WATERLOGGED */
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
    public static final BooleanProperty WATERLOGGED = f_61362_;
    public static final BooleanProperty NORTH = BooleanProperty.m_61465_("north");
    public static final BooleanProperty EAST = BooleanProperty.m_61465_("east");
    public static final BooleanProperty SOUTH = BooleanProperty.m_61465_("south");
    public static final BooleanProperty WEST = BooleanProperty.m_61465_("west");
    public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.m_61587_("axis", Direction.Axis.class);
    /** FACING: all six directions. */
    public static final DirectionProperty f_61372_ = DirectionProperty.create("facing", Direction.values());
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    public static final EnumProperty<AttachFace> ATTACH_FACE = EnumProperty.m_61587_("face", AttachFace.class);
    public static final EnumProperty<WallSide> EAST_WALL = EnumProperty.m_61587_("east", WallSide.class);
    public static final EnumProperty<WallSide> NORTH_WALL = EnumProperty.m_61587_("north", WallSide.class);
    public static final EnumProperty<WallSide> SOUTH_WALL = EnumProperty.m_61587_("south", WallSide.class);
    public static final EnumProperty<WallSide> WEST_WALL = EnumProperty.m_61587_("west", WallSide.class);
    public static final EnumProperty<DoubleBlockHalf> DOUBLE_BLOCK_HALF = EnumProperty.m_61587_("half", DoubleBlockHalf.class);
    public static final EnumProperty<Half> HALF = EnumProperty.m_61587_("half", Half.class);
    public static final EnumProperty<DoorHingeSide> DOOR_HINGE = EnumProperty.m_61587_("hinge", DoorHingeSide.class);
    public static final EnumProperty<SlabType> SLAB_TYPE = EnumProperty.m_61587_("type", SlabType.class);
    public static final EnumProperty<StairsShape> STAIRS_SHAPE = EnumProperty.m_61587_("shape", StairsShape.class);
    public static final IntegerProperty ROTATION_16 = IntegerProperty.m_61631_("rotation", 0, 15);
}
