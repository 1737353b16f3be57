// Stand-in for Minecraft 1.20.4 (not the real class): the chat colours and styles, by their legacy code.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only GRAY exists here, unlike Minecraft's full set of colours and styles.
     */
    GRAY('7');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
