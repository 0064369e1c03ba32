package com.daltevio.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_11897;
import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2487;
import net.minecraft.class_2804;
import net.minecraft.class_2826;
import net.minecraft.class_2839;
import net.minecraft.class_2852;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_6880;
import net.minecraft.class_7522;
import net.minecraft.class_9240;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stores each saved chunk section's full Y instead of only the byte vanilla writes.
 *
 * <p>The byte {@code Y} key is kept, and the full 32-bit section Y is written next to
 * it under {@code YInt}. On read, {@code YInt} is used when present; saves without it
 * fall back to the legacy {@code Y} byte.
 *
 * <p>Empty sections are also left out when saving, and on load each missing section
 * is refilled with a fresh block container and a copy of the biomes of the nearest
 * section below it.
 */
@Mixin(class_2852.class)
public abstract class SerializableChunkDataMixin {

    /** Full section Y read from the section tag, consumed by the section data constructor on the same thread. */
    private static final ThreadLocal<Integer> iwh$sectionY = new ThreadLocal<>();
    /**
     * Sentinel for a missing YInt key; a stored YInt equal to Integer.MIN_VALUE reads as absent
     * and falls back to the byte.
     */
    private static final int IWH_ABSENT = Integer.MIN_VALUE;

    @Redirect(
            method = "method_61794", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2487;method_68562(Ljava/lang/String;B)B"))
    private static byte iwh$readSectionY(final class_2487 sectionTag, final String key, final byte fallback) {
        final byte legacy = sectionTag.method_68562(key, fallback);
        // Only the Y read records a value; other byte reads in method_61794 pass through
        // untouched.
        if ("Y".equals(key)) {
            final int full = sectionTag.method_68083("YInt", IWH_ABSENT);
            // The legacy byte is sign-extended, so a stored -4 stays -4.
            iwh$sectionY.set(full != IWH_ABSENT ? full : legacy);
        }
        return legacy;
    }

    @Redirect(
            method = "method_61794", at = @At(
            value = "NEW",
            target = "(ILnet/minecraft/class_2826;Lnet/minecraft/class_2804;Lnet/minecraft/class_2804;)Lnet/minecraft/class_2852$class_9898;"))
    private static class_2852.class_9898 iwh$applySectionY(
            int y,
            final class_2826 section,
            final class_2804 blockLight,
            final class_2804 skyLight) {
        // Relies on the Y read running earlier in method_61794 on this thread; null means nothing
        // was recorded and the vanilla y is kept.
        final Integer real = iwh$sectionY.get();
        if (real != null) {
            y = real;
            // Cleared after use so the next section cannot pick up this section's Y.
            iwh$sectionY.remove();
        }
        return new class_2852.class_9898(y, section, blockLight, skyLight);
    }

    @Redirect(
            method = "method_12410", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_2487;method_10567(Ljava/lang/String;B)V"))
    private void iwh$writeSectionY(
            final class_2487 sectionTag,
            final String key,
            final byte value,
            @Local final class_2852.class_9898 sectionData) {
        // Keep the byte for compatibility, add the exact Y next to it.
        sectionTag.method_10567(key, value);
        if ("Y".equals(key)) {
            // Written as a full int from the section data's Y, so values outside the byte range
            // survive a save and reload.
            sectionTag.method_10569("YInt", sectionData.comp_2963());
        }
    }

    @Redirect(
            method = "method_61793", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2826;method_61771()Lnet/minecraft/class_2826;"))
    private static class_2826 iwh$elideEmptySections(final class_2826 section) {
        // Sections for which method_38292 reports true are saved as null instead of a copy.
        return section.method_38292() ? null : section.method_61771();
    }

    /**
     * Runs before the first method_12164 call, so the refill is done before that call.
     */
    @Inject(
            method = "method_12395", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2806;method_12164()Lnet/minecraft/class_2808;", ordinal = 0))
    private void iwh$refillElidedSections(final class_3218 level, final class_4153 poiManager,
                                          final class_9240 info, final class_1923 pos,
                                          final CallbackInfoReturnable<class_2839> cir,
                                          @Local final class_2826[] sections,
                                          @Local final class_11897 levelChunkSections) {
        // Each elided section gets its own copy of the biomes of the nearest real section below.
        class_7522<class_6880<class_1959>> frontier = null;
        for (int i = 0; i < sections.length; i++) {
            final class_2826 section = sections[i];
            if (section != null) {
                // A real section ends the run; the next elided section copies from the nearest section below it.
                frontier = null;
            } else {
                if (frontier == null) {
                    final class_7522<class_6880<class_1959>> below = iwh$nearestBiomeBelow(sections, i);
                    // Elided sections with no real section anywhere below them stay null.
                    if (below == null) {
                        continue;
                    }
                    frontier = below;
                }
                // Example: [A, null, null, B, null] fills slots 1 and 2 with separate copies of
                // A's biomes and slot 4 with a copy of B's.
                sections[i] = new class_2826(levelChunkSections.method_74158(), frontier.method_39957());
            }
        }
    }

    @Nullable
    private static class_7522<class_6880<class_1959>> iwh$nearestBiomeBelow(final class_2826[] sections, final int from) {
        // Scans downward from the slot just below the elided one.
        for (int j = from - 1; j >= 0; j--) {
            if (sections[j] != null) {
                return sections[j].method_38294();
            }
        }
        return null;
    }
}
