// Stand-in for the host, written for this project: Fabric Loader's part (fabric.mod.json's entrypoints)
// and the game's part (commands, ticks, key presses and frames), driven from standard input.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_2168;
import net.minecraft.class_2874;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

public final class Launch {
    /** Vanilla's overworld dimension type: min Y -64, 384 blocks. */
    public static final class_2874 OVERWORLD = new class_2874(-64, 384, 384);
    public static final int SEA_LEVEL = 63;
    /** The flat surface: the first free block above the ground. */
    public static final int SURFACE_Y = 64;
    private static final int TICKS_PER_ACTION = 20;
    private static final long TICK_NANOS = 50_000_000L;

    private static double mouseX;
    private static double mouseY;
    private static int frames;
    private static long secondStart = System.nanoTime();

    private Launch() {}

    /** Arguments: server or client, then the game directory (default run/). */
    public static void main(String[] args) throws Exception {
        String mode = args.length > 0 ? args[0] : "server";
        Path gameDir = Path.of(args.length > 1 ? args[1] : "run").toAbsolutePath();
        FabricLoader.getInstance().setGameDir(gameDir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        switch (mode) {
            case "server" -> server(in);
            case "client" -> client(gameDir, in);
            default -> throw new IllegalArgumentException("Mode must be server or client, not " + mode);
        }
    }

    /** The loader's part: creates each class fabric.mod.json's entrypoints name and initialises it. */
    public static void initialize(boolean client) throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Launch.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Only plain class-name strings work and "server" entrypoints never run here; Fabric
        // Loader also takes adapter objects and runs "server" ones on a dedicated server.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        if (client) {
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) create(name)).onInitializeClient();
            }
        }
    }

    private static Object create(JsonElement name) throws ReflectiveOperationException {
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** A dispatcher filled through CommandRegistrationCallback. */
    public static CommandDispatcher<class_2168> commands() {
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        return dispatcher;
    }

    private static void server(BufferedReader in) throws Exception {
        initialize(false);
        class_3218 level = new class_3218(OVERWORLD, SEA_LEVEL, SURFACE_Y);
        class_3222 player = new class_3222();
        player.method_5859(0.5, SURFACE_Y, 0.5);
        CommandDispatcher<class_2168> dispatcher = commands();
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty()) {
                continue;
            }
            boolean console = line.startsWith("console ");
            String command = console ? line.substring("console ".length()).strip() : line;
            command = command.startsWith("/") ? command.substring(1) : command;
            try {
                dispatcher.execute(command, new class_2168(level, console ? null : player));
            } catch (CommandSyntaxException e) {
                // Syntax errors print to standard output rather than reaching the command source
                // as in the game.
                System.out.println(e.getMessage());
            }
        }
    }

    private static void client(Path gameDir, BufferedReader in) throws Exception {
        class_310 client = new class_310(gameDir.toFile(), 1280, 720, 2);
        client.field_1687 = new class_638(OVERWORLD, SEA_LEVEL, SURFACE_Y);
        client.field_1724 = new class_746();
        client.field_1724.method_5859(0.5, SURFACE_Y, 0.5);
        initialize(true);
        for (String line; client.isRunning() && (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                act(client, line.strip());
                ticks(client, TICKS_PER_ACTION);
            }
        }
        while (client.isRunning() && Boolean.getBoolean("iwh.uismoke")) {
            ticks(client, 1);
        }
    }

    /** One input action: key NAME, type TEXT, click X Y, wait N or shot NAME. */
    private static void act(class_310 client, String line) {
        String[] words = line.split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "key" -> {
                int key = keyCode(arg);
                // Only a key press is sent, with no release, unlike real GLFW input.
                if (screen != null) {
                    screen.method_25404(new class_11908(key, 0, 0));
                } else if (!KeyBindingHelper.press(key)) {
                    System.out.println("No key binding on " + arg);
                }
            }
            case "type" -> {
                if (screen != null) {
                    arg.codePoints().forEach(c -> screen.method_25400(new class_11905(c, 0)));
                }
            }
            case "click" -> {
                String[] xy = arg.split("\\s+");
                mouseX = Double.parseDouble(xy[0]);
                mouseY = Double.parseDouble(xy[1]);
                // Coordinates reach the screen as given, without the GUI-scale conversion the game
                // applies to window pixels.
                class_11909 event = new class_11909(mouseX, mouseY, new class_11910(GLFW.GLFW_MOUSE_BUTTON_LEFT, 0));
                if (screen != null) {
                    screen.method_25402(event, false);
                    screen.method_25406(event);
                }
            }
            case "wait" -> ticks(client, Integer.parseInt(arg));
            case "shot" -> class_318.method_22690(client.field_1697, arg + ".png", client.method_1522(), 1,
                    message -> System.out.println(message.getString()));
            default -> System.out.println("Unknown action: " + line);
        }
    }

    /** GLFW's letter and digit keys are their characters' codes. */
    private static int keyCode(String name) {
        return switch (name.toUpperCase(Locale.ROOT)) {
            case "ENTER" -> GLFW.GLFW_KEY_ENTER;
            case "ESCAPE" -> GLFW.GLFW_KEY_ESCAPE;
            case "BACKSPACE" -> GLFW.GLFW_KEY_BACKSPACE;
            case "SPACE" -> GLFW.GLFW_KEY_SPACE;
            case "TAB" -> GLFW.GLFW_KEY_TAB;
            default -> name.length() == 1 ? Character.toUpperCase(name.charAt(0)) : -1;
        };
    }

    /** Ticks at 20 a second, each with its frame. */
    private static void ticks(class_310 client, int count) {
        // One frame per tick here, so fps stays near 20 at most; the game draws frames apart from
        // its ticks.
        for (int i = 0; i < count && client.isRunning(); i++) {
            long start = System.nanoTime();
            tick(client);
            long left = TICK_NANOS - (System.nanoTime() - start);
            if (left > 0) {
                try {
                    Thread.sleep(left / 1_000_000L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** One client tick: END_CLIENT_TICK, then a frame of the HUD and the open screen. */
    public static void tick(class_310 client) {
        // Only END_CLIENT_TICK fires; START_CLIENT_TICK and the game's own tick logic never run
        // here.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_332 graphics = new class_332(client.method_1522().image, client.method_22683().method_4495());
        graphics.method_25294(0, 0, client.method_22683().method_4486(), client.method_22683().method_4502(), 0xFF000000);
        // The HUD gets a null DeltaTracker and screens a partial tick of 0, where the game passes
        // real timing.
        HudElementRegistry.render(graphics, null);
        if (client.field_1755 != null) {
            client.field_1755.method_25394(graphics, (int) mouseX, (int) mouseY, 0f);
        }
        frames++;
        if (System.nanoTime() - secondStart >= 1_000_000_000L) {
            client.fps = frames;
            frames = 0;
            secondStart = System.nanoTime();
        }
    }
}
