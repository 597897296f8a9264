// Stand-in for Brigadier's CommandDispatcher (stubs/): registered literal trees, and running a line
// through them word by word.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command. See below for error";
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.put(command.getLiteral(), command); }

    /** Runs the command; a word that matches no node the source may use, or a node with no command, fails
     * with the cursor where the parse stopped. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, LiteralArgumentBuilder<S>> nodes = roots;
        LiteralArgumentBuilder<S> node = null;
        int cursor = 0;
        for (String word : input.split(" ", -1)) {
            LiteralArgumentBuilder<S> next = nodes.get(word);
            if (next == null || !next.getRequirement().test(source))
                throw new CommandSyntaxException(node == null ? UNKNOWN : "Incorrect argument for command", input, cursor);
            node = next;
            nodes = node.getChildren();
            cursor += word.length() + 1;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException(UNKNOWN, input, input.length());
        return node.getCommand().run(new CommandContext<>(source, input));
    }
}
