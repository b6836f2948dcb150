// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1297 {
    private final String name;

    /**
     * Takes only a name.
     */
    public class_3222(String name) { this.name = name; }

    public String method_5820() { return name; }
}
