package com.daltevio.mixin;

import com.daltevio.config.WorldHeightPacking;

import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Repacks the bit layout of {@code class_2338}'s packed long so the Y field gets
 * {@link WorldHeightPacking#yBits()} bits and each horizontal axis gets
 * {@link WorldHeightPacking#horizontalBits()} bits.
 *
 * <p>This runs once, at the {@code TAIL} of the static initializer. Every original
 * {@code @Final} layout field is shadowed as {@code @Mutable} so the repacked values
 * can replace the ones vanilla computed.
 */
@Mixin(class_2338.class)
public abstract class BlockPosMixin {

    // ---- Vanilla bit-layout fields, unfinaled so they can be repacked. ----

    @Shadow @Final @Mutable public static int field_54978;
    @Shadow @Final @Mutable public static int field_10975;
    @Shadow @Final @Mutable private static long field_10976;
    @Shadow @Final @Mutable private static long field_10974;
    @Shadow @Final @Mutable private static long field_10973;
    @Shadow @Final @Mutable private static int field_33083;
    @Shadow @Final @Mutable private static int field_10983;
    @Shadow @Final @Mutable private static int field_10981;
    @Shadow @Final @Mutable public static int field_54979;

    /**
     * Runs after vanilla's static initializer has set every layout field, so these writes replace
     * its values instead of being overwritten by them.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void iwh$repackForTallWorlds(CallbackInfo ci) {
        int hBits;
        int yBits;
        try {
            WorldHeightPacking.compute();
            hBits = WorldHeightPacking.horizontalBits();
            yBits = WorldHeightPacking.yBits();
        } catch (Throwable t) {
            // Never let a packing hiccup take down the static initializer (and with it
            // the server). Fall back to a fixed 24/16 layout.
            WorldHeightPacking.fallback();
            // The fallback widths fill a 64-bit long exactly: 24 + 16 + 24 = 64.
            hBits = 24;
            yBits = 16;
        }

        field_54978 = hBits;
        field_10975 = yBits;
        // Mask of the low hBits bits; with hBits 24 this is 16,777,215.
        field_10976 = (1L << hBits) - 1L;
        field_10974 = (1L << yBits) - 1L;
        field_10973 = (1L << hBits) - 1L;
        field_33083 = 0;
        field_10983 = yBits;
        // Shift past the Y field and one horizontal field; in the fallback this is 16 + 24 = 40.
        field_10981 = yBits + hBits;
        // Half the hBits range minus one; hBits 24 gives 8,388,607.
        field_54979 = (1 << hBits) / 2 - 1;
    }
}
