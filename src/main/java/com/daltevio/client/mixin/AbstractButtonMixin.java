/*
 * Injects at the start of class_4264's method_75794. While AppleSkin reports active, it hands
 * drawing to AppleSkin.renderPill and cancels the rest of the method; otherwise vanilla runs
 * untouched.
 */
package com.daltevio.client.mixin;

import com.daltevio.client.gui.AppleSkin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_4264;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Swaps vanilla's button look for a pill drawn by AppleSkin while the skin is
 * active.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_4264.class)
public abstract class AbstractButtonMixin {

    @Inject(method = "method_75794", at = @At("HEAD"), cancellable = true)
    private void iwh$applePill(class_332 graphics, CallbackInfo ci) {
        class_4264 self = (class_4264) (Object) this;
        if (!AppleSkin.isActive()) return;

        AppleSkin.renderPill(graphics, self, self.method_25367());
        // Cancelling stops the rest of method_75794, so the vanilla look is not painted over the
        // pill; without it both would be drawn.
        ci.cancel();
    }
}
