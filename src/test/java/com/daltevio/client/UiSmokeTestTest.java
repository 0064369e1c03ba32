/*
 * Runs the client's self-driving UI smoke test, which a system property switches on. The test
 * checks field values partway through the run, that the run ends by itself within 500 ticks, and
 * the seven screenshots it leaves behind.
 */
package com.daltevio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevio.client.gui.WorldHeightConfigScreen;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launch;

class UiSmokeTestTest {
    @TempDir
    Path gameDir;

    @Test
    void smokeTestTypesTogglesTheEngineerViewAndLeavesScreenshots() {
        System.setProperty(UiSmokeTest.PROPERTY, "true");
        FabricLoader.getInstance().setGameDir(gameDir);
        class_310 client = new class_310(gameDir.toFile(), 1280, 720, 2);
        new IncreasedWorldHeightV2Client().onInitializeClient();
        // The loop ends when the smoke test stops the client; the assertion below caps it at 500
        // ticks, so a stuck run fails instead of hanging.
        for (int tick = 1; client.isRunning(); tick++) {
            Launch.tick(client);
            if (tick == 120) {
                assertEquals("4096", ((WorldHeightConfigScreen) client.field_1755).debugHeightField().method_1882());
            } else if (tick == 170) {
                assertTrue(((WorldHeightConfigScreen) client.field_1755).debugEngineerView());
            }
            assertTrue(tick <= 500);
        }
        // File.list gives null if the folder is missing, so the sort then throws; sorting makes
        // the check independent of directory order.
        String[] shots = new File(gameDir.toFile(), "screenshots").list();
        Arrays.sort(shots);
        assertEquals(Arrays.asList("iwh-createworld-fancy.png", "iwh-createworld-vanilla.png", "iwh-createworld-worldtab.png",
                "iwh-dark.png", "iwh-easteregg.png", "iwh-light.png", "iwh-typed.png"), Arrays.asList(shots));
        assertFalse(client.isRunning());
    }
}
