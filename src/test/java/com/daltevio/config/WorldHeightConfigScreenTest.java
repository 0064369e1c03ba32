/*
 * Opens the settings screen on a client and drives it with clicks and typed keys. It checks a
 * preset saved to the config file, a preset cancelled, a typed height clamped, and the vanilla
 * preset.
 */
package com.daltevio.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltevio.client.gui.ValueField;
import com.daltevio.client.gui.WorldHeightConfigScreen;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import standin.Launch;

class WorldHeightConfigScreenTest {
    @TempDir
    static Path gameDir;
    static class_310 client;

    @BeforeAll
    static void start() {
        FabricLoader.getInstance().setGameDir(gameDir);
        client = new class_310(gameDir.toFile(), 1280, 720, 2);
    }

    static WorldHeightConfigScreen open() {
        // One tick after setting the screen lets it lay out its widgets before they are looked up.
        client.method_1507(new WorldHeightConfigScreen(null));
        Launch.tick(client);
        return (WorldHeightConfigScreen) client.field_1755;
    }

    static void click(class_437 screen, class_339 widget) {
        class_11909 event = new class_11909(widget.method_46426() + widget.method_25368() / 2.0,
                widget.method_46427() + widget.method_25364() / 2.0, new class_11910(GLFW.GLFW_MOUSE_BUTTON_LEFT, 0));
        screen.method_25402(event, false);
        screen.method_25406(event);
    }

    static void click(class_437 screen, String label) {
        // Takes the first widget whose message text equals the label; a missing label throws.
        click(screen, screen.method_25396().stream()
                .filter(w -> w.method_25369().getString().equals(label)).findFirst().orElseThrow());
    }

    static void typeAndEnter(class_437 screen, String text) {
        // Each char goes in as a char event, followed by one Enter key press.
        text.chars().forEach(c -> screen.method_25400(new class_11905(c, 0)));
        screen.method_25404(new class_11908(GLFW.GLFW_KEY_ENTER, 0, 0));
    }

    @Test
    void presetSaveCancelAndTypedHeight() throws Exception {
        WorldHeightConfigScreen screen = open();
        click(screen, "Full Border");
        click(screen, "Save");
        WorldHeightConfig cfg = WorldHeightConfig.get();
        // Full Border is the 12-bit Y range, -2032 to 2031: 4064 blocks, the tallest height that
        // keeps the full border, while sea level stays at 63.
        assertEquals(-2032, cfg.getMinY());
        assertEquals(4064, cfg.getHeight());
        assertEquals(63, cfg.getSeaLevel());
        Properties saved = new Properties();
        // Reading the file itself shows that Save wrote it, not just the in-memory config.
        try (InputStream in = Files.newInputStream(gameDir.resolve("config/increased-world-height-v2.properties"))) {
            saved.load(in);
        }
        assertEquals("4064", saved.getProperty("height"));
        assertEquals("-2032", saved.getProperty("minY"));

        screen = open();
        click(screen, "Max 64k");
        click(screen, "Cancel");
        // Cancel leaves the values saved in the first step.
        assertEquals(4064, WorldHeightConfig.get().getHeight());
        assertEquals(-2032, WorldHeightConfig.get().getMinY());

        screen = open();
        ValueField height = screen.debugHeightField();
        click(screen, height);
        // The height is typed while min Y is still -2032 from the first step.
        typeAndEnter(screen, "99999");
        // The top stays at or below 32752: -2032 + 34784.
        assertEquals("34784", height.method_1882());
        click(screen, height);
        // A lone minus leaves the value unchanged.
        typeAndEnter(screen, "-");
        assertEquals("34784", height.method_1882());
    }

    @Test
    void vanillaPresetKeepsVanillaHeight() {
        WorldHeightConfigScreen screen = open();
        click(screen, "Vanilla");
        // Vanilla sets 384 whatever an earlier test saved.
        assertEquals("384", screen.debugHeightField().method_1882());
        click(screen, "Save");
        assertEquals(384, WorldHeightConfig.get().getHeight());
    }
}
