// Stand-in for Minecraft 1.20.4 (not the real class): one statistic (a stat type for one value, e.g. "item used: tricorder").
package net.minecraft.stats;

public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return "Stat{" + type + ":" + value + "}";
    }
}
