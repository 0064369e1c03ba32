package com.daltevio.mixin;

import com.daltevio.config.WorldHeightConfig;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_5284;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Replaces the vanilla overworld sea level with
 * {@link WorldHeightConfig#effectiveSeaLevel()}.
 *
 * <p>Only noise settings whose sea level equals vanilla's overworld value (63) are
 * affected; every other value is passed through unchanged.
 */
@Mixin(class_5284.class)
public abstract class NoiseGeneratorSettingsMixin {

    /** Sea level of the vanilla overworld noise settings. */
    private static final int VANILLA_OVERWORLD_SEA_LEVEL = 63;

    /**
     * Matches by value alone, so any noise settings whose sea level is 63 are remapped, whatever
     * the dimension.
     */
    @ModifyReturnValue(method = "comp_479", at = @At("RETURN"))
    private int iwh$seaLevel(final int original) {
        // Only vanilla's overworld sea level is remapped; others pass through untouched.
        return original == VANILLA_OVERWORLD_SEA_LEVEL ? WorldHeightConfig.effectiveSeaLevel() : original;
    }
}
