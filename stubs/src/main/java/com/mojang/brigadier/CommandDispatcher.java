// Stand-in for Brigadier's CommandDispatcher: holds command trees and runs an input line against them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // A literal already registered under the same word is replaced here, whereas Brigadier
        // merges the new node's children and command into the existing node.
        roots.removeIf(r -> ((LiteralArgumentBuilder<S>) r).getLiteral().equals(command.getLiteral()));
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String token : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) continue;
                if (child instanceof LiteralArgumentBuilder<?> literal) {
                    if (literal.getLiteral().equals(token)) next = child;
                } else if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    arguments.put(argument.getName(), argument.getType().parse(token));
                    next = child;
                }
                if (next != null) break;
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = next;
            children = node.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
