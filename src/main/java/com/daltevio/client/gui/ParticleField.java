/*
 * Draws a fixed set of 46 small dots that drift upward and sway sideways, for background
 * decoration. resize must be called before tick or render to place them. tick moves them and
 * respawns any that leave the top. render draws them faded by height. The fixed seed gives the
 * same layout on every run.
 */
package com.daltevio.client.gui;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/** Subtle, seeded particles drifting upward across the background. */
@Environment(EnvType.CLIENT)
public final class ParticleField {

    private static final int COUNT = 46;

    private final Random random = new Random(358929L);
    private final float[] x = new float[COUNT], y = new float[COUNT], speed = new float[COUNT],
            radius = new float[COUNT], alpha = new float[COUNT], phase = new float[COUNT], sway = new float[COUNT];
    private int width;
    private int height;
    private float time;

    public void resize(int width, int height) {
        // Particles are placed only on the first call, when width is still 0, and start spread
        // over the full height. Later resizes keep their positions, and only particles respawned
        // afterward use the new width.
        boolean first = this.width == 0;
        this.width = width;
        this.height = height;
        if (first) {
            for (int i = 0; i < COUNT; i++) spawn(i, random.nextFloat() * height);
        }
    }

    private void spawn(int i, float startY) {
        x[i] = random.nextFloat() * Math.max(1, width);
        y[i] = startY;
        // Particles rise at 6–22 px per second, with radius 0.7–2.6, base alpha 0.10–0.32 and sway
        // 3–12 px.
        speed[i] = 6.0f + random.nextFloat() * 16.0f;
        radius[i] = 0.7f + random.nextFloat() * 1.9f;
        alpha[i] = 0.10f + random.nextFloat() * 0.22f;
        phase[i] = random.nextFloat() * (float) Math.PI * 2f;
        sway[i] = 3.0f + random.nextFloat() * 9.0f;
    }

    public void tick(float dt) {
        time += dt;
        for (int i = 0; i < COUNT; i++) {
            y[i] -= speed[i] * dt;
            // A particle is recycled 6 px below the bottom once it passes 6 px above the top, so
            // none pops into view.
            if (y[i] < -6f) spawn(i, height + 6f);
        }
    }

    public void render(class_332 g, float opacity, int color) {
        if (opacity <= 0.01f) return;
        for (int i = 0; i < COUNT; i++) {
            float drift = (float) Math.sin(time * 0.6f + phase[i]) * sway[i];
            // Particles fade as they rise: fully bright at the bottom (depth 1) and 0.35 of their
            // alpha at the top.
            float depth = Ui.clamp01(y[i] / Math.max(1f, height));
            float fade = 0.35f + 0.65f * depth;
            Ui.dot(g, x[i] + drift, y[i], radius[i], Ui.withAlpha(color, alpha[i] * fade * opacity));
        }
    }
}
