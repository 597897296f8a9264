// Stand-in for tonicore's Net (stubs/): named packets between the client and the server of one JVM.
// Each packet is written to bytes and read back by the handler of the other side.
package net.valreren.tonicore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public final class Net {
    private static final Map<String, ServerHandler> SERVER = new HashMap<>();
    private static final Map<String, ClientHandler> CLIENT = new HashMap<>();

    private Net() {}

    public interface Writer { void write(DataOutput out) throws IOException; }
    public interface ServerHandler { void handle(ServerPlayer player, DataInput in) throws IOException; }
    public interface ClientHandler { void handle(DataInput in) throws IOException; }

    public static void onServer(String channel, ServerHandler handler) { SERVER.put(channel, handler); }
    public static void onClient(String channel, ClientHandler handler) { CLIENT.put(channel, handler); }

    /** From the client: runs the server handler as the local player. */
    public static void toServer(String channel, Writer writer) {
        ServerHandler h = SERVER.get(channel);
        if (h == null) return;
        DataInput in = bytes(writer);
        run(() -> h.handle(Minecraft.getInstance().getSingleplayerPlayer(), in));
    }

    /** From the server: runs the client handler, when the player is the local one. */
    public static void toPlayer(ServerPlayer player, String channel, Writer writer) {
        ClientHandler h = CLIENT.get(channel);
        Minecraft mc = Minecraft.getInstance();
        if (h == null || mc == null || mc.getSingleplayerPlayer() != player) return;
        DataInput in = bytes(writer);
        run(() -> h.handle(in));
    }

    private interface IoRunnable { void run() throws IOException; }

    private static void run(IoRunnable r) {
        try {
            r.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static DataInput bytes(Writer writer) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        run(() -> writer.write(new DataOutputStream(b)));
        return new DataInputStream(new ByteArrayInputStream(b.toByteArray()));
    }
}
