package com.daltevio.mixin;

import com.daltevio.IncreasedWorldHeightV2;

import net.minecraft.class_1923;
import net.minecraft.class_3193;
import net.minecraft.class_3898;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Refuses to create a holder for a chunk that lies outside the horizontal range the
 * coordinate packing can represent.
 *
 * <p>When {@code method_17217} is called without an existing holder, the chunk
 * coordinates are unpacked and checked with {@code class_1923.method_76803}; an
 * out-of-range chunk makes the method return {@code null} instead of proceeding.
 */
@Mixin(class_3898.class)
public abstract class ChunkMapMixin {

    private static final Logger LOGGER = LoggerFactory.getLogger(IncreasedWorldHeightV2.MOD_ID);

    /** Only the first rejection is logged, to avoid spamming. */
    @Unique private boolean iwh$warnedOutOfBounds;

    /**
     * Setting a null return at HEAD cancels the whole vanilla body, so an out-of-range chunk never
     * gets a holder.
     */
    @Inject(method = "method_17217", at = @At("HEAD"), cancellable = true)
    private void iwh$rejectUnreachableChunks(final long packedPos, final int ticketLevel, final class_3193 holder,
                                             final int oldLevel,
                                             final CallbackInfoReturnable<class_3193> cir) {
        // Existing holders are left alone; only the creation of a new holder is checked.
        if (holder != null) {
            return;
        }
        final int x = class_1923.method_8325(packedPos);
        final int z = class_1923.method_8332(packedPos);
        // Accept chunks the packing can represent.
        if (class_1923.method_76803(x, z)) {
            return;
        }
        // The flag is per instance, so each chunk map logs at most one rejection.
        if (!iwh$warnedOutOfBounds) {
            iwh$warnedOutOfBounds = true;
            LOGGER.warn("Refused to load chunk [{}, {}] \u2014 it lies outside the horizontal range this world's coordinate packing can represent (max chunk {}). Something bypassed the world border; the chunk was skipped instead of crashing the server.",
                    x, z, class_1923.field_54975);
        }
        // No holder for an unreachable chunk.
        cir.setReturnValue(null);
    }
}
