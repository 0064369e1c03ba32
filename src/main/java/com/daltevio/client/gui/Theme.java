/*
 * Supplies widget colors from a static light/dark state shared by all callers. setDark only
 * changes the target. tick, called with a frame delta, moves blend toward that target, and snap
 * jumps straight to it. Most getters mix a light and a dark value by the current blend on each
 * call, so callers must read colors every frame rather than cache them if they are to see a
 * transition. textOnAccent, rippleLight and the ENTRY_ constants ignore the blend.
 */
package com.daltevio.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Light and dark palettes. {@link #isDark()} is the target state;
 * {@link #blend()} animates toward it so every color transitions smoothly.
 */
@Environment(EnvType.CLIENT)
public final class Theme {

    /**
     * Target mode. It is false, meaning light, until setDark is called.
     */
    private static boolean dark;
    /**
     * Mix factor between the light and dark values. It starts at 0, which matches the default
     * light target.
     */
    private static float blend;

    private Theme() {}

    public static void setDark(final boolean value) {
        dark = value;
    }

    public static boolean isDark() {
        return dark;
    }

    /** Advance the light/dark blend toward the target. */
    public static void tick(final float dt) {
        // Uses rate 9 with the frame delta. Without regular calls, the colors stay where they are
        // even after setDark.
        blend = Ui.approach(blend, dark ? 1f : 0f, 9f, dt);
    }

    /** Jump straight to the target with no animation. */
    public static void snap() {
        // After setDark, calling this makes every blended getter return the target palette on its
        // next call, with no transition.
        blend = dark ? 1f : 0f;
    }

    public static float blend() {
        return blend;
    }

    /**
     * The first argument is the light value and the second the dark one, and blend decides the
     * mix. At 0.5, canvasTop falls between (247, 248, 250) and (24, 26, 32).
     */
    private static int c(final int light, final int night) {
        return Ui.lerpColor(blend, light, night);
    }

    // --- Canvas / card ----------------------------------------------------

    public static int canvasTop() { return c(Ui.rgb(247, 248, 250), Ui.rgb(24, 26, 32)); }
    public static int canvasBottom() { return c(Ui.rgb(228, 231, 238), Ui.rgb(13, 14, 18)); }
    public static int card() { return c(Ui.rgb(255, 255, 255), Ui.rgb(31, 34, 41)); }
    /**
     * Borders use low alpha so they tint whatever is behind them: black at 20 of 255 in light
     * mode, white at 30 in dark mode.
     */
    public static int cardBorder() { return c(Ui.argb(20, 0, 0, 0), Ui.argb(30, 255, 255, 255)); }

    // --- Text -------------------------------------------------------------

    public static int textPrimary() { return c(Ui.rgb(29, 29, 31), Ui.rgb(242, 243, 246)); }
    public static int textSecondary() { return c(Ui.rgb(110, 110, 115), Ui.rgb(160, 164, 175)); }
    public static int textTertiary() { return c(Ui.rgb(161, 161, 166), Ui.rgb(112, 117, 128)); }
    /**
     * Fixed white, because it is drawn on the accent fill in both modes.
     */
    public static int textOnAccent() { return Ui.rgb(255, 255, 255); }

    // --- Accent -----------------------------------------------------------

    public static int accent() { return c(Ui.rgb(0, 113, 227), Ui.rgb(76, 157, 255)); }
    public static int accentLight() { return c(Ui.rgb(64, 156, 255), Ui.rgb(127, 187, 255)); }
    public static int accentPressed() { return c(Ui.rgb(0, 88, 186), Ui.rgb(47, 127, 224)); }
    public static int ok() { return c(Ui.rgb(35, 168, 96), Ui.rgb(64, 200, 126)); }
    public static int warn() { return c(Ui.rgb(230, 152, 20), Ui.rgb(245, 176, 60)); }
    public static int danger() { return c(Ui.rgb(224, 62, 62), Ui.rgb(255, 100, 100)); }

    // --- Surfaces / controls ---------------------------------------------

    public static int track() { return c(Ui.rgb(226, 228, 234), Ui.rgb(46, 50, 58)); }
    public static int thumb() { return c(Ui.rgb(255, 255, 255), Ui.rgb(238, 240, 244)); }
    public static int thumbBorder() { return c(Ui.argb(38, 0, 0, 0), Ui.argb(60, 0, 0, 0)); }
    public static int hairline() { return c(Ui.argb(20, 0, 0, 0), Ui.argb(22, 255, 255, 255)); }
    public static int fieldBg() { return c(Ui.rgb(244, 245, 248), Ui.rgb(38, 42, 49)); }
    public static int btnSecondary() { return c(Ui.rgb(233, 234, 239), Ui.rgb(46, 50, 58)); }
    public static int btnSecondaryHover() { return c(Ui.rgb(221, 223, 230), Ui.rgb(58, 63, 73)); }

    // --- Effects ----------------------------------------------------------

    public static int rippleLight() { return Ui.argb(70, 255, 255, 255); }
    public static int rippleDark() { return c(Ui.argb(38, 0, 0, 0), Ui.argb(46, 255, 255, 255)); }
    public static int particle() { return c(Ui.rgb(0, 113, 227), Ui.rgb(120, 180, 255)); }

    // --- Entry assembly ---------------------------------------------------
    // Fixed light-on-dark colors that do not follow the light/dark blend.

    public static final int ENTRY_BG = Ui.rgb(54, 57, 66);
    public static final int ENTRY_BG_HOVER = Ui.rgb(70, 75, 88);
    public static final int ENTRY_BORDER = Ui.argb(70, 255, 255, 255);
    public static final int ENTRY_TEXT = Ui.rgb(232, 234, 240);
    public static final int ENTRY_TEXT_DIM = Ui.rgb(150, 155, 168);
    public static final int ENTRY_ACCENT = Ui.rgb(0, 113, 227);
    public static final int ENTRY_ACCENT_LIGHT = Ui.rgb(64, 156, 255);
}
