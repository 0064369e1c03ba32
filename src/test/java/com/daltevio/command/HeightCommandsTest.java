/*
 * Registers the mod's commands into a bare Brigadier dispatcher and runs them against a level
 * while collecting their output. It covers the /height report, its two get forms, and /height top
 * with and without a player.
 */
package com.daltevio.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevio.IncreasedWorldHeightV2;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HeightCommandsTest {
    @TempDir
    static Path gameDir;
    static final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    static final class_3218 level = new class_3218(new class_2874(-64, 384, 384), 63, 64);
    final List<String> lines = new ArrayList<>();

    @BeforeAll
    static void start() {
        // The expected numbers use grouping commas and a decimal point, so the default locale is
        // pinned to US.
        Locale.setDefault(Locale.US);
        FabricLoader.getInstance().setGameDir(gameDir);
        new IncreasedWorldHeightV2().onInitialize();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    class_2168 source(class_3222 player) {
        // Both output paths append to one list, so feedback and errors are checked alike; JUnit
        // makes a fresh test instance for each test, so each test starts with an empty list.
        return new class_2168(level, player) {
            @Override
            public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
                lines.add(message.get().getString());
            }

            @Override
            public void method_9213(class_2561 message) {
                lines.add(message.getString());
            }
        };
    }

    @Test
    void heightReportsRangeBorderPackingAndHeap() throws Exception {
        assertEquals(1, dispatcher.execute("height", source(new class_3222())));
        assertEquals(4, lines.size());
        // 384 blocks starting at -64 end at 319, and (384 + 15) / 16 is 24 sections.
        assertEquals("Build height — minecraft:overworld: Y -64 to 319  (384 blocks, 24 sections)", lines.get(0));
        // 30,000,000 less the 16-block edge margin.
        assertEquals("World border limit: ±29,999,984 (vanilla, untouched)", lines.get(1));
        // 12 Y bits give -2048 + 16 through 2047 - 16.
        assertEquals("BlockPos packing: X/Z 26 bits · Y 12 bits (Y -2,032..2,031)", lines.get(2));
        // The estimate is 512 MiB plus 24 sections × 12 KiB × 441 columns, which is 666,927,104
        // bytes or about 0.62 GiB; the heap figure depends on the JVM, hence the pattern.
        assertTrue(lines.get(3).matches("Estimated heap: 0\\.6 GB of \\d+\\.\\d GB allocated"), lines.get(3));
        List<String> report = List.copyOf(lines);
        lines.clear();
        dispatcher.execute("heightget", source(null));
        dispatcher.execute("height get", source(null));
        // The report needs no player, and both forms repeat it line for line.
        assertEquals(report, lines.subList(0, 4));
        assertEquals(report, lines.subList(4, 8));
    }

    @Test
    void topLandsOnTheSurfaceAndNeedsAPlayer() throws Exception {
        class_3222 player = new class_3222();
        player.method_5859(10.3, 200, -5.7);
        assertEquals(1, dispatcher.execute("height top", source(player)));
        // X 10.3 and Z -5.7 are floored and a half is added, which puts the player on block
        // centres 10.5 and -5.5.
        assertEquals(10.5, player.method_23317());
        assertEquals(64, player.method_23318());
        assertEquals(-5.5, player.method_23321());
        assertEquals(List.of("Teleported to the surface at Y 64"), lines);
        lines.clear();
        // Without a player the command returns 0 and explains why.
        assertEquals(0, dispatcher.execute("height top", source(null)));
        assertEquals(List.of("/height top can only be used by a player."), lines);
    }
}
