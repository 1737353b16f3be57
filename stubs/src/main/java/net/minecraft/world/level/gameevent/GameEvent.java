// Stand-in for Minecraft 1.20.4 (not the real class): a named in-game event that vibration listeners hear (the stand-in has none).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    /** BLOCK_CLOSE */
    public static final GameEvent f_157793_ = new GameEvent("block_close");
    /** BLOCK_OPEN */
    public static final GameEvent f_157796_ = new GameEvent("block_open");

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "GameEvent{" + name + "}";
    }
}
