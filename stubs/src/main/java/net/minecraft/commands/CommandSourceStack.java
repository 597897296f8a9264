// Stand-in for Minecraft's CommandSourceStack (stubs/): a command's source, here a player.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player) {
    /**
     * With no player this gives false; Minecraft checks the source's own permission level instead.
     */
    public boolean hasPermission(int level) { return player != null && player.permissionLevel() >= level; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
