// Stand-in for tonicore's Text (stubs/): translated components, sent to chat or the action bar.
package net.valreren.tonicore;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;

public final class Text {
    private Text() {}

    public static MutableComponent tr(String key, Object... args) { return Component.translatable(key, args); }
    public static void send(ServerPlayer player, Component message) { player.sendSystemMessage(message, false); }
    public static void actionBar(ServerPlayer player, Component message) { player.sendSystemMessage(message, true); }
}
