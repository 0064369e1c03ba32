/*
 * Keeps short-lived circle effects. push adds one at age 0, tick ages each by dt and drops it once
 * it reaches DURATION, and render draws the survivors inside a clip rectangle. tick must be called
 * for ripples to grow or disappear, because render only reads their ages.
 */
package com.daltevio.client.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * A small set of expanding, fading circles anchored at a point.
 */
@Environment(EnvType.CLIENT)
public final class RippleStack {

    @Environment(EnvType.CLIENT)
    private static final class Ripple {
        float x;
        float y;
        float age;
        float maxRadius;
    }

    private static final float DURATION = 0.55f;
    private final List<Ripple> ripples = new ArrayList<>(4);

    public void push(final float x, final float y, final float maxRadius) {
        final Ripple r = new Ripple();
        r.x = x;
        r.y = y;
        r.maxRadius = maxRadius;
        ripples.add(r);
    }

    /**
     * The iterator's remove lets expired ripples be dropped during the loop without a
     * ConcurrentModificationException.
     */
    public void tick(final float dt) {
        final Iterator<Ripple> it = ripples.iterator();
        while (it.hasNext()) {
            final Ripple r = it.next();
            r.age += dt;
            if (r.age >= DURATION) it.remove();
        }
    }

    public boolean isEmpty() {
        return ripples.isEmpty();
    }

    public void render(final class_332 g, final int clipX, final int clipY, final int clipW, final int clipH,
                       final int color, final float opacity) {
        if (ripples.isEmpty() || opacity <= 0.01f) return;
        // The clip is given as corners (clipX, clipY) to (clipX + clipW, clipY + clipH), and the
        // matching call after the loop must stay paired with it.
        g.method_44379(clipX, clipY, clipX + clipW, clipY + clipH);
        for (final Ripple r : ripples) {
            final float t = Ui.clamp01(r.age / DURATION);
            final float radius = Ui.easeOut(t) * r.maxRadius;
            // The radius eases out while alpha falls quadratically. At age 0.275 s, t is 0.5 and
            // alpha is 0.25 of opacity.
            final float alpha = (1f - t) * (1f - t) * opacity;
            Ui.circle(g, r.x, r.y, radius, Ui.withAlpha(color, alpha));
        }
        g.method_44380();
    }
}
