/*
 * A rounded, pill-shaped preset button whose look is driven by four animation values that are
 * advanced once per render: appear (the staggered intro), hoverAnim, selectAnim and pressAnim.
 * Selection is not stored here. The BooleanSupplier is read every frame, so the chip follows
 * whatever state onSelect changes elsewhere. method_25306 runs onSelect and sets pressAnim to 1,
 * and the render pass eases it back to 0, which gives a brief shrink.
 */
package com.daltevio.client.gui;

import java.util.function.BooleanSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11907;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

/**
 * A pill preset button that smoothly morphs between an unselected (secondary) state
 * and a selected (accent-filled) state. Also gives hover brightening, a press scale,
 * and a staggered intro.
 */
@Environment(EnvType.CLIENT)
public class PresetChip extends class_4264 {

    private final Runnable onSelect;
    private final BooleanSupplier selected;

    private final AnimTimer timer = new AnimTimer();
    private float hoverAnim;
    private float selectAnim; // 0 = secondary, 1 = accent
    private float pressAnim;
    private float appear;
    private float appearDelay;
    private float externalAlpha = 1f;

    public PresetChip(final int x, final int y, final int width, final int height,
                      final String label, final Runnable onSelect, final BooleanSupplier selected) {
        super(x, y, width, height, class_2561.method_43470(label));
        this.onSelect = onSelect;
        this.selected = selected;
        // Seeding selectAnim from the supplier makes a chip that starts selected show the accent
        // fill at once, instead of fading in from the secondary color.
        this.selectAnim = selected.getAsBoolean() ? 1f : 0f;
    }

    /**
     * Returns this so a delay can be chained onto construction. The chip's appear target stays 0
     * until timer.elapsed() reaches this many seconds.
     */
    public PresetChip withAppearDelay(final float seconds) {
        this.appearDelay = seconds;
        return this;
    }

    public void setExternalAlpha(final float alpha) {
        this.externalAlpha = Ui.clamp01(alpha);
    }

    @Override
    public void method_25306(final class_11907 input) {
        pressAnim = 1f;
        onSelect.run();
    }

    @Override
    protected void method_47399(final class_6382 output) {
        this.method_37021(output);
    }

    @Override
    protected void method_75752(final class_332 g, final int mouseX, final int mouseY, final float partialTick) {
        final float dt = timer.tick();
        // All four values are advanced before the visibility check below, so a hidden chip still
        // finishes its transitions and does not jump when it is shown.
        appear = Ui.approach(appear, timer.elapsed() >= appearDelay ? 1f : 0f, 9f, dt);
        hoverAnim = Ui.approach(hoverAnim, this.method_25367() ? 1f : 0f, 14f, dt);
        selectAnim = Ui.approach(selectAnim, selected.getAsBoolean() ? 1f : 0f, 13f, dt);
        pressAnim = Ui.approach(pressAnim, 0f, 9f, dt);

        final float show = Ui.easeOut(appear) * externalAlpha;
        if (show <= 0.01f) return;

        final int x = this.method_46426();
        final int y = this.method_46427();
        final int w = this.method_25368();
        final int h = this.method_25364();
        final float radius = h / 2f;
        // Worked: full hover with no press gives 1.03, a fresh press without hover gives 0.95, and
        // both together give 0.98.
        final float scale = 1f + 0.03f * hoverAnim - 0.05f * pressAnim;
        final float cx = x + w / 2f;
        final float cy = y + h / 2f;

        g.method_51448().pushMatrix();
        g.method_51448().translate(cx, cy);
        g.method_51448().scale(scale, scale);
        // Scaling about the centre keeps the pill in place. The extra (1 - show) * 6 slides it
        // down while it appears, for example 3 px at show 0.5.
        g.method_51448().translate(-cx, -cy + (1f - show) * 6f);

        final int idle = Ui.lerpColor(hoverAnim, Theme.fieldBg(), Theme.btnSecondaryHover());
        // The blend has two stages: hover first picks between the field and hover greys, then
        // selection mixes that result toward the accent.
        final int fill = Ui.lerpColor(selectAnim, idle, Theme.accent());
        if (selectAnim > 0.02f) {
            Ui.glow(g, x, y, w, h, radius, 3, Theme.accentLight(), 0.25f * selectAnim * show);
        }
        Ui.roundedRect(g, x, y, w, h, radius, Ui.withAlpha(fill, show));

        final int text = Ui.lerpColor(selectAnim,
            Ui.lerpColor(hoverAnim, Theme.textSecondary(), Theme.textPrimary()),
            Theme.textOnAccent());
        final class_327 font = class_310.method_1551().field_1772;
        final class_2561 msg = this.method_25369();
        final int tw = font.method_27525(msg);
        // Integer division centres the label. For h = 20 and a 9 px font height, the text sits at
        // y + 4 + 1.
        g.method_51439(font, msg, x + (w - tw) / 2, y + (h - font.field_2000) / 2 + 1, Ui.withAlpha(text, show), false);
        g.method_51448().popMatrix();
    }
}
