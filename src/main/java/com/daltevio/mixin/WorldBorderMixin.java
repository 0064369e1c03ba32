package com.daltevio.mixin;

import com.daltevio.config.WorldHeightPacking;

import net.minecraft.class_2784;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Caps the world border's absolute maximum size (vanilla 29,999,984) at
 * {@link WorldHeightPacking#borderLimit()} when a border is constructed.
 */
@Mixin(class_2784.class)
public abstract class WorldBorderMixin {

    /**
     * Only the no-arg constructor is patched; min keeps vanilla's 29,999,984 when borderLimit() is
     * larger.
     */
    @ModifyConstant(method = "<init>()V", constant = @Constant(intValue = 29999984), require = 0)
    private int iwh$clampAbsoluteMaxSize(final int original) {
        return Math.min(original, WorldHeightPacking.borderLimit());
    }
}
