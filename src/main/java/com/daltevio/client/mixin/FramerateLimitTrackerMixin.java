package com.daltevio.client.mixin;

import com.daltevio.client.gui.WorldHeightConfigScreen;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_525;
import net.minecraft.class_9919;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Keeps the animated screens smooth: while the height config screen or the
 * create world screen is open, the frame-rate limit result is replaced with
 * field_55843 unless it already is field_55843 or field_55844.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_9919.class)
public abstract class FramerateLimitTrackerMixin {

    @ModifyReturnValue(method = "method_66514", at = @At("RETURN"))
    private class_9919.class_10601 iwh$unthrottleAnimatedScreens(class_9919.class_10601 original) {
        // field_55843 and field_55844 pass through untouched, so this hook never replaces
        // field_55844.
        if (original == class_9919.class_10601.field_55843 || original == class_9919.class_10601.field_55844) {
            return original;
        }
        // Any other result becomes field_55843 only while an animated screen is open.
        return iwh$onAnimatedScreen() ? class_9919.class_10601.field_55843 : original;
    }

    /** True while the height config screen or the create world screen is open. */
    private static boolean iwh$onAnimatedScreen() {
        class_310 mc = class_310.method_1551();
        // Returns false when method_1551 yields no client instance.
        if (mc == null) return false;
        return mc.field_1755 instanceof WorldHeightConfigScreen
                || mc.field_1755 instanceof class_525;
    }
}
