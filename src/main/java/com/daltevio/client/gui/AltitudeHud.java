package com.daltevio.client.gui;

import com.daltevio.config.WorldHeightConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

/**
 * A compact altitude readout anchored to the top-right corner, with a vertical gauge that fills
 * toward the build limit and a tick marking sea level.
 */
@Environment(EnvType.CLIENT)
public class AltitudeHud implements HudElement {
	private static final int BG = Ui.argb(150, 22, 24, 30);
	private static final int BG_BORDER = Ui.argb(46, 255, 255, 255);
	private static final int TEXT = Ui.rgb(236, 238, 243);
	private static final int TEXT_DIM = Ui.rgb(148, 153, 165);
	private static final int BAR_TRACK = Ui.argb(70, 255, 255, 255);
	private static final int BAR_FILL = Ui.rgb(96, 168, 255);
	private static final int SEA_TICK = Ui.rgb(64, 200, 200);

	private final AnimTimer timer = new AnimTimer();
	/** Eased shown value, so the gauge glides instead of snapping as the player moves. */
	private float shownFrac;
	/**
	 * Visibility progress from 0 to 1. Ui.easeOut turns it into show.
	 */
	private float appear;

	@Override
	public void render(class_332 g, class_9779 tickCounter) {
		class_310 mc = class_310.method_1551();
		// This only sets the target of appear, so the element keeps fading out for a few frames
		// after it turns false.
		boolean visible = mc.field_1724 != null
			&& mc.field_1687 != null
			&& !mc.field_1690.field_1842
			&& !mc.method_53526().method_53536()
			&& WorldHeightConfig.get().isAltitudeHudEnabled();

		// The timer ticks every frame, even while hidden.
		float dt = timer.tick();
		appear = Ui.approach(appear, visible ? 1f : 0f, 10f, dt);
		float show = Ui.easeOut(appear);
		// Player and world are checked again because show can still be above 0.01 after they
		// become null.
		if (show <= 0.01f || mc.field_1724 == null || mc.field_1687 == null) return;

		int minY = mc.field_1687.method_31607();
		int maxY = mc.field_1687.method_31600();
		int playerY = class_3532.method_15357(mc.field_1724.method_23318());
		// Math.max(1, …) avoids dividing by zero when minY == maxY. Example: minY -64, maxY 320,
		// playerY 64 gives 128/384 ≈ 0.33.
		float frac = Ui.clamp01((float) (playerY - minY) / Math.max(1, maxY - minY));
		shownFrac = Ui.approach(shownFrac, frac, 12f, dt);

		class_327 font = mc.field_1772;
		// %,d groups digits by the default locale, e.g. 4096 prints "4,096" in English.
		String yText = String.format("Y %,d", playerY);
		String capText = String.format("%,d", maxY);
		// Grows with the Y text but is never narrower than 58.
		int w = Math.max(58, font.method_1727(yText) + 26);
		int h = 34;
		int x = g.method_51421() - w - 6;
		int y = 6;

		g.method_51448().pushMatrix();
		// Slides in from the right edge as it appears.
		g.method_51448().translate((1f - show) * (w + 8), 0);

		Ui.roundedRect(g, x, y, w, h, 8, Ui.withAlpha(BG, show));
		Ui.roundedOutline(g, x, y, w, h, 8, Ui.withAlpha(BG_BORDER, show));

		// Gauge: a vertical track filled up to the player's position between min and max Y.
		float barX = x + 7;
		float barY = y + 5;
		float barH = h - 10;
		float barW = 3;
		Ui.roundedRect(g, barX, barY, barW, barH, barW / 2f, Ui.withAlpha(BAR_TRACK, show));
		// Never shorter than barW, so a round dot stays visible even at the bottom of the range.
		float fillH = Math.max(barW, barH * shownFrac);
		// Anchored to the bottom of the track, so the fill rises from minY.
		Ui.roundedRect(g, barX, barY + (barH - fillH), barW, fillH, barW / 2f, Ui.withAlpha(BAR_FILL, show));

		// Sea level, so "high" and "low" are immediately legible.
		int sea = mc.field_1687.method_8615();
		float seaFrac = Ui.clamp01((float) (sea - minY) / Math.max(1, maxY - minY));
		// Inverted because screen y grows downward. seaFrac 1 sits at the top of the bar.
		float seaY = barY + barH * (1f - seaFrac);
		Ui.roundedRect(g, barX - 1.5f, seaY - 0.5f, barW + 3, 1f, 0.5f, Ui.withAlpha(SEA_TICK, 0.9f * show));

		int textX = (int) (barX + barW + 6);
		g.method_51439(font, class_2561.method_43470(yText), textX, y + 7, Ui.withAlpha(TEXT, show), false);
		g.method_51439(font, class_2561.method_43470("of " + capText), textX, y + 19, Ui.withAlpha(TEXT_DIM, show), false);

		g.method_51448().popMatrix();
	}
}
