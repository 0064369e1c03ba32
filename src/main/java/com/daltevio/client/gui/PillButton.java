/*
 * A rounded pill button in a primary style (accent fill with glow and shadow) or a secondary
 * style, running a callback when pressed. method_25306 starts the press animation and runs the
 * action. method_25348 adds a ripple and then defers to the base click handling. Each frame,
 * method_75752 eases the appear, hover and press values, returns early while nearly invisible, and
 * otherwise draws the button scaled about its centre and slid into place.
 */
package com.daltevio.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11907;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

/** Pill button — primary (accent fill with glow and shadow) or secondary. Hover and
 *  press scale the button; clicks leave ripples. */
@Environment(EnvType.CLIENT)
public class PillButton extends class_4264 {

    private final Runnable action;
    private final boolean primary;
    private final AnimTimer timer = new AnimTimer();
    private final RippleStack ripples = new RippleStack();

    private float hoverAnim, pressAnim, appear, appearDelay;
    private float externalAlpha = 1f;

    public PillButton(int x, int y, int width, int height, class_2561 message, boolean primary, Runnable action) {
        super(x, y, width, height, message);
        this.action = action;
        this.primary = primary;
    }

    public PillButton withAppearDelay(float seconds) { this.appearDelay = seconds; return this; }
    public void setExternalAlpha(float alpha) { this.externalAlpha = Ui.clamp01(alpha); }

    @Override public void method_25306(class_11907 input) {
        // Set to 1 on press and eased back to 0 while rendering, which gives a short squeeze.
        pressAnim = 1f;
        action.run();
    }

    @Override
    public void method_25348(class_11909 event, boolean doubleClick) {
        ripples.push((float) event.comp_4798(), (float) event.comp_4799(), method_25368() * 1.1f);
        super.method_25348(event, doubleClick);
    }

    @Override protected void method_47399(class_6382 output) { method_37021(output); }

    @Override
    protected void method_75752(class_332 g, int mouseX, int mouseY, float partialTick) {
        float dt = timer.tick();
        ripples.tick(dt);
        appear = Ui.approach(appear, timer.elapsed() >= appearDelay ? 1f : 0f, 9f, dt);
        hoverAnim = Ui.approach(hoverAnim, method_25367() ? 1f : 0f, 14f, dt);
        pressAnim = Ui.approach(pressAnim, 0f, 9f, dt);
        float show = Ui.easeOut(appear) * externalAlpha;
        // Returns before pushMatrix, so an invisible button leaves the matrix stack untouched.
        if (show <= 0.01f) return;

        int x = method_46426(), y = method_46427(), w = method_25368(), h = method_25364();
        // A radius of half the height makes both ends fully round.
        float radius = h / 2f;

        // Hover grows the button by 2% and a fresh press shrinks it by 3.5%. Hovered and just
        // pressed, the scale is 0.985.
        float scale = 1f + 0.020f * hoverAnim - 0.035f * pressAnim;
        float cx = x + w / 2f, cy = y + h / 2f;
        g.method_51448().pushMatrix();
        g.method_51448().translate(cx, cy);
        g.method_51448().scale(scale, scale);
        // This last translate both undoes the centring and adds the appear slide, so the button
        // drops into place from up to 10 px below. Because it comes after scale, the offset is
        // scaled too.
        g.method_51448().translate(-cx, -cy + (1f - show) * 10f);

        int fill, textColor, rippleColor;
        if (primary) {
            fill = Ui.lerpColor(hoverAnim, Theme.accent(), Theme.accentPressed());
            textColor = Theme.textOnAccent();
            rippleColor = Theme.rippleLight();
            // Only the primary style gets the glow and drop shadow, drawn before the fill so they
            // sit underneath it.
            Ui.glow(g, x, y, w, h, radius, 5, Theme.accentLight(), 0.30f * hoverAnim * show);
            Ui.dropShadow(g, x, y, w, h, radius, 4, 1f, (0.16f + 0.08f * hoverAnim) * show);
        } else {
            fill = Ui.lerpColor(hoverAnim, Theme.btnSecondary(), Theme.btnSecondaryHover());
            textColor = Theme.textPrimary();
            rippleColor = Theme.rippleDark();
        }
        Ui.roundedRect(g, x, y, w, h, radius, Ui.withAlpha(fill, show));
        ripples.render(g, x, y, w, h, rippleColor, show);

        class_327 font = class_310.method_1551().field_1772;
        class_2561 msg = method_25369();
        int tw = font.method_27525(msg);
        // Centres the label in the button using its measured width, with integer division.
        int tx = x + (w - tw) / 2;
        int ty = y + (h - font.field_2000) / 2 + 1;
        g.method_51439(font, msg, tx, ty, Ui.withAlpha(textColor, show), false);

        g.method_51448().popMatrix();
    }
}
