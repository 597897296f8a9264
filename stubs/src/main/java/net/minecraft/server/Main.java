// Stand-in for the Minecraft host with a mod loader (stubs/), singleplayer. `Main fabric` or
// `Main neoforge`: makes the client, loads the mod as that loader does, starts the server (overworld,
// command callbacks, one op player on the surface), then reads chat commands from standard input and
// prints every message the player gets. `stop` or the end of input ends it.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.valreren.tonicore.Events;

public final class Main {
    private static Host running;

    private Main() {}

    /** The game started last in this JVM. */
    public static Host running() { return running; }

    /** The running game: the server, its overworld and player, the client, and on NeoForge the posted spawn placements. */
    public record Host(MinecraftServer server, ServerLevel level, ServerPlayer player, Minecraft client,
                       RegisterSpawnPlacementsEvent spawnPlacements) {}

    public static void main(String[] args) throws IOException {
        if (args.length != 1 || !List.of("fabric", "neoforge").contains(args[0])) {
            System.err.println("usage: Main fabric|neoforge");
            System.exit(2);
        }
        Host host = start(args[0]);
        host.player().onMessage = m -> System.out.println(m);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            host.server().runCommand(host.player(), line.trim());
        }
    }

    public static Host start(String loader) {
        Minecraft client = Minecraft.create();
        RegisterSpawnPlacementsEvent placements = null;
        try {
            // As the game's bootstrap does: the vanilla items are registered before any mod loads.
            MethodHandles.lookup().ensureInitialized(Items.class);
            if (loader.equals("fabric")) loadFabric();
            else placements = loadNeoForge();
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("The mod could not be loaded on " + loader, e);
        }
        ServerLevel level = new ServerLevel();
        MinecraftServer server = new MinecraftServer(level);
        Events.registerCommands(server.getCommands());
        ServerPlayer player = new ServerPlayer(level, "Player", 4);
        player.snapTo(0.5, Level.SURFACE, 0.5, 0, 0);
        level.addFreshEntity(player);
        client.join(player);
        running = new Host(server, level, player, client, placements);
        return running;
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) throw new IOException("No " + name + " on the classpath");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Reads fabric.mod.json and calls onInitialize() of its main entrypoint. */
    private static void loadFabric() throws IOException, ReflectiveOperationException {
        JsonObject mod = JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject();
        String main = mod.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
    }

    /** Reads the mod id from neoforge.mods.toml, constructs the class annotated @Mod with that id in the same
     * mod file with the mod bus, then posts the spawn placement event on it. */
    private static RegisterSpawnPlacementsEvent loadNeoForge() throws IOException, ReflectiveOperationException {
        Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(resource("META-INF/neoforge.mods.toml"));
        if (!m.find()) throw new IOException("neoforge.mods.toml names no modId");
        String modId = m.group(1);
        Class<?> modClass = findModClass(modId);
        // The bus logs through log4j-api; its simple logger stands in for the game's logging setup.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        IEventBus bus = BusBuilder.builder().build();
        Constructor<?> c = modClass.getDeclaredConstructor(IEventBus.class);
        c.newInstance(bus);
        return bus.post(new RegisterSpawnPlacementsEvent());
    }

    private static Class<?> findModClass(String modId) throws IOException, ClassNotFoundException {
        URL toml = Main.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        String url = toml.toString();
        Path root;
        if (url.startsWith("jar:")) {
            FileSystem fs = FileSystems.newFileSystem(URI.create(url.substring(0, url.indexOf("!/") + 2)), Map.of());
            root = fs.getPath("/");
        } else {
            root = Path.of(URI.create(url)).getParent().getParent();
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                Class<?> cls = Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader());
                Mod mod = cls.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) return cls;
            }
        }
        throw new ClassNotFoundException("No @Mod(\"" + modId + "\") class");
    }
}
