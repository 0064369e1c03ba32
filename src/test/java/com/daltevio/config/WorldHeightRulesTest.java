/*
 * Checks the config rules against a temp game folder. A bound save keeps its first height while
 * the config changes, the HUD toggle flips and persists, and heap pressure passes 1 exactly where
 * the estimate passes the heap.
 */
package com.daltevio.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldHeightRulesTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() {
        FabricLoader.getInstance().setGameDir(gameDir);
    }

    static Properties read(Path file) throws Exception {
        Properties p = new Properties();
        try (InputStream in = Files.newInputStream(file)) {
            p.load(in);
        }
        return p;
    }

    @Test
    void aSaveKeepsTheHeightItWasMadeWith() throws Exception {
        Path save = gameDir.resolve("saves/world");
        WorldHeightConfig.apply(-2048, 8192, 70);
        // No file exists yet, so binding writes the config's current -2048, 8192 and 70 into the
        // save.
        WorldHeightLock.bind(save);
        assertEquals("8192", read(save.resolve("increased-world-height-v2.properties")).getProperty("height"));
        assertTrue(WorldHeightConfig.isLocked());

        // Changing the config while a save is bound alters only what new worlds get.
        WorldHeightConfig.apply(-64, 1024, 63);
        assertEquals(-2048, WorldHeightConfig.effectiveMinY());
        assertEquals(8192, WorldHeightConfig.effectiveHeight());
        assertEquals(70, WorldHeightConfig.effectiveSeaLevel());
        WorldHeightConfig.releaseWorldLock();
        assertFalse(WorldHeightConfig.isLocked());
        assertEquals(1024, WorldHeightConfig.effectiveHeight());

        // The file now exists, so rebinding reads 8192 back, not the config's 1024.
        WorldHeightLock.bind(save);
        assertEquals(8192, WorldHeightConfig.effectiveHeight());
        assertEquals(-2048, WorldHeightConfig.effectiveMinY());
        WorldHeightConfig.releaseWorldLock();
        assertEquals(-64, WorldHeightConfig.effectiveMinY());
        assertEquals(63, WorldHeightConfig.effectiveSeaLevel());
    }

    @Test
    void toggleAltitudeHudFlipsAndPersists() throws Exception {
        boolean before = WorldHeightConfig.get().isAltitudeHudEnabled();
        // Toggling twice restores the flag, so other tests see it as it was.
        assertEquals(!before, WorldHeightConfig.toggleAltitudeHud());
        Path file = gameDir.resolve("config/increased-world-height-v2.properties");
        assertEquals(String.valueOf(!before), read(file).getProperty("altitudeHudEnabled"));
        assertEquals(before, WorldHeightConfig.toggleAltitudeHud());
        assertEquals(String.valueOf(before), read(file).getProperty("altitudeHudEnabled"));
    }

    @Test
    void heapPressureCrossesOneWhereTheEstimatePassesTheHeap() {
        assertTrue(WorldHeightConfig.heapPressure(384) < 1f);
        int height = 16;
        // Steps one section of 16 blocks at a time, so each estimate grows by one section's 12 KiB
        // × 441 columns, 5,419,008 bytes.
        while (WorldHeightConfig.estimatedHeapBytes(height) <= WorldHeightConfig.availableHeapBytes()) {
            height += 16;
        }
        assertTrue(WorldHeightConfig.heapPressure(height) > 1f);
        // The step below still fits, so 1 is crossed between these two heights.
        assertTrue(WorldHeightConfig.heapPressure(height - 16) <= 1f);
    }
}
