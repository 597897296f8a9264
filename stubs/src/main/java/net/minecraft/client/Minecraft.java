// Stand-in for Minecraft's client (stubs/): the local player, key bindings, the open screen and the
// client tick. Made by the host only when it plays singleplayer.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer player;
    private ServerPlayer singleplayerPlayer;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final List<Runnable> tickListeners = new ArrayList<>();
    /** The open screen, or null. */
    public Screen screen;
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static Minecraft getInstance() { return instance; }

    /** The host makes the client before it loads the mods. */
    public static Minecraft create() {
        instance = new Minecraft();
        return instance;
    }

    /** Joins the singleplayer world as the local player. */
    public void join(ServerPlayer player) {
        this.singleplayerPlayer = player;
        this.player = new LocalPlayer(player);
    }

    public ServerPlayer getSingleplayerPlayer() { return singleplayerPlayer; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public void setScreen(Screen screen) { this.screen = screen; }

    /** A key press: each mapping bound to the key gets a click, handled on the next client tick. */
    public void pressKey(int key) {
        for (KeyMapping k : keyMappings) if (k.getKey() == key) k.click();
        tick();
    }

    public void tick() { for (Runnable r : tickListeners) r.run(); }
}
