/*
 * A two-sided switch that both changes and shows the global Theme mode. Pressing it flips
 * Theme.setDark and reports the new value to onToggle. It keeps no mode of its own, so the knob
 * also follows changes made elsewhere. Each render advances the knob and hover values, then draws
 * the track, faint sun and moon icons at the two ends, a shadowed knob, and a glyph on the knob
 * that swaps from sun to moon at the halfway point.
 */
package com.daltevio.client.gui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11907;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

/** Pill switch with a sun side and a moon side; picks/shows light vs dark mode. */
@Environment(EnvType.CLIENT)
public class ThemeToggle extends class_4264 {

    private final Consumer<Boolean> onToggle;

    private final AnimTimer timer = new AnimTimer();
    private float knob;
    private float hoverAnim;
    private float externalAlpha = 1f;

    public ThemeToggle(final int x, final int y, final int width, final int height,
                       final Consumer<Boolean> onToggle) {
        super(x, y, width, height, class_2561.method_43470("Appearance"));
        this.onToggle = onToggle;
        // Starting the knob at the current mode means it does not slide when the control first
        // appears.
        this.knob = Theme.isDark() ? 1f : 0f;
    }

    public void setExternalAlpha(final float alpha) {
        this.externalAlpha = Ui.clamp01(alpha);
    }

    @Override
    public void method_25306(final class_11907 input) {
        // This only sets the target mode and passes it to the callback. The colors themselves
        // change through Theme.tick.
        final boolean next = !Theme.isDark();
        Theme.setDark(next);
        onToggle.accept(next);
    }

    @Override
    protected void method_47399(final class_6382 output) {
        this.method_37021(output);
    }

    @Override
    protected void method_75752(final class_332 g, final int mouseX, final int mouseY, final float partialTick) {
        final float dt = timer.tick();
        knob = Ui.approach(knob, Theme.isDark() ? 1f : 0f, 13f, dt);
        hoverAnim = Ui.approach(hoverAnim, this.method_25367() ? 1f : 0f, 14f, dt);

        // The animations above run even when the control is hidden, so the knob is already in
        // place when it fades back in.
        final float a = externalAlpha;
        if (a <= 0.01f) return;

        final int x = this.method_46426();
        final int y = this.method_46427();
        final int w = this.method_25368();
        final int h = this.method_25364();
        final float radius = h / 2f;

        final int trackColor = Ui.lerpColor(hoverAnim, Theme.track(), Theme.btnSecondaryHover());
        Ui.roundedRect(g, x, y, w, h, radius, Ui.withAlpha(trackColor, a));

        final float iconR = h * 0.24f;
        final float inset = h * 0.5f;
        // Sun (light side) and moon (dark side) cross-fade with the knob.
        drawSun(g, x + inset, y + h / 2f, iconR, Ui.withAlpha(Theme.warn(), (1f - knob) * 0.35f * a));
        drawMoon(g, x + w - inset, y + h / 2f, iconR, Ui.withAlpha(Theme.accentLight(), knob * 0.35f * a), trackColor, a);

        final float knobR = h / 2f - 2.5f;
        // travel equals w - h. Worked for w = 44 and h = 20: knobR = 7.5 and travel = 24, so the
        // knob centre runs from x + 10 to x + 34.
        final float travel = w - 2f * (knobR + 2.5f);
        final float knobCx = x + 2.5f + knobR + Ui.easeOut(knob) * travel;
        final float knobCy = y + h / 2f;
        Ui.dropShadow(g, knobCx - knobR, knobCy - knobR, knobR * 2f, knobR * 2f, knobR, 3, 1f,
            (0.16f + 0.08f * hoverAnim) * a);
        Ui.circle(g, knobCx, knobCy, knobR, Ui.withAlpha(Theme.thumb(), a));

        // The knob carries the current mode's glyph.
        final int glyph = Ui.lerpColor(knob, Theme.warn(), Theme.accent());
        // The sun glyph fades out over knob 0 to 0.5 and the moon fades in over 0.5 to 1. At knob
        // 0.25 the sun has half alpha, and at exactly 0.5 neither glyph is visible.
        if (knob < 0.5f) {
            drawSun(g, knobCx, knobCy, knobR * 0.48f, Ui.withAlpha(glyph, (1f - knob * 2f) * a));
        } else {
            drawMoon(g, knobCx, knobCy, knobR * 0.52f, Ui.withAlpha(glyph, (knob - 0.5f) * 2f * a), Theme.thumb(), a);
        }
    }

    private static void drawSun(final class_332 g, final float cx, final float cy, final float r, final int color) {
        // The top byte of the packed color is its alpha, so a fully transparent icon is skipped.
        if (color >>> 24 == 0) return;
        Ui.circle(g, cx, cy, r, color);
        final float rayR = Math.max(0.5f, r * 0.22f);
        final float dist = r * 1.75f;
        // Eight rays are placed at 45-degree steps on a ring 1.75 r out. The ray radius is floored
        // at 0.5 so that small suns still show rays.
        for (int i = 0; i < 8; i++) {
            final double ang = i * Math.PI / 4;
            Ui.circle(g, cx + (float) Math.cos(ang) * dist, cy + (float) Math.sin(ang) * dist, rayR, color);
        }
    }

    private static void drawMoon(final class_332 g, final float cx, final float cy, final float r,
                                 final int color, final int behind, final float alpha) {
        if (color >>> 24 == 0) return;
        Ui.circle(g, cx, cy, r, color);
        // The crescent comes from overdrawing an offset circle in the color behind the moon.
        // behind must match what lies under it, which is trackColor or the thumb color, or the
        // cut-out shows as a disc.
        Ui.circle(g, cx + r * 0.55f, cy - r * 0.35f, r * 0.92f, Ui.withAlpha(behind, alpha));
    }
}
