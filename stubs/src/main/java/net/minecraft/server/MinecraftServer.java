// Stand-in for Minecraft's MinecraftServer (stubs/): the singleplayer server: the overworld, its one op
// player and the command dispatcher.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public MinecraftServer(ServerLevel overworld) { this.overworld = overworld; }

    public ServerLevel overworld() { return overworld; }
    public CommandDispatcher<CommandSourceStack> getCommands() { return commands; }

    /** Runs a chat command of the player (the leading / optional); a failure is told to the player in red,
     * then the input up to where it went wrong (its last ten characters) and the rest, marked <--[HERE]. */
    public int runCommand(ServerPlayer player, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            return commands.execute(command, new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            player.sendSystemMessage(Component.literal(e.getMessage()).withStyle(ChatFormatting.RED));
            if (e.getInput() != null) {
                int i = Math.min(e.getInput().length(), e.getCursor());
                player.sendSystemMessage(Component.literal((i > 10 ? "..." : "") + e.getInput().substring(Math.max(0, i - 10))
                        + "<--[HERE]").withStyle(ChatFormatting.GRAY));
            }
            return 0;
        }
    }

    public void tick() { overworld.tick(); }
}
