// Stand-in for Minecraft's ServerPlayer (stubs/): the player on the server, with a permission level and
// the chat and action-bar messages it got, in order.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;

public class ServerPlayer extends Player {
    public final List<Message> messages = new ArrayList<>();
    /** Where the host shows each message as it arrives. */
    public Consumer<Message> onMessage = m -> {};
    private int permissionLevel;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level, name, new Inventory(), new ItemCooldowns());
        this.permissionLevel = permissionLevel;
    }

    public int permissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { this.permissionLevel = level; }

    public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }

    public void sendSystemMessage(Component message, boolean actionBar) {
        Message m = new Message(message, actionBar);
        messages.add(m);
        onMessage.accept(m);
    }

    public record Message(Component text, boolean actionBar) {
        @Override public String toString() { return (actionBar ? "[action bar] " : "[chat] ") + text.getString(); }
    }
}
