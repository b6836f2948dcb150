// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer method_9211, class_1297 method_9228) {
    /**
     * broadcastToOps is ignored; Minecraft also informs ops.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println((method_9228 == null ? "" : "[to " + method_9228.method_5820() + "] ") + feedback.get());
    }
}
