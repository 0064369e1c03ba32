package com.daltevio.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Frame clock for the animation system, so easing speeds are frame-rate independent. */
@Environment(EnvType.CLIENT)
public final class AnimTimer {
	/** Dropped frames shouldn't teleport every animation to its target. */
	private static final float MAX_STEP = 0.05f;

	/**
	 * The first tick measures from construction, so a timer built long before first use returns
	 * MAX_STEP.
	 */
	private long last = System.nanoTime();
	private float elapsed;

	/** Seconds since the previous call, clamped, and advances {@link #elapsed()}. */
	public float tick() {
		long now = System.nanoTime();
		// A 200 ms stall yields 0.05 s. elapsed therefore falls behind wall time after stalls.
		float dt = Math.min((now - last) / 1_000_000_000f, MAX_STEP);
		last = now;
		elapsed += dt;
		return dt;
	}

	/** Total animated seconds. */
	public float elapsed() { return elapsed; }
}
