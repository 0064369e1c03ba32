/*
 * While AppleSkin is active, the start of class_525's render method paints a vertical gradient
 * canvas, advances and draws a particle field, and adds a bordered gradient card fitted between
 * the header and footer heights read from field_49557. A second hook in the same render method
 * drops one texture call. Each frame's time step comes from iwh$timer and drives both Theme.tick
 * and the particles, and AppleSkin.beginFrame runs before any drawing. All of this is drawn at
 * HEAD, so whatever the method renders afterwards lands on top. When the skin is inactive, both
 * hooks leave vanilla behaviour unchanged.
 */
package com.daltevio.client.mixin;

import com.daltevio.client.gui.AnimTimer;
import com.daltevio.client.gui.AppleSkin;
import com.daltevio.client.gui.ParticleField;
import com.daltevio.client.gui.Theme;
import com.daltevio.client.gui.Ui;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_525;
import net.minecraft.class_8132;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Paints the Apple-style gradient canvas with drifting particles behind the
 * Create New World screen and draws a faint card under the tab content.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_525.class)
public abstract class CreateWorldScreenMixin extends class_437 {

    /**
     * Shadowed so the backdrop can read the header and footer heights that bound the card.
     */
    @Shadow
    @Final
    private class_8132 field_49557;

    /**
     * Held per screen instance, so each new screen object starts with its own particle state.
     */
    @Unique
    private final ParticleField iwh$particles = new ParticleField();

    @Unique
    private final AnimTimer iwh$timer = new AnimTimer();

    /**
     * Only present so the class compiles against class_437's constructor, which takes an argument.
     */
    protected CreateWorldScreenMixin() {
        super(null);
    }

    @Inject(method = "method_25394", at = @At("HEAD"))
    private void iwh$appleBackdrop(class_332 graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (!AppleSkin.isActive()) return;

        // One dt is measured per frame and shared by Theme and the particles, so both advance by
        // the same step.
        float dt = iwh$timer.tick();
        Theme.tick(dt);
        AppleSkin.beginFrame();

        // Resizing every frame keeps the field matched to the current screen size after the window
        // changes.
        iwh$particles.resize(field_22789, field_22790);
        iwh$particles.tick(dt);

        // The gradient runs from iwh$CANVAS_TOP at the top edge to iwh$CANVAS_BOTTOM at the
        // bottom, under everything else.
        graphics.method_25296(0, 0, field_22789, field_22790, iwh$CANVAS_TOP, iwh$CANVAS_BOTTOM);
        iwh$particles.render(graphics, 0.75f, iwh$PARTICLE);

        // Hairline card behind the tab body, between header and footer.
        int headerH = field_49557.method_48998();
        int footerH = field_49557.method_48994();
        // Width is capped at 400 with 12 px margins on each side: a 320-wide screen gives cardW =
        // 296 and cardX = 12, and a 1000-wide one gives cardW = 400 and cardX = 300.
        int cardW = Math.min(400, field_22789 - 24);
        int cardX = (field_22789 - cardW) / 2;
        int cardY = headerH + 4;
        // This leaves 4 px gaps above and below: with height 240, header 33 and footer 33, cardY =
        // 37 and cardH = 166.
        int cardH = field_22790 - footerH - headerH - 8;
        // Screens with 40 px or less of room get no card at all.
        if (cardH > 40) {
            graphics.method_25296(cardX, cardY, cardX + cardW, cardY + cardH,
                    iwh$CARD, iwh$CARD_BOTTOM);
            int edge = iwh$CARD_BORDER;
            // Four 1 px rectangles trace the border inside the card's bounds, in the order top,
            // bottom, left, right.
            graphics.method_25294(cardX, cardY, cardX + cardW, cardY + 1, edge);
            graphics.method_25294(cardX, cardY + cardH - 1, cardX + cardW, cardY + cardH, edge);
            graphics.method_25294(cardX, cardY, cardX + 1, cardY + cardH, edge);
            graphics.method_25294(cardX + cardW - 1, cardY, cardX + cardW, cardY + cardH, edge);
        }
    }

    /** Skips the separator sprite drawn during render while the skin is active. */
    @Redirect(method = "method_25394",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/class_332;method_25290(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/class_2960;IIFFIIII)V"),
              require = 0)
    private void iwh$skipFooterSeparator(class_332 graphics, RenderPipeline pipeline, class_2960 texture,
                                         int x, int y, float u, float v, int w, int h, int texW, int texH) {
        // Only the inactive path replays the call; while active the texture is simply not drawn.
        if (!AppleSkin.isActive()) {
            graphics.method_25290(pipeline, texture, x, y, u, v, w, h, texW, texH);
        }
    }

    /**
     * Colours are built once. An alpha of 242 lets the particles show faintly through the card,
     * and the border's white at alpha 38 gives a faint hairline.
     */
    @Unique private static final int iwh$CANVAS_TOP = Ui.rgb(30, 33, 40);
    @Unique private static final int iwh$CANVAS_BOTTOM = Ui.rgb(14, 15, 19);
    @Unique private static final int iwh$CARD = Ui.argb(242, 41, 44, 54);
    @Unique private static final int iwh$CARD_BOTTOM = Ui.argb(242, 34, 37, 45);
    @Unique private static final int iwh$CARD_BORDER = Ui.argb(38, 255, 255, 255);
    @Unique private static final int iwh$PARTICLE = Ui.rgb(120, 170, 255);
}
