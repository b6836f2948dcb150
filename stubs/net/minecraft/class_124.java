// Stand-in for Minecraft's Formatting; toString is its § code.
package net.minecraft;

public enum class_124 {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE, OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

    /**
     * Only these four intermediary aliases exist here.
     */
    public static final class_124 field_1060 = GREEN, field_1061 = RED, field_1080 = GRAY, field_1068 = WHITE;

    public String toString() { return "§" + "0123456789abcdefklmnor".charAt(ordinal()); }
}
