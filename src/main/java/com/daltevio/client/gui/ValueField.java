package com.daltevio.client.gui;

import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import org.lwjgl.glfw.GLFW;

/**
 * Pill-shaped numeric entry for a custom height value.
 * Enter or click-away commits an integer value through the supplied callback;
 * Escape restores the last committed text.
 *
 * <p>Hover/focus state is smoothed: the border lerps to the accent on focus
 * with a faint glow, and a hairline caret eases in on hover. Overall opacity
 * is driven from outside via {@link #setExternalAlpha}.
 */
@Environment(EnvType.CLIENT)
public class ValueField extends class_342 {

    private final IntConsumer onCommit;
    /** Frame timer driving the hover/focus animations. */
    private final AnimTimer timer = new AnimTimer();
    private float focusAnim;
    private float hoverAnim;
    /** Overall opacity; at or near 0 the field draws nothing. */
    private float externalAlpha = 1f;

    /** Last committed text, restored on Escape or an unparsable entry. */
    private String lastCommitted = "";

    public ValueField(class_327 font, int x, int y, int width, int height,
            int initialValue, IntConsumer onCommit) {
        super(font, x, y, width, height, class_2561.method_43470("Custom height"));
        this.onCommit = onCommit;
        this.method_1858(false);          // the Ui rounded pill is the field
        this.method_71503(false);
        this.method_71502(true);
        this.method_1880(6);
        // Empty text and a lone "-" pass this filter so partial typing is allowed. Both fail
        // parsing on commit and snap back.
        this.method_1890(s -> s.matches("-?\\d*"));
        setIntSilently(initialValue);
    }

    /** Overall opacity set by the owner, clamped to [0, 1]. */
    public void setExternalAlpha(float alpha) {
        this.externalAlpha = Ui.clamp01(alpha);
    }

    /** Sets the value without firing the commit callback; the visible text is
     *  left untouched while the field is focused. */
    public void setIntSilently(int v) {
        String s = Integer.toString(v);
        this.lastCommitted = s;
        // While focused, only lastCommitted changes, so the user's typing is not overwritten.
        // Escape will then restore the new value.
        if (!method_25370()) {
            this.method_1852(s);
        }
    }

    private void commit() {
        try {
            // A successful commit does not touch lastCommitted, which changes only through
            // setIntSilently. Anything parseInt rejects, including values outside the int range,
            // restores the text.
            onCommit.accept(Integer.parseInt(this.method_1882().trim()));
        } catch (NumberFormatException e) {
            this.method_1852(lastCommitted); // blank / lone "-": snap back
        }
    }

    @Override
    public boolean method_25404(class_11908 event) {
        if (event.comp_4795() == GLFW.GLFW_KEY_ENTER || event.comp_4795() == GLFW.GLFW_KEY_KP_ENTER) {
            // Losing focus commits; a field that has no focus commits here.
            if (!this.method_25370()) commit();
            this.method_25365(false);
            return true;
        }
        if (event.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            // The text is restored before focus is dropped, and losing focus commits, so the
            // restored text is what gets committed.
            this.method_1852(lastCommitted);
            this.method_25365(false);
            return true;
        }
        return super.method_25404(event);
    }

    @Override
    public void method_25365(boolean focused) {
        // The state is read before super changes it, so that only real focus transitions trigger
        // selectAll or commit.
        boolean was = this.method_25370();
        super.method_25365(focused);
        if (!was && focused) {
            selectAll();
        } else if (was && !focused) {
            commit();
        }
    }

    @Override
    public void method_25348(class_11909 event, boolean doubleClick) {
        super.method_25348(event, doubleClick);
        // This runs after super so it overrides any caret placement made by the click.
        selectAll(); // one-click replace (like the focus path)
    }

    private void selectAll() {
        method_1872(false);
        method_1884(0);
    }

    /** Draws the pill background, animated border, focus glow and hover caret,
     *  then the text vertically centred. */
    @Override
    public void method_48579(class_332 g, int mouseX, int mouseY, float partialTick) {
        // The animations are advanced before the alpha check, so they keep progressing while the
        // field is hidden.
        float dt = timer.tick();
        // At a rate of 14 per second, about 21% of the remaining gap closes per frame at 60 fps.
        focusAnim = Ui.approach(focusAnim, this.method_25370() ? 1f : 0f, 14f, dt);
        hoverAnim = Ui.approach(hoverAnim, (this.method_49606() || this.method_25370()) ? 1f : 0f, 14f, dt);
        float a = externalAlpha;
        if (a <= 0.01f) return; // fully faded out: draw nothing

        int x = method_46426();
        int y = method_46427();
        int w = method_25368();
        int h = method_25364();
        float radius = h / 2f;            // fully rounded
        int fill = Ui.lerpColor(hoverAnim, Theme.fieldBg(), Theme.btnSecondaryHover());
        // The pill extends 2 px beyond the widget bounds on every side, and the outlines below use
        // the same box.
        Ui.roundedRect(g, x - 2, y - 2, w + 4, h + 4, radius + 2f, Ui.withAlpha(fill, a));

        // ---- smoothed resting border: resting → hover, fading out as focus engages
        int restingBorder = Ui.lerpColor(hoverAnim, Theme.thumbBorder(), Theme.textTertiary());
        // The resting border fades out as focusAnim rises, so it crossfades with the accent ring
        // instead of stacking under it.
        Ui.roundedOutline(g, x - 2, y - 2, w + 4, h + 4, radius + 2f,
                Ui.withAlpha(restingBorder, (1f - focusAnim) * a), 1f);

        // ---- focus → accent ring + faint bloom ----
        if (focusAnim > 0.02f) {
            Ui.roundedOutline(g, x - 2, y - 2, w + 4, h + 4, radius + 2f,
                    Ui.withAlpha(Theme.accent(), 0.90f * focusAnim * a), 1.4f);
            Ui.glow(g, x - 2, y - 2, w + 4, h + 4, radius + 2f, 3, Theme.accentLight(), 0.28f * focusAnim * a);
        }

        // ---- lone hairline caret on hover (a single tick, not a
        //      full second border) — the "editable field" signal ----
        if (hoverAnim > 0.02f && !this.method_25370()) {
            float caretX = x + w - 1f;
            Ui.roundedRect(g, caretX, y + 1f, 1f, h - 2f, 0.5f,
                    Ui.withAlpha(Theme.accent(), 0.55f * hoverAnim * a));
        }

        // Primary ink while focused, accent otherwise.
        method_1868(Ui.withAlpha(method_25370() ? Theme.textPrimary() : Theme.accent(), a));
        g.method_51448().pushMatrix();
        g.method_51448().translate(0, (h - 8) / 2f); // text row is 8 px tall regardless of the field height
        super.method_48579(g, mouseX, mouseY, partialTick);
        g.method_51448().popMatrix();
    }
}
