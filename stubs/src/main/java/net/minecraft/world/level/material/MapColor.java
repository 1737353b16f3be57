// Stand-in for Minecraft 1.20.4 (not the real class): a block's colour on maps and scans, by its id in the vanilla colour table.
package net.minecraft.world.level.material;

public class MapColor {
    /**
     * The stub fills only 20 of the vanilla ids, so an id the game gives a colour but this stub
     * leaves out (1, 2 and 3 among them) comes back as NONE from byId, and as a 0 pixel from
     * getColorFromPackedId, where the game returns that colour.
     */
    private static final MapColor[] MATERIAL_COLORS = new MapColor[64];

    /** NONE */
    public static final MapColor f_283808_ = new MapColor(0, 0);
    /** FIRE */
    public static final MapColor f_283816_ = new MapColor(4, 0xFF0000);
    /** METAL */
    public static final MapColor f_283906_ = new MapColor(6, 0xA7A7A7);
    /** SNOW */
    public static final MapColor f_283811_ = new MapColor(8, 0xFFFFFF);
    /** STONE */
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);
    /** COLOR_ORANGE */
    public static final MapColor f_283750_ = new MapColor(15, 0xD87F33);
    /** COLOR_MAGENTA */
    public static final MapColor f_283931_ = new MapColor(16, 0xB24CD8);
    /** COLOR_LIGHT_BLUE */
    public static final MapColor f_283869_ = new MapColor(17, 0x6699D8);
    /** COLOR_YELLOW */
    public static final MapColor f_283832_ = new MapColor(18, 0xE5E533);
    /** COLOR_GRAY */
    public static final MapColor f_283818_ = new MapColor(21, 0x4C4C4C);
    /** COLOR_LIGHT_GRAY */
    public static final MapColor f_283779_ = new MapColor(22, 0x999999);
    /** COLOR_CYAN */
    public static final MapColor f_283772_ = new MapColor(23, 0x4C7F99);
    /** COLOR_BLUE */
    public static final MapColor f_283743_ = new MapColor(25, 0x334CB2);
    /** COLOR_GREEN */
    public static final MapColor f_283784_ = new MapColor(27, 0x667F33);
    /** COLOR_RED */
    public static final MapColor f_283913_ = new MapColor(28, 0x993333);
    /** COLOR_BLACK */
    public static final MapColor f_283927_ = new MapColor(29, 0x191919);
    /** GOLD */
    public static final MapColor f_283757_ = new MapColor(30, 0xFAEE4D);
    /** DIAMOND */
    public static final MapColor f_283821_ = new MapColor(31, 0x5CDBD5);
    /** WARPED_NYLIUM */
    public static final MapColor f_283745_ = new MapColor(55, 0x167E86);
    /** DEEPSLATE */
    public static final MapColor f_283875_ = new MapColor(59, 0x646464);

    public final int col;
    public final int id;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
        MATERIAL_COLORS[id] = this;
    }

    /** byId: the colour with the id (NONE for an id the stand-in does not hold). */
    public static MapColor m_284175_(int id) {
        if (id < 0 || id >= MATERIAL_COLORS.length) {
            throw new IndexOutOfBoundsException("material id (" + id + ") must be in [0, " + MATERIAL_COLORS.length + ")");
        }
        MapColor color = MATERIAL_COLORS[id];
        return color != null ? color : f_283808_;
    }

    /** getColorFromPackedId: the ABGR pixel of a packed id (colour id * 4 + brightness). */
    public static int m_284315_(int packedId) {
        int id = packedId & 0xFF;
        return m_284175_(id >> 2).calculateRGBColor(Brightness.values()[id & 3]);
    }

    /** getPackedId */
    public byte m_284523_(Brightness brightness) {
        return (byte) (id << 2 | brightness.id & 3);
    }

    private int calculateRGBColor(Brightness brightness) {
        if (this == f_283808_) {
            return 0;
        }
        int red = (col >> 16 & 0xFF) * brightness.modifier / 255;
        int green = (col >> 8 & 0xFF) * brightness.modifier / 255;
        int blue = (col & 0xFF) * brightness.modifier / 255;
        return 0xFF000000 | blue << 16 | green << 8 | red;
    }

    public enum Brightness {
        LOW(0, 180),
        NORMAL(1, 220),
        HIGH(2, 255),
        LOWEST(3, 135);

        public final int id;
        public final int modifier;

        Brightness(int id, int modifier) {
            this.id = id;
            this.modifier = modifier;
        }
    }
}
