package com.daltevio.mixin;

import com.daltevio.config.WorldHeightPacking;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Narrows the hard ±30,000,000 horizontal bounds in {@code method_8558} to
 * {@link WorldHeightPacking#horizontalInteractLimit()}, so positions the coordinate
 * packing can't represent are never treated as valid.
 */
@Mixin(class_1937.class)
public abstract class LevelMixin {

    /**
     * With require = 0 the mixin still applies if the constant is not found, and the vanilla bound
     * stays. Math.min never widens the vanilla bound.
     */
    @ModifyConstant(method = "method_8558", constant = @Constant(intValue = 30000000), require = 0)
    private static int iwh$clampUpperBound(final int original) {
        return Math.min(original, WorldHeightPacking.horizontalInteractLimit());
    }

    @ModifyConstant(method = "method_8558", constant = @Constant(intValue = -30000000), require = 0)
    private static int iwh$clampLowerBound(final int original) {
        return Math.max(original, -WorldHeightPacking.horizontalInteractLimit());
    }
}
