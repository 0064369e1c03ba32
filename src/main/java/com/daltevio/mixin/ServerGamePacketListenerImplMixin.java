package com.daltevio.mixin;

import com.daltevio.config.WorldHeightPacking;

import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Narrows the hard ±3e7 movement bounds in {@code method_34882} to
 * {@link WorldHeightPacking#horizontalInteractLimit()}, the horizontal range the
 * coordinate packing can represent.
 */
@Mixin(class_3244.class)
public abstract class ServerGamePacketListenerImplMixin {

    /**
     * With require = 0 the vanilla bound stays if the constant is absent. The int limit widens to
     * double, and min never loosens the bound.
     */
    @ModifyConstant(method = "method_34882", constant = @Constant(doubleValue = 3.0E7), require = 0)
    private static double iwh$clampMoveUpper(final double original) {
        return Math.min(original, WorldHeightPacking.horizontalInteractLimit());
    }

    @ModifyConstant(method = "method_34882", constant = @Constant(doubleValue = -3.0E7), require = 0)
    private static double iwh$clampMoveLower(final double original) {
        return Math.max(original, -WorldHeightPacking.horizontalInteractLimit());
    }
}
