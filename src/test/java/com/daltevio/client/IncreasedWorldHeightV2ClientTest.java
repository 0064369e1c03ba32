/*
 * Drives a client that has a world and a player through real ticks to check the two key bindings.
 * H opens the settings over whatever screen is shown and returns to that screen on close. B hides
 * and shows the altitude HUD, saving the flag and printing a line each time. The HUD draws nothing
 * without a world.
 */
package com.daltevio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevio.client.gui.WorldHeightConfigScreen;
import com.daltevio.config.WorldHeightConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_2874;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_525;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import standin.Launch;

class IncreasedWorldHeightV2ClientTest {
    @TempDir
    static Path gameDir;
    static class_310 client;
    static final class_638 level = new class_638(new class_2874(-64, 384, 384), 63, 64);

    @BeforeAll
    static void start() {
        // Set before the client is built, so the config file the test reads lands under this temp
        // folder.
        FabricLoader.getInstance().setGameDir(gameDir);
        client = new class_310(gameDir.toFile(), 1280, 720, 2);
        client.field_1724 = new class_746();
        client.field_1724.method_5859(0.5, 64, 0.5);
        new IncreasedWorldHeightV2Client().onInitializeClient();
    }

    @BeforeEach
    void reset() {
        // Each test starts with no screen and the shared level, since the B test ends by clearing
        // the world.
        client.method_1507(null);
        client.field_1687 = level;
    }

    /** Ticks for about a second of the client's time, so the animations settle. */
    static void runTicks() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Launch.tick(client);
            Thread.sleep(50);
        }
    }

    /** Pixels of the frame that the HUD's top-right corner drew. */
    static int hudPixels() {
        int drawn = 0;
        // Scans a 180 by 100 block, x 1100 to 1279 and y 0 to 99 of the 1280 by 720 frame, so at
        // most 18,000 pixels.
        for (int x = 1100; x < 1280; x++) {
            for (int y = 0; y < 100; y++) {
                // The mask drops alpha, so a pixel counts only if its colour is not black.
                drawn += (client.method_1522().image.getRGB(x, y) & 0xFFFFFF) != 0 ? 1 : 0;
            }
        }
        return drawn;
    }

    @Test
    void keyHOpensTheSettingsOverTheCurrentScreen() throws Exception {
        class_525.method_31130(client, () -> {});
        class_437 createWorld = client.field_1755;
        assertTrue(KeyBindingHelper.press(GLFW.GLFW_KEY_H));
        Launch.tick(client);
        class_437 settings = client.field_1755;
        assertInstanceOf(WorldHeightConfigScreen.class, settings);
        // Escape is sent to the screen directly; the settings must stay open, and closing goes
        // through method_25419 instead.
        settings.method_25404(new class_11908(GLFW.GLFW_KEY_ESCAPE, 0, 0));
        assertSame(settings, client.field_1755, "Escape does not close the settings");
        settings.method_25419();
        runTicks();
        assertSame(createWorld, client.field_1755, "closing returns to the screen it was opened over");

        // The static open path must show the settings as well, without a key press.
        IncreasedWorldHeightV2Client.open(client);
        assertInstanceOf(WorldHeightConfigScreen.class, client.field_1755);
    }

    @Test
    void keyBTogglesTheAltitudeHud() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped so the toggle messages can be checked; the finally block restores
        // it even when an assertion fails.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            runTicks();
            assertTrue(hudPixels() > 0, "the HUD draws its readout while shown");

            KeyBindingHelper.press(GLFW.GLFW_KEY_B);
            runTicks();
            assertFalse(WorldHeightConfig.get().isAltitudeHudEnabled());
            // The toggle writes through to the config file at once, not only to the in-memory
            // flag.
            assertTrue(Files.readString(gameDir.resolve("config/increased-world-height-v2.properties"))
                    .contains("altitudeHudEnabled=false"));
            assertEquals(0, hudPixels(), "nothing while hidden");

            KeyBindingHelper.press(GLFW.GLFW_KEY_B);
            runTicks();
            assertTrue(WorldHeightConfig.get().isAltitudeHudEnabled());
            assertTrue(hudPixels() > 0);

            // With no world the HUD must draw nothing, even while it is enabled.
            client.field_1687 = null;
            runTicks();
            assertEquals(0, hudPixels(), "nothing with no world");
        } finally {
            System.setOut(out);
        }
        // Only the two toggles print, and the expected text pins both their wording and their
        // order.
        assertEquals("Altitude HUD hidden\nAltitude HUD shown\n", printed.toString("UTF-8"));
    }
}
