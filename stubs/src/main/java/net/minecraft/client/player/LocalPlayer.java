// Stand-in for Minecraft's LocalPlayer (stubs/): the client's player; in singleplayer it shares the local
// ServerPlayer's inventory and cooldowns, standing in for inventory sync.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ServerPlayer server) {
        super(server.level(), server.getScoreboardName(), server.getInventory(), server.getCooldowns());
    }
}
