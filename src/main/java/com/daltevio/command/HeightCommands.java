/*
 * Registers /height with the subcommands get and top, plus a /heightget alias; bare /height and
 * both get forms print the same report. The report reads the source level's min and max Y, height
 * and section count. It then prints the border limit and BlockPos bit layout from
 * WorldHeightPacking, and a heap estimate from WorldHeightConfig coloured against the available
 * heap. top moves the calling player to the heightmap surface of their own column. Handlers return
 * 1 on success, and top returns 0 when no player runs it.
 */
package com.daltevio.command;

import com.daltevio.config.WorldHeightConfig;
import com.daltevio.config.WorldHeightPacking;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * /height — inspect the active build range and jump to the surface.
 */
public final class HeightCommands {

    private HeightCommands() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The trailing executes on the root makes /height with no arguments behave like /height
        // get.
        dispatcher.register(class_2170.method_9247("height")
                .then(class_2170.method_9247("get")
                        .executes(ctx -> report(ctx.getSource())))
                .then(class_2170.method_9247("top")
                        .executes(ctx -> top(ctx.getSource())))
                .executes(ctx -> report(ctx.getSource())));
        dispatcher.register(class_2170.method_9247("heightget")
                .executes(ctx -> report(ctx.getSource())));
    }

    private static int report(class_2168 source) {
        // Values come from the level of the command source, so the report covers that dimension
        // only.
        class_3218 level = source.method_9225();
        int minY = level.method_31607();
        int maxY = level.method_31600();
        int height = level.method_31605();
        int sections = level.method_32890();
        String dim = level.method_27983().method_29177().toString();
        source.method_9226(() -> class_2561.method_43470("Build height — ")
                .method_10852(class_2561.method_43470(dim).method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(": Y "))
                .method_10852(class_2561.method_43470(minY + " to " + maxY).method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470("  (" + height + " blocks, " + sections + " sections)")
                        .method_27692(class_124.field_1080)), false);
        // Under vanilla packing, the fixed ±29,999,984 is shown; otherwise the packed borderLimit
        // is shown, with vanilla's value for comparison. %,d groups digits, so 29999984 prints as
        // 29,999,984.
        boolean vanilla = WorldHeightPacking.isVanillaPacking();
        String limit = vanilla
                ? String.format("\u00b1%,d (vanilla, untouched)", 29999984)
                : String.format("\u00b1%,d (packed limit; vanilla is \u00b1%,d)",
                        WorldHeightPacking.borderLimit(), 29999984);
        source.method_9226(() -> class_2561.method_43470("World border limit: ")
                .method_10852(class_2561.method_43470(limit)
                        .method_27692(vanilla ? class_124.field_1060 : class_124.field_1054)), false);
        // Shows the X/Z and Y bit widths and the block Y range that packing can hold.
        source.method_9226(() -> class_2561.method_43470(String.format(
                "BlockPos packing: X/Z %d bits \u00b7 Y %d bits (Y %,d..%,d)",
                WorldHeightPacking.horizontalBits(), WorldHeightPacking.yBits(),
                WorldHeightPacking.minBlockY(), WorldHeightPacking.maxBlockY()))
                .method_27692(class_124.field_1080), false);
        // Colour the heap estimate by how close it comes to the available heap.
        long need = WorldHeightConfig.estimatedHeapBytes(height);
        long have = WorldHeightConfig.availableHeapBytes();
        // have * 3 / 4 is computed in long, multiplying first. With have = 8 GiB the cut-off is 6
        // GiB, so need = 7 GiB picks field_1054, 9 GiB picks field_1061, and 5 GiB picks
        // field_1060.
        class_124 memColor = need > have ? class_124.field_1061
                : need > have * 3 / 4 ? class_124.field_1054
                : class_124.field_1060;
        // Dividing by 1024³ as a double turns bytes into GiB, shown to one decimal: 6442450944
        // bytes prints as 6.0.
        source.method_9226(() -> class_2561.method_43470(String.format(
                "Estimated heap: %.1f GB of %.1f GB allocated",
                need / (1024.0 * 1024 * 1024), have / (1024.0 * 1024 * 1024)))
                .method_27692(memColor), false);
        return 1;
    }

    private static int top(class_2168 source) {
        class_3222 player = source.method_44023();
        // method_44023 yields null for sources that are not players, which get an error and a 0
        // result.
        if (player == null) {
            source.method_9213(class_2561.method_43470("/height top can only be used by a player."));
            return 0;
        }
        class_3218 level = source.method_9225();
        int x = player.method_31477();
        int z = player.method_31479();
        // Uses the player's integer block column with the field_13197 heightmap.
        int surface = level.method_8624(class_2902.class_2903.field_13197, x, z);
        // The target is never below the level's minimum Y from method_31607.
        int target = Math.max(surface, level.method_31607());
        // The +0.5 offsets centre the player in the block column; Y is used as is.
        player.method_5859(x + 0.5, target, z + 0.5);
        source.method_9226(() -> class_2561.method_43470("Teleported to the surface at Y ")
                .method_10852(class_2561.method_43470(Integer.toString(target))
                        .method_27692(class_124.field_1060)), false);
        return 1;
    }

    /** Heightmap surface Y at the column of the given position. */
    public static int surfaceY(class_3218 level, class_2338 pos) {
        // Uses the same heightmap type and column lookup as top, without its minimum-Y clamp.
        return level.method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260());
    }
}
