/*
 * A wide entry button that runs a callback when pressed and shows the current world height range
 * from WorldHeightConfig. The config is read on every frame, so the range stays current.
 * method_25306 starts the press animation and runs the action. method_25348 adds a ripple before
 * the base click handling. method_75752 eases hover and press each frame, scales the whole button
 * about its centre and draws the background, accent bar, label, range and chevron.
 */
package com.daltevio.client.gui;

import com.daltevio.config.WorldHeightConfig;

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

/** Styled entry button for the Increased World Height settings. Hover glow/lift, press
 *  scale and ripples; shows the current height range next to a chevron. */
@Environment(EnvType.CLIENT)
public class HeightEntryButton extends class_4264 {

    private static final String LABEL = "Increased World Height";

    private final Runnable action;
    private final AnimTimer timer = new AnimTimer();
    private final RippleStack ripples = new RippleStack();
    private float hoverAnim, pressAnim;

    public HeightEntryButton(int x, int y, int width, int height, Runnable action) {
        super(x, y, width, height, class_2561.method_43470(LABEL));
        this.action = action;
    }

    @Override
    public void method_25306(class_11907 input) {
        // pressAnim jumps to 1 here, and the render loop eases it back to 0 at rate 9, which gives
        // a brief shrink.
        pressAnim = 1f;
        action.run();
    }

    @Override
    public void method_25348(class_11909 event, boolean doubleClick) {
        ripples.push((float) event.comp_4798(), (float) event.comp_4799(), method_25368() * 0.8f);
        super.method_25348(event, doubleClick);
    }

    @Override
    protected void method_47399(class_6382 output) {
        method_37021(output);
    }

    @Override
    protected void method_75752(class_332 g, int mouseX, int mouseY, float partialTick) {
        float dt = timer.tick();
        ripples.tick(dt);
        hoverAnim = Ui.approach(hoverAnim, method_25367() ? 1f : 0f, 14f, dt);
        pressAnim = Ui.approach(pressAnim, 0f, 9f, dt);

        int x = method_46426(), y = method_46427(), w = method_25368(), h = method_25364();
        float radius = 5f;

        // Hover grows the button by 1.2% and a fresh press shrinks it by 2%. Hovered and just
        // pressed, the scale is 1 + 0.012 − 0.020 = 0.992.
        float scale = 1f + 0.012f * hoverAnim - 0.020f * pressAnim;
        float cx = x + w / 2f, cy = y + h / 2f;
        // The button is translated to its centre, scaled, then translated back, so it scales about
        // its own middle instead of the top-left corner.
        g.method_51448().pushMatrix();
        g.method_51448().translate(cx, cy);
        g.method_51448().scale(scale, scale);
        g.method_51448().translate(-cx, -cy);

        Ui.glow(g, x, y, w, h, radius, 4, Theme.ENTRY_ACCENT_LIGHT, 0.34f * hoverAnim);
        Ui.roundedRect(g, x, y, w, h, radius, Ui.lerpColor(hoverAnim, Theme.ENTRY_BG, Theme.ENTRY_BG_HOVER));
        Ui.roundedOutline(g, x, y, w, h, radius, Ui.withAlpha(Theme.ENTRY_BORDER, 0.35f + 0.65f * hoverAnim));
        // A thin vertical accent bar, inset 4 px from the top, bottom and left edge, with the
        // label starting at x + 13 to clear it.
        Ui.roundedRect(g, x + 4f, y + 4f, 2.5f, h - 8f, 1.25f,
                Ui.lerpColor(hoverAnim, Theme.ENTRY_ACCENT, Theme.ENTRY_ACCENT_LIGHT));

        ripples.render(g, x, y, w, h, Theme.rippleLight(), 1f);

        class_327 font = class_310.method_1551().field_1772;
        // Vertically centres the text in the button, plus 1 px.
        int textY = y + (h - font.field_2000) / 2 + 1;
        g.method_51439(font, class_2561.method_43470(LABEL), x + 13, textY, Theme.ENTRY_TEXT, false);

        WorldHeightConfig cfg = WorldHeightConfig.get();
        String range = String.format("%,d \u2192 %,d", cfg.getMinY(), cfg.getMaxY());
        String chevron = "\u203A";
        float slide = Ui.easeOut(hoverAnim) * 3f;
        // Layout runs from the right edge leftward. The chevron ends 11 px inside the right edge
        // and slides up to 3 px right on hover.
        int chevronX = Math.round(x + w - 11 - font.method_1727(chevron) + slide);
        g.method_51439(font, class_2561.method_43470(chevron), chevronX, textY,
                Ui.lerpColor(hoverAnim, Theme.ENTRY_TEXT_DIM, Theme.ENTRY_ACCENT_LIGHT), false);
        // The range text ends 7 px left of wherever the chevron lands, so it shifts along with the
        // chevron.
        int rangeX = chevronX - 7 - font.method_1727(range);
        g.method_51439(font, class_2561.method_43470(range), rangeX, textY,
                Ui.lerpColor(hoverAnim, Theme.ENTRY_TEXT_DIM, Theme.ENTRY_TEXT), false);

        g.method_51448().popMatrix();
    }
}
