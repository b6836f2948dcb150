// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return new LiteralCommandNode<>();
    }

    public int execute(String input, S source) {
        ArgumentBuilder<S, ?> node = root;
        for (String word : input.trim().split(" +")) {
            node = node == null ? null : node.children.stream().filter(child -> child.literal.equals(word) && child.requirement.test(source)).findFirst().orElse(null);
        }
        // Brigadier throws the checked CommandSyntaxException here; this stub throws
        // IllegalArgumentException and matches only literal words.
        if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command");
        return node.command.run(new CommandContext<>(source));
    }
}
