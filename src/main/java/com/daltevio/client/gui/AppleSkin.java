package com.daltevio.client.gui;

import com.daltevio.config.WorldHeightConfig;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_525;

/**
 * A cosmetic skin for the Create World screen's widgets: rounded, animated buttons, tabs,
 * checkboxes and text fields drawn in the theme's entry colours.
 */
@Environment(EnvType.CLIENT)
public final class AppleSkin {
	private AppleSkin() {}

	/** Animation state per widget, plus the frame time all of it is eased against. */
	private static final Map<class_339, float[]> STATE = new WeakHashMap<>();
	private static final AnimTimer TIMER = new AnimTimer();
	private static float dt;
	/**
	 * Comparing lastFrameId to frameId ticks TIMER once per frame however many widgets ask. If
	 * beginFrame is never called, dt stays at its last value (0 at first) and animations freeze.
	 */
	private static long lastFrameId;
	private static long frameId;

	/** True only when both the option is on and the Create World screen is current. */
	public static boolean isActive() {
		if (!WorldHeightConfig.get().isFancyCreateWorldScreen()) return false;
		class_310 mc = class_310.method_1551();
		// Both conditions are needed, so the skin stays inactive on other screens even with the
		// option on.
		return mc != null && mc.field_1755 instanceof class_525;
	}

	/** Called once per frame so dt is sampled a single time for the whole screen. */
	public static void beginFrame() {
		frameId += 1;
	}

	private static float dt() {
		if (lastFrameId != frameId) {
			lastFrameId = frameId;
			dt = TIMER.tick();
		}
		return dt;
	}

	/**
	 * A rounded button that scales up slightly and glows while highlighted, and fades toward a
	 * translucent fill while inactive.
	 */
	public static void renderPill(class_332 g, class_339 w, boolean highlighted) {
		// Slot 0 tracks highlight and slot 1 tracks method_37303.
		float[] anim = STATE.computeIfAbsent(w, k -> new float[2]);
		float step = dt();
		anim[0] = Ui.approach(anim[0], highlighted ? 1f : 0f, 14f, step);
		anim[1] = Ui.approach(anim[1], w.method_37303() ? 1f : 0f, 12f, step);
		float hover = anim[0];
		float active = anim[1];

		int x = w.method_46426();
		int y = w.method_46427();
		int width = w.method_25368();
		int height = w.method_25364();

		// Half the height, capped at 10. A 20 px button becomes a full pill with radius 10.
		float radius = Math.min(height / 2f, 10f);

		// Scales up to 1.5% about the centre. Translating to the centre, scaling, then translating
		// back keeps the centre fixed.
		float scale = 1f + 0.015f * hover;
		float cx = x + width / 2f;
		float cy = y + height / 2f;
		g.method_51448().pushMatrix();
		g.method_51448().translate(cx, cy);
		g.method_51448().scale(scale, scale);
		g.method_51448().translate(-cx, -cy);

		int base = Ui.lerpColor(hover, Theme.ENTRY_BG, Theme.ENTRY_BG_HOVER);
		// When inactive, the fill fades to ENTRY_BG at 55% alpha instead of the hover colour.
		int fill = Ui.lerpColor(active, Ui.withAlpha(Theme.ENTRY_BG, 0.55f), base);

		// Soft glow behind a highlighted button.
		if (hover > 0.02f) {
			// Multiplied by active, so an inactive button never glows even when highlighted.
			Ui.glow(g, x, y, width, height, radius, 4, Theme.ENTRY_ACCENT_LIGHT, 0.30f * hover * active);
		}
		Ui.dropShadow(g, x, y, width, height, radius, 4, 1, 0.16f * active);
		Ui.roundedRect(g, x, y, width, height, radius, fill);
		// Outline alpha ranges over 0.3 to 0.85 with hover. The 0.35 floor keeps inactive outlines
		// faintly visible.
		Ui.roundedOutline(g, x, y, width, height, radius, Ui.withAlpha(Theme.ENTRY_BORDER, (0.3f + 0.55f * hover) * Math.max(0.35f, active)));

		g.method_51448().popMatrix();
	}

	/**
	 * A tab that fills with the accent colour and glows as it becomes selected.
	 */
	public static void renderTab(class_332 g, class_339 w, boolean selected, boolean hovered) {
		float[] anim = STATE.computeIfAbsent(w, k -> new float[2]);
		float step = dt();
		anim[0] = Ui.approach(anim[0], hovered ? 1f : 0f, 14f, step);
		anim[1] = Ui.approach(anim[1], selected ? 1f : 0f, 13f, step);
		float hover = anim[0];
		float sel = anim[1];

		int x = w.method_46426();
		int y = w.method_46427();
		int width = w.method_25368();
		int height = w.method_25364();

		// Unselected tabs start a few pixels lower; the selected one rises to full height.
		float inset = 3f * (1f - sel);
		float radius = 9f;

		int idle = Ui.lerpColor(hover, Ui.withAlpha(Theme.ENTRY_BG, 0.72f), Theme.ENTRY_BG_HOVER);
		int fill = Ui.lerpColor(sel, idle, Theme.ENTRY_ACCENT);

		if (sel > 0.02f) {
			Ui.glow(g, x, y + inset, width, height - inset, radius, 4, Theme.ENTRY_ACCENT_LIGHT, 0.30f * sel);
		}
		Ui.roundedRect(g, x, y + inset, width, height - inset, radius, fill);
		Ui.roundedOutline(g, x, y + inset, width, height - inset, radius, Ui.withAlpha(Theme.ENTRY_BORDER, 0.28f + 0.5f * hover));
	}

	/**
	 * A rounded checkbox that fills with the accent colour, glows and draws a check mark when
	 * selected.
	 */
	public static void renderCheckbox(class_332 g, class_339 w, boolean on, int x, int y, int size) {
		float[] anim = STATE.computeIfAbsent(w, k -> new float[2]);
		float step = dt();
		anim[0] = Ui.approach(anim[0], on ? 1f : 0f, 15f, step);
		// Here slot 1 holds hover, unlike renderPill where it holds active. A widget drawn by both
		// methods would share the slots.
		anim[1] = Ui.approach(anim[1], w.method_25367() ? 1f : 0f, 14f, step);
		float t = anim[0];
		float hover = anim[1];

		float radius = size * 0.28f;
		int off = Ui.lerpColor(hover, Ui.withAlpha(Theme.ENTRY_BG, 0.85f), Theme.ENTRY_BG_HOVER);
		int fill = Ui.lerpColor(t, off, Theme.ENTRY_ACCENT);

		if (t > 0.02f) {
			Ui.glow(g, x, y, size, size, radius, 3, Theme.ENTRY_ACCENT_LIGHT, 0.28f * t);
		}
		Ui.roundedRect(g, x, y, size, size, radius, fill);
		Ui.roundedOutline(g, x, y, size, size, radius, Ui.withAlpha(Theme.ENTRY_BORDER, 0.3f + 0.5f * hover));

		if (t > 0.02f) {
			// A check mark drawn from small dots.
			float cx = x + size * 0.5f;
			float cy = y + size * 0.5f;
			// Scales with t, so the check mark grows in as the box fills.
			float s = size * 0.30f * t;
			int tick = Ui.withAlpha(Theme.ENTRY_TEXT, t);
			for (int i = 0; i < 3; i += 1) {
				float a = i / 3f;
				Ui.circle(g, cx - s + a * s, cy + a * s * 0.9f, 1.1f, tick);
			}
			for (int i = 0; i < 5; i += 1) {
				float a = i / 5f;
				Ui.circle(g, cx, cy + s * 0.9f, 1.1f, tick);
				Ui.circle(g, cx + a * s * 1.6f, cy + s * 0.9f - a * s * 1.9f, 1.1f, tick);
			}
		}
	}

	/**
	 * A rounded text field background whose outline shifts toward the accent colour and glows
	 * while focused.
	 */
	public static void renderField(class_332 g, class_339 w, boolean focused) {
		float[] anim = STATE.computeIfAbsent(w, k -> new float[2]);
		// Only slot 0 is used, and dt() is still sampled once per frame.
		anim[0] = Ui.approach(anim[0], focused ? 1f : 0f, 14f, dt());
		float f = anim[0];

		int x = w.method_46426();
		int y = w.method_46427();
		int width = w.method_25368();
		int height = w.method_25364();

		float radius = Math.min(height / 2f, 9f);
		Ui.roundedRect(g, x, y, width, height, radius, Theme.ENTRY_BG);
		// Below 0.02 the plain border is used. Stroke width grows from 1 to 1.4 with focus.
		Ui.roundedOutline(g, x, y, width, height, radius,
			f > 0.02f ? Ui.lerpColor(f, Theme.ENTRY_BORDER, Theme.ENTRY_ACCENT_LIGHT) : Theme.ENTRY_BORDER, 1f + f * 0.4f);

		if (f > 0.02f) {
			Ui.glow(g, x, y, width, height, radius, 3, Theme.ENTRY_ACCENT_LIGHT, 0.28f * f);
		}
	}
}
