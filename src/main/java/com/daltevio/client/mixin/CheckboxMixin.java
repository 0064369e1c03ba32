/*
 * Redirects the sprite call in class_4286's method_75752. While AppleSkin is active,
 * AppleSkin.renderCheckbox draws the box at the same x and y; when inactive, the original call is
 * replayed with identical arguments.
 */
package com.daltevio.client.mixin;

import com.daltevio.client.gui.AppleSkin;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4286;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Draws the checkbox box through AppleSkin instead of vanilla's sprite while the skin is active. */
@Environment(EnvType.CLIENT)
@Mixin(class_4286.class)
public abstract class CheckboxMixin {

    /**
     * require = 0 lets the mixin apply without failing if this call is not found, in which case
     * the vanilla drawing stays.
     */
    @Redirect(method = "method_75752",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/class_332;method_52707(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/class_2960;IIIII)V"),
              require = 0)
    private void iwh$appleCheckbox(class_332 graphics, RenderPipeline pipeline, class_2960 sprite,
                                   int x, int y, int w, int h, int color) {
        class_4286 self = (class_4286) (Object) this;
        if (!AppleSkin.isActive()) {
            // The redirect replaces the call entirely, so the inactive path must reissue it or the
            // box would vanish.
            graphics.method_52707(pipeline, sprite, x, y, w, h, color);
            return;
        }
        // The original h and color are dropped; only x, y and w from the call, plus method_20372's
        // result, reach the replacement.
        AppleSkin.renderCheckbox(graphics, self, self.method_20372(), x, y, w);
    }
}
