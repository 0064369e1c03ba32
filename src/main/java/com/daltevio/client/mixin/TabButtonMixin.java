/*
 * Two redirects in class_8209 route drawing through AppleSkin while it is active. The sprite draw
 * in method_48579 is replaced by AppleSkin.renderTab, which receives the tab plus the results of
 * method_49611 and method_25367, and the static texture call in method_58230 is swallowed. When
 * inactive, each redirect replays its original call with the same arguments. Both use require = 0,
 * so the mixin still applies if a target call is absent.
 */
package com.daltevio.client.mixin;

import com.daltevio.client.gui.AppleSkin;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_8209;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Draws tab buttons through AppleSkin instead of the vanilla tab sprites while the skin is active. */
@Environment(EnvType.CLIENT)
@Mixin(class_8209.class)
public abstract class TabButtonMixin {

    @Redirect(method = "method_48579",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/class_332;method_52706(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/class_2960;IIII)V"),
              require = 0)
    private void iwh$appleTab(class_332 graphics, RenderPipeline pipeline, class_2960 sprite,
                              int x, int y, int w, int h) {
        // The cast through Object is needed because the mixin class is not a class_8209 at compile
        // time.
        class_8209 self = (class_8209) (Object) this;
        if (!AppleSkin.isActive()) {
            graphics.method_52706(pipeline, sprite, x, y, w, h);
            return;
        }
        // The original x, y, w and h are not forwarded; renderTab gets only the tab object and two
        // values read from it.
        AppleSkin.renderTab(graphics, self, self.method_49611(), self.method_25367());
    }

    /** Skips the selected tab's texture fill while the skin is active. */
    @Redirect(method = "method_58230",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/class_437;method_57737(Lnet/minecraft/class_332;Lnet/minecraft/class_2960;IIFFII)V"),
              require = 0)
    private static void iwh$skipSelectedStoneFill(class_332 graphics, class_2960 texture,
                                                  int x, int y, float u, float v, int w, int h) {
        // While active, nothing is drawn in place of the texture.
        if (!AppleSkin.isActive()) {
            class_437.method_57737(graphics, texture, x, y, u, v, w, h);
        }
    }
}
