// Stand-in for Minecraft's PlayerManager: broadcasts print to the console.
package net.minecraft;

import java.util.*;
import java.util.function.UnaryOperator;

public class class_3324 {
    public final List<UnaryOperator<class_2561>> broadcastHeads = new ArrayList<>();
    public final List<String> ops = new ArrayList<>();

    public void method_43514(class_2561 message, boolean overlay) {
        for (UnaryOperator<class_2561> head : broadcastHeads) message = head.apply(message);
        // Prints to stdout; Minecraft sends it to each player.
        System.out.println(message);
    }

    public String[] method_14584() { return ops.toArray(String[]::new); }
}
