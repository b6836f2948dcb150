// Stand-in for Minecraft's MutableText; toString shows § codes.
package net.minecraft;

import java.util.*;

public class class_5250 implements class_2561 {
    record Literal(String text) implements class_7417 {
        public String toString() { return text; }
    }

    private final class_7417 content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    class_5250(class_7417 content) { this.content = content; }

    public class_7417 method_10851() { return content; }
    public List<class_2561> method_10855() { return siblings; }
    public class_5250 method_10852(class_2561 sibling) { siblings.add(sibling); return this; }
    /**
     * Keeps one formatting; Minecraft merges each into the style.
     */
    public class_5250 method_27692(class_124 formatting) { this.formatting = formatting; return this; }
    public String getString() { return toString().replaceAll("§.", ""); }

    /**
     * Gives § text here; Minecraft prints a debug form.
     */
    public String toString() {
        StringBuilder out = new StringBuilder(formatting == null ? "" : formatting.toString()).append(content);
        siblings.forEach(out::append);
        return out.toString();
    }
}
