// Stand-in for tonicore's Events (stubs/): the command-registration hook, run by the host when its server
// starts.
package net.valreren.tonicore;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public final class Events {
    private static final List<Consumer<CommandDispatcher<CommandSourceStack>>> COMMANDS = new ArrayList<>();

    private Events() {}

    public static void onCommands(Consumer<CommandDispatcher<CommandSourceStack>> listener) { COMMANDS.add(listener); }

    /** Called by the host with its server's dispatcher. */
    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        for (Consumer<CommandDispatcher<CommandSourceStack>> l : COMMANDS) l.accept(dispatcher);
    }
}
