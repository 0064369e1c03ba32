/*
 * A toggle switch with a label on the left and the switch at the right edge. It stores no state of
 * its own. It reads the current value from a supplier and asks the consumer to set the opposite
 * value when pressed. Each frame, method_75752 eases the knob toward the supplied value, so the
 * knob moves only once the consumer has actually changed what the supplier returns.
 */
package com.daltevio.client.gui;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11907;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

/** Animated toggle switch with a leading label; the switch sits at the right edge. */
@Environment(EnvType.CLIENT)
public class LabeledSwitch extends class_4264 {

    private static final int SWITCH_W = 30, SWITCH_H = 16;

    private final BooleanSupplier state;
    private final Consumer<Boolean> onToggle;

    private final AnimTimer timer = new AnimTimer();
    private float knob, hoverAnim, appear, appearDelay;
    private float externalAlpha = 1f;

    public LabeledSwitch(int x, int y, int width, int height, String label,
                         BooleanSupplier state, Consumer<Boolean> onToggle) {
        super(x, y, width, height, class_2561.method_43470(label));
        this.state = state;
        this.onToggle = onToggle;
        // The knob starts at the current state, so an open screen doesn't animate every switch
        // into place.
        this.knob = state.getAsBoolean() ? 1f : 0f;
    }

    public LabeledSwitch withAppearDelay(float seconds) { this.appearDelay = seconds; return this; }
    public void setExternalAlpha(float alpha) { this.externalAlpha = Ui.clamp01(alpha); }

    /**
     * Pressing sends the negation of the current state. The switch redraws from the supplier, not
     * from this call.
     */
    @Override public void method_25306(class_11907 input) { onToggle.accept(!state.getAsBoolean()); }

    @Override protected void method_47399(class_6382 output) { method_37021(output); }

    @Override
    protected void method_75752(class_332 g, int mouseX, int mouseY, float partialTick) {
        float dt = timer.tick();
        // The switch fades in only once appearDelay seconds have passed since its timer started.
        appear = Ui.approach(appear, timer.elapsed() >= appearDelay ? 1f : 0f, 9f, dt);
        knob = Ui.approach(knob, state.getAsBoolean() ? 1f : 0f, 13f, dt);
        hoverAnim = Ui.approach(hoverAnim, method_25367() ? 1f : 0f, 14f, dt);
        float show = Ui.easeOut(appear) * externalAlpha;
        if (show <= 0.01f) return;

        int x = method_46426(), y = method_46427(), w = method_25368(), h = method_25364();

        g.method_51448().pushMatrix();
        g.method_51448().translate(0f, (1f - show) * 8f);

        class_327 font = class_310.method_1551().field_1772;
        int textColor = Ui.lerpColor(hoverAnim, Theme.textSecondary(), Theme.textPrimary());
        g.method_51439(font, method_25369(), x, y + (h - font.field_2000) / 2 + 1,
                Ui.withAlpha(textColor, show), false);

        float sx = x + w - SWITCH_W, sy = y + (h - SWITCH_H) / 2f;
        float radius = SWITCH_H * 0.5f;
        // When off, the track colour runs from the track colour to the hover colour with
        // hoverAnim. When on, it blends toward the accent as knob rises.
        int track = Ui.lerpColor(knob,
                Ui.lerpColor(hoverAnim, Theme.track(), Theme.btnSecondaryHover()),
                Theme.accent());
        if (knob > 0.02f) {
            Ui.glow(g, sx, sy, SWITCH_W, SWITCH_H, radius, 3, Theme.accentLight(), 0.26f * knob * show);
        }
        Ui.roundedRect(g, sx, sy, SWITCH_W, SWITCH_H, radius, Ui.withAlpha(track, show));
        // With SWITCH_H 16, the radius is 8 and the knob radius 5.5, leaving a 2.5 px margin.
        // Travel is 30 − 16 = 14, so the knob centre moves from sx + 8 to sx + 22.
        float knobR = radius - 2.5f;
        float travel = SWITCH_W - (knobR + 2.5f) * 2f;
        float knobCx = sx + 2.5f + knobR + Ui.easeOut(knob) * travel;
        float knobCy = sy + radius;
        Ui.dropShadow(g, knobCx - knobR, knobCy - knobR, knobR * 2, knobR * 2, knobR, 3, 1f,
                (0.16f + 0.08f * hoverAnim) * show);
        Ui.circle(g, knobCx, knobCy, knobR, Ui.withAlpha(Theme.thumb(), show));

        g.method_51448().popMatrix();
    }
}
