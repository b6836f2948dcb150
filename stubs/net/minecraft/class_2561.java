// Stand-in for Minecraft's Text.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    class_7417 method_10851();
    List<class_2561> method_10855();
    String getString();

    static class_5250 method_43470(String text) { return new class_5250(new class_5250.Literal(text)); }
    static class_5250 method_43473() { return method_43470(""); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(new class_2588(key, args)); }
}
