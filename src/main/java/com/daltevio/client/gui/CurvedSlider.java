/*
 * A value slider that keeps an integer between a minimum and maximum, snapped to a step, and
 * reports each change to a callback. Mouse input is turned into a 0–1 fraction in field_22753;
 * method_25344 converts that fraction to a snapped integer and fires onChanged. method_25346
 * rebuilds the message from the integer. Each frame, method_48579 eases the animation fields,
 * springs the knob toward the stored fraction and draws the label row, track, fill, ripples and
 * knob. setRange and setIntValue re-derive the fraction from the integer so both stay in step.
 */
package com.daltevio.client.gui;

import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_357;

/** Slider with a spring-animated knob, click ripples, and a label plus numeric readout
 *  drawn above the track. */
@Environment(EnvType.CLIENT)
public class CurvedSlider extends class_357 {

    /**
     * Pixel sizes: the track is 5 tall, and the knob radius is 7.5, growing by up to 2 on hover or
     * drag.
     */
    private static final float TRACK_H = 5f, KNOB_BASE_R = 7.5f, KNOB_GROW = 2f;

    private final String label;
    private final IntConsumer onChanged;
    private String unit = "";
    private int minValue;
    private int maxValue;
    private final int stepValue;
    private int intValue;

    private final AnimTimer timer = new AnimTimer();
    private final RippleStack ripples = new RippleStack();

    private float knobAnim, displayValue;
    /**
     * The knob's spring velocity sits in a one-element array that is passed to Ui.springStep along
     * with the position, so it carries over from one frame to the next.
     */
    private final float[] knobVelocity = new float[1];

    private float hoverAnim, dragAnim;
    private float appear, appearDelay;
    private float externalAlpha = 1f;
    private boolean dragging;
    private boolean showValueText = true;

    public CurvedSlider(int x, int y, int width, int height, String label,
                        int min, int max, int step, int initial, IntConsumer onChanged) {
        super(x, y, width, height, class_2561.method_43473(), 0);
        this.label = label;
        this.minValue = min;
        // The range is kept at least one step wide: min 10, max 5, step 5 gives a max of 15.
        this.maxValue = Math.max(min + step, max);
        this.stepValue = Math.max(1, step);
        this.onChanged = onChanged;
        // The initial value is clamped into range but not snapped to the step.
        this.intValue = class_3532.method_15340(initial, minValue, maxValue);
        this.field_22753 = normFromInt(intValue);
        this.knobAnim = (float) this.field_22753;
        this.displayValue = intValue;
        method_25346();
    }

    public CurvedSlider unit(String unit) { this.unit = unit; method_25346(); return this; }
    /** Hides the numeric readout drawn at the right end of the label row. */
    public CurvedSlider hideValueText() { this.showValueText = false; return this; }

    public int getIntValue() { return intValue; }
    public void setAppearDelay(float seconds) { this.appearDelay = seconds; }
    public void setExternalAlpha(float alpha) { this.externalAlpha = Ui.clamp01(alpha); }

    public void setRange(int min, int max) {
        this.minValue = min;
        this.maxValue = Math.max(min + stepValue, max);
        // The current value is clamped into the new range, snapped, and then the fraction is
        // recomputed. Without that last step the knob would keep pointing at a position from the
        // old range.
        this.intValue = snap(class_3532.method_15340(intValue, minValue, maxValue));
        this.field_22753 = normFromInt(intValue);
        method_25346();
    }

    public void setIntValue(int v) {
        intValue = snap(class_3532.method_15340(v, minValue, maxValue));
        field_22753 = normFromInt(intValue);
        method_25346();
    }

    /**
     * Rounds to the nearest step counted from minValue. With min 0 and step 5, a raw 12 gives 12/5
     * = 2.4, which rounds to 2, giving 10. A raw 13 gives 2.6, giving 15. The result is clamped
     * again because rounding up can pass maxValue.
     */
    private int snap(int raw) {
        int offset = raw - minValue;
        int snapped = minValue + Math.round((float) offset / stepValue) * stepValue;
        return class_3532.method_15340(snapped, minValue, maxValue);
    }

    /**
     * Maps a fraction to a snapped integer. With min 0, max 100 and step 5, n = 0.43 gives a raw
     * 43, which snaps to 45. A fraction outside 0–1 still ends up in range because snap clamps.
     */
    private int intFromNorm(double n) {
        int range = maxValue - minValue;
        if (range <= 0) return minValue;
        int raw = minValue + (int) Math.round(n * range);
        return snap(raw);
    }
    /**
     * The inverse of intFromNorm: 45 in 0..100 gives 0.45. An empty range gives 0 rather than
     * dividing by zero.
     */
    private double normFromInt(int iv) {
        int range = maxValue - minValue;
        return range <= 0 ? 0.0 : (double) (iv - minValue) / range;
    }
    private String valueText() { return String.format("%,d", intValue) + unit; }
    /**
     * The readout uses the eased displayValue, so it counts toward the new number instead of
     * jumping. Grouping separators follow the default locale, for example 1234 → "1,234".
     */
    private String displayText() { return String.format("%,d", Math.round(displayValue)) + unit; }

    @Override protected void method_25344() {
        // The callback fires only when the snapped integer changes, so moving the mouse within one
        // step sends nothing.
        int nv = intFromNorm(this.field_22753);
        if (nv != intValue) {
            intValue = nv;
            if (onChanged != null) onChanged.accept(intValue);
        }
    }
    @Override protected void method_25346() { this.method_25355(class_2561.method_43470(label + ": " + valueText())); }

    /**
     * The knob centre can move over the width minus one knob diameter. At w = 200, travel is 185,
     * so the centre runs from x + 7.5 to x + 192.5.
     */
    private float travel() { return method_25368() - KNOB_BASE_R * 2f; }

    private void setValueFromMouseX(double mouseX) {
        // Measures from the knob's leftmost centre: mouseX = x + 7.5 gives 0 and x + 192.5 gives 1
        // at w = 200.
        double n = (mouseX - (method_46426() + KNOB_BASE_R)) / travel();
        this.method_25347(n);
    }

    @Override
    public void method_25348(class_11909 event, boolean doubleClick) {
        // A click both starts a drag (which drives the halo animation) and jumps the value to the
        // clicked point.
        dragging = true;
        ripples.push((float) event.comp_4798(), (float) event.comp_4799(), method_25368() * 0.5f);
        setValueFromMouseX(event.comp_4798());
    }

    @Override
    protected void method_25349(class_11909 event, double dragX, double dragY) {
        setValueFromMouseX(event.comp_4798());
    }

    @Override public void method_25357(class_11909 event) { dragging = false; super.method_25357(event); }

    @Override
    public void method_48579(class_332 g, int mouseX, int mouseY, float partialTick) {
        float dt = timer.tick();
        ripples.tick(dt);
        appear = Ui.approach(appear, timer.elapsed() >= appearDelay ? 1f : 0f, 9f, dt);
        hoverAnim = Ui.approach(hoverAnim, method_25367() ? 1f : 0f, 14f, dt);
        dragAnim = Ui.approach(dragAnim, dragging ? 1f : 0f, 16f, dt);
        // The knob springs toward the stored fraction, not the snapped integer. While dragging,
        // the knob follows the mouse smoothly and only the readout moves in steps.
        knobAnim = Ui.springStep(knobAnim, knobVelocity, (float) this.field_22753, 420f, 30f, dt);
        displayValue = Ui.approach(displayValue, intValue, 22f, dt);
        float show = Ui.easeOut(appear) * externalAlpha;
        // This returns before pushMatrix, so a hidden slider leaves the matrix stack untouched.
        if (show <= 0.01f) return;

        g.method_51448().pushMatrix();
        // The whole widget slides up by as much as 12 px while it fades in.
        g.method_51448().translate(0f, (1f - show) * 12f);

        int x = method_46426(), w = method_25368();
        class_327 font = class_310.method_1551().field_1772;
        g.method_51439(font, class_2561.method_43470(label), x, method_46427(), Ui.withAlpha(Theme.textPrimary(), show), false);
        if (showValueText) {
            String vt = displayText();
            g.method_51439(font, class_2561.method_43470(vt), x + w - font.method_1727(vt), method_46427(),
                    Ui.withAlpha(Theme.accent(), show), false);
        }

        // The track sits 3 px above the widget's bottom edge, with the label row at the top.
        float trackY = method_46427() + method_25364() - TRACK_H - 3f;
        float trackRadius = TRACK_H * 0.5f;
        Ui.roundedRect(g, x, trackY, w, TRACK_H, trackRadius, Ui.withAlpha(Theme.track(), show));

        float knobR = KNOB_BASE_R + KNOB_GROW * Math.max(hoverAnim, dragAnim);
        float knobCx = x + KNOB_BASE_R + knobAnim * travel();
        float knobCy = trackY + TRACK_H * 0.5f;
        float fillW = knobCx - x;
        // The fill is skipped until it is wider than the corner radius. The light layer covers up
        // to the knob, and the accent layer covers 62% of that.
        if (fillW > trackRadius) {
            Ui.roundedRect(g, x, trackY, fillW, TRACK_H, trackRadius, Ui.withAlpha(Theme.accentLight(), show));
            Ui.roundedRect(g, x, trackY, fillW * 0.62f, TRACK_H, trackRadius, Ui.withAlpha(Theme.accent(), show));
        }

        ripples.render(g, x, (int) trackY - 6, w, (int) TRACK_H + 12, Theme.rippleDark(), show);

        // The halo grows by up to 7 px beyond the knob and is drawn only while a drag is fading in
        // or out.
        if (dragAnim > 0.01f) {
            Ui.circle(g, knobCx, knobCy, knobR + 7f * dragAnim, Ui.withAlpha(Theme.accent(), 0.14f * dragAnim * show));
        }
        Ui.dropShadow(g, knobCx - knobR, knobCy - knobR, knobR * 2, knobR * 2, knobR, 3, 1f,
                (0.14f + 0.10f * hoverAnim) * show);
        Ui.circle(g, knobCx, knobCy, knobR, Ui.withAlpha(Theme.thumb(), show));
        Ui.ring(g, knobCx, knobCy, knobR, 1f, Ui.withAlpha(Theme.thumbBorder(), show));
        float dot = 2f + 1.2f * dragAnim;
        Ui.circle(g, knobCx, knobCy, dot, Ui.withAlpha(Theme.accent(), (0.35f + 0.65f * dragAnim) * show));

        g.method_51448().popMatrix();
    }
}
