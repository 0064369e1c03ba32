package com.daltevio.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Shared rendering &amp; animation primitives for the Daltevio menu.
 *
 * <p>Rounded corners are anti-aliased as horizontal coverage spans (no SDF
 * required), and geometry is supersampled by the GUI scale when it is above 1.
 * Coordinates stay in GUI space; the supersampling is done by scaling the GUI
 * matrix down, so no shader is needed. Animation helpers cover easing, smoothing,
 * overlap-aware staggers and a spring integrator.
 */
@Environment(EnvType.CLIENT)
public final class Ui {

    private Ui() {}

    /** Upper bound on the supersampling factor for smooth geometry. */
    private static final int MAX_SUPERSAMPLE = 4;

    private static int sampleScale() {
        try {
            class_310 mc = class_310.method_1551();
            // Guard the whole chain so a missing client or window never throws out of a frame.
            if (mc == null || mc.method_22683() == null) return 1;
            int s = mc.method_22683().method_4495();
            // The GUI scale is clamped to [1, MAX_SUPERSAMPLE], so 6 becomes 4 and 0 becomes 1.
            // Any throwable falls back to 1, meaning no supersampling.
            return s < 1 ? 1 : Math.min(s, MAX_SUPERSAMPLE);
        } catch (Throwable t) {
            return 1;
        }
    }

    // ==== color ==============================================================

    public static int argb(int a, int r, int g, int b) {
        // Each channel is masked to 8 bits, so out-of-range values wrap inside their own byte, for
        // example 256 becomes 0, instead of spilling into a neighbouring channel.
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    public static int rgb(int r, int g, int b) {
        return argb(0xFF, r, g, b);
    }

    public static int withAlpha(int color, float alpha) {
        // This scales the existing alpha rather than replacing it. For example, alpha 0x80 with
        // 0.5 gives 64.
        int a = Math.round(((color >>> 24) & 0xFF) * clamp01(alpha));
        return (a << 24) | (color & 0x00FFFFFF);
    }

    /** Force the alpha byte to fully opaque. */
    public static int opaque(int color) {
        return 0xFF000000 | (color & 0x00FFFFFF);
    }

    public static int lerpColor(float t, int c0, int c1) {
        t = clamp01(t);
        // The unsigned shift stops opaque colours from sign-extending into a negative alpha.
        int a = lerpChannel(t, c0 >>> 24, c1 >>> 24);
        int r = lerpChannel(t, (c0 >> 16) & 0xFF, (c1 >> 16) & 0xFF);
        int g = lerpChannel(t, (c0 >> 8) & 0xFF, (c1 >> 8) & 0xFF);
        int b = lerpChannel(t, c0 & 0xFF, c1 & 0xFF);
        return argb(a, r, g, b);
    }

    private static int lerpChannel(float t, int a, int b) {
        return Math.round(a + (b - a) * t);
    }

    // ==== maths ==============================================================

    public static float clamp01(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    public static float lerp(float t, float a, float b) {
        return a + (b - a) * t;
    }

    // ==== easing =============================================================

    /** Out-cubic: front-loaded motion that settles gently. */
    public static float easeOut(float t) {
        t = clamp01(t);
        float inv = 1f - t;
        return 1f - inv * inv * inv;
    }

    public static float easeInOut(float t) {
        t = clamp01(t);
        return t < 0.5f ? 4f * t * t * t : 1f - (float) Math.pow(-2f * t + 2f, 3) / 2f;
    }

    public static float easeOutBack(float t) {
        t = clamp01(t);
        float c1 = 1.70158f, c3 = c1 + 1f;
        float u = t - 1f;
        // The curve passes 1 and then settles back. At t = 0 it gives 0, and at t = 1 it gives
        // exactly 1.
        return 1f + c3 * u * u * u + c1 * u * u;
    }

    /** Out-elastic: brief overshoot-settle ring. */
    public static float easeOutElastic(float t) {
        t = clamp01(t);
        // At t = 1 the formula leaves a residue of about 2^-10, so both endpoints are returned
        // exactly.
        if (t == 0f || t == 1f) return t;
        float c4 = (float) (2 * Math.PI) / 3f;
        return (float) (Math.pow(2, -10f * t) * Math.sin((t * 10f - 0.75) * c4) + 1f);
    }

    // ==== smoothing ==========================================================

    /** Frame-rate-independent exponential approach ({@code speed} is the rate per second). */
    public static float approach(float current, float target, float speed, float dt) {
        // Splitting dt into two halves gives the same result as one whole step, so motion does not
        // depend on frame rate. For example, speed 14 and dt 1/60 give k ≈ 0.21, about 21% of the
        // remaining gap per frame. A dt of 0 leaves current unchanged.
        float k = 1f - (float) Math.exp(-speed * dt);
        return current + (target - current) * k;
    }

    /**
     * Normalised progress for item {@code index} of {@code count}, with adjacent
     * items overlapping by {@code overlap} fraction of their slot.
     */
    public static float stagger(float progress, int index, int count, float overlap) {
        if (count <= 1) return clamp01(progress);
        // Slices are sized so the last item ends exactly at progress 1. For example, count 3 with
        // overlap 0.5 gives slice 0.5 and starts 0, 0.25 and 0.5. An overlap of 1 makes every item
        // start at 0.
        float slice = 1f / (count - (count - 1) * overlap);
        float start = index * slice * (1f - overlap);
        return clamp01((progress - start) / slice);
    }

    /**
     * Spring integrator (semi-implicit Euler), sub-stepped so no single step
     * exceeds 1/60 s. Updates {@code velocity[0]} in place and returns the new
     * position.
     */
    public static float springStep(float value, float[] velocity, float target,
            float stiffness, float damping, float dt) {
        // A dt of 0.04 runs two steps of 1/60 and one of about 0.0067. A dt of 0 or less skips the
        // loop and returns value unchanged. Only velocity[0] is written.
        float step = Math.min(dt, 1f / 60f);
        float remaining = dt;
        while (remaining > 0f) {
            float h = Math.min(step, remaining);
            remaining -= h;
            // The velocity is updated before the position uses it, which makes this semi-implicit
            // Euler. Swapping these two lines turns it into explicit Euler.
            float accel = (target - value) * stiffness - velocity[0] * damping;
            velocity[0] += accel * h;
            value += velocity[0] * h;
        }
        return value;
    }

    // ==== rect primitives ====================================================

    /**
     * Anti-aliased rounded fill. Rows fully inside the straight span are emitted
     * as one merged band and only the corner rows get per-row coverage spans.
     *
     * <p>Drawn supersampled by the GUI scale (clamped) when it is above 1.
     */
    public static void roundedRect(class_332 g, float x, float y, float w, float h, float radius, int color) {
        // The matrix is scaled down by s and every coordinate is scaled up by s, so the shape
        // stays in place while each emitted row is 1/s GUI px tall. The push and pop calls must
        // stay paired.
        int s = sampleScale();
        if (s == 1) {
            roundedRectRaster(g, x, y, w, h, radius, color);
            return;
        }
        g.method_51448().pushMatrix();
        g.method_51448().scale(1f / s, 1f / s);
        roundedRectRaster(g, x * s, y * s, w * s, h * s, radius * s, color);
        g.method_51448().popMatrix();
    }

    private static void roundedRectRaster(class_332 g, float x, float y, float w, float h, float radius, int color) {
        if (w <= 0 || h <= 0 || (color >>> 24) == 0) return;
        // The radius is limited to half the shorter side so opposite corners cannot cross. A
        // negative radius becomes 0.
        float r = Math.max(0f, Math.min(radius, Math.min(w, h) / 2f));
        int top = Math.round(y);
        int bot = Math.round(y + h);
        int left = Math.round(x);
        int right = Math.round(x + w);
        if (bot <= top || right <= left) return;
        // Corner rows are capped at half the height, so the top and bottom bands never overlap.
        // For example, r = 3.2 gives 4 rows when the rect is at least 8 rows tall.
        int band = Math.min((int) Math.ceil(r), (bot - top) / 2);
        int upperEnd = top + band;   // exclusive end of the top corner rows
        int lowerStart = bot - band; // first row of the bottom corner rows
        // corner rows: per-row coverage spans
        for (int row = top; row < upperEnd; row++) {
            scanline(g, row + 0.5f - y, x, y, w, h, r, row, color);
        }
        if (lowerStart > upperEnd) {
            g.method_25294(left, upperEnd, right, lowerStart, color); // straight body, merged
        }
        // The band cap already keeps lowerStart at or above upperEnd, so the max is only a guard
        // against drawing a row twice.
        for (int row = Math.max(lowerStart, upperEnd); row < bot; row++) {
            scanline(g, row + 0.5f - y, x, y, w, h, r, row, color);
        }
    }

    /** Vertical top→bottom gradient fill, supersampled like {@link #roundedRect}. */
    public static void roundedGradient(class_332 g, float x, float y, float w, float h, float radius,
            int top, int bottom) {
        int s = sampleScale();
        if (s == 1) {
            roundedGradientRaster(g, x, y, w, h, radius, top, bottom);
            return;
        }
        g.method_51448().pushMatrix();
        g.method_51448().scale(1f / s, 1f / s);
        roundedGradientRaster(g, x * s, y * s, w * s, h * s, radius * s, top, bottom);
        g.method_51448().popMatrix();
    }

    private static void roundedGradientRaster(class_332 g, float x, float y, float w, float h, float radius,
            int top, int bottom) {
        if (w <= 0 || h <= 0) return;
        float r = Math.max(0f, Math.min(radius, Math.min(w, h) / 2f));
        int rowStart = Math.round(y);
        int rowEnd = Math.round(y + h);
        // At least 1 row avoids dividing by zero. t runs from 0 to (rows-1)/rows, so 4 rows use t
        // = 0, 0.25, 0.5 and 0.75, and the bottom colour itself is never reached.
        int rows = Math.max(1, rowEnd - rowStart);
        for (int row = rowStart; row < rowEnd; row++) {
            float dy = row + 0.5f - y;
            // Single colour per row keeps the gradient strip-by-strip while the
            // horizontal coverage handles the curve.
            int color = lerpColor((float) (row - rowStart) / rows, top, bottom);
            scanline(g, dy, x, y, w, h, r, row, color);
        }
    }

    /** Fill one scanline row, insetting each end by the rounded-corner coverage. */
    private static void scanline(class_332 g, float dy, float x, float y, float w, float h,
            float r, int row, int color) {
        float inset = cornerInset(dy, h, r);
        span(g, x + inset, x + w - inset, row, color);
    }

    /** Fill a [left,right) span = solid middle + fractionally-covered end pixels. */
    private static void span(class_332 g, float left, float right, int row, int color) {
        // Spans of 0.02 px or less are dropped. The same threshold skips near-empty end pixels.
        if (right - left <= 0.02f) return;
        int solidL = (int) Math.ceil(left);
        int solidR = (int) Math.floor(right);
        if (solidR < solidL) {
            // span lives inside a single pixel
            int px = (int) Math.floor(left);
            // The alpha is scaled by the covered width, so a 0.3 px span draws at 30% of the
            // colour's alpha.
            g.method_25294(px, row, px + 1, row + 1, withAlpha(color, right - left));
            return;
        }
        g.method_25294(solidL, row, solidR, row + 1, color);
        // This is the covered fraction of the pixel just left of solidL. For example, left = 10.25
        // gives 0.75 on pixel 10.
        float leftCoverage = solidL - left;
        if (leftCoverage > 0.02f) {
            g.method_25294(solidL - 1, row, solidL, row + 1, withAlpha(color, leftCoverage));
        }
        float rightCoverage = right - solidR;
        if (rightCoverage > 0.02f) {
            g.method_25294(solidR, row, solidR + 1, row + 1, withAlpha(color, rightCoverage));
        }
    }

    /**
     * Horizontal inset at row-offset {@code dy} from the top edge for a rect of
     * height {@code h} with corner radius {@code r}, taken from the quarter circle
     * of the corner.
     */
    private static float cornerInset(float dy, float h, float r) {
        if (r <= 0f) return 0f;
        // Measuring from the nearer edge lets one formula serve both the top and bottom corners.
        float dEdge = Math.min(dy, h - dy); // depth from the nearer horizontal edge
        if (dEdge >= r) return 0f;          // in the straight part — no inset
        // vertical distance from the row to the corner-circle centre
        float d = r - dEdge;                // ∈ (0, r]
        float inner = r * r - d * d;        // r² - d²
        // For example, r = 4 at dy = 0.5 gives d = 3.5, inner = 3.75 and an inset of about 2.06
        // px.
        return r - (inner <= 0f ? 0f : (float) Math.sqrt(inner));
    }

    /** Anti-aliased rounded outline with a 1 GUI-px stroke. */
    public static void roundedOutline(class_332 g, float x, float y, float w, float h, float radius, int color) {
        roundedOutline(g, x, y, w, h, radius, color, 1f);
    }

    /**
     * Anti-aliased rounded stroke with a configurable thickness in GUI px.
     *
     * <p>Corner rows get per-row coverage spans; the rows between them are drawn
     * as two solid side columns.
     */
    public static void roundedOutline(class_332 g, float x, float y, float w, float h, float radius,
            int color, float thickness) {
        int s = sampleScale();
        if (s == 1) {
            roundedOutlineRaster(g, x, y, w, h, radius, color, thickness);
            return;
        }
        g.method_51448().pushMatrix();
        g.method_51448().scale(1f / s, 1f / s);
        roundedOutlineRaster(g, x * s, y * s, w * s, h * s, radius * s, color, thickness * s);
        g.method_51448().popMatrix();
    }

    private static void roundedOutlineRaster(class_332 g, float x, float y, float w, float h, float radius,
            int color, float thickness) {
        if (w <= 0 || h <= 0 || thickness <= 0) return;
        float r = Math.max(0f, Math.min(radius, Math.min(w, h) / 2f));
        int rowStart = Math.round(y);
        int rowEnd = Math.round(y + h);
        float innerR = Math.max(0f, r - thickness);
        // rows covered by the corners (or the stroke) at top and bottom
        int band = Math.min((int) Math.ceil(Math.max(r, thickness)), (rowEnd - rowStart) / 2);
        int upperEnd = rowStart + band;
        int lowerStart = rowEnd - band;
        for (int row = rowStart; row < rowEnd; row++) {
            if (row >= upperEnd && row < lowerStart) {
                // After continue, the loop increment lands exactly on lowerStart.
                row = lowerStart - 1; // jump to the bottom corner band
                continue;
            }
            float dy = row + 0.5f - y;
            float outerInset = cornerInset(dy, h, r);
            float outerL = x + outerInset;
            float outerR = x + w - outerInset;
            if (dy < thickness || dy > h - thickness) {
                // horizontal edge band — solid across
                span(g, outerL, outerR, row, color);
            } else {
                // side band — outer + inner AA edge columns only
                float innerInset = cornerInset(dy - thickness, h - 2f * thickness, innerR);
                float innerL = x + thickness + innerInset;
                float innerRx = x + w - thickness - innerInset;
                // The clamps keep the inner edge from crossing the outer edge where the corner
                // curve is steep.
                span(g, outerL, Math.min(innerL, outerR), row, color);
                span(g, Math.max(innerRx, outerL), outerR, row, color);
            }
        }
        // straight middle: solid side columns
        if (lowerStart > upperEnd) {
            int left = Math.round(x);
            int right = Math.round(x + w);
            // The straight columns use whole pixels, at least 1, so a 1.4 px stroke draws 1 px
            // here while the corner rows keep the fractional width.
            int t = Math.max(1, Math.round(thickness));
            g.method_25294(left, upperEnd, left + t, lowerStart, color);
            g.method_25294(right - t, upperEnd, right, lowerStart, color);
        }
    }

    /** Filled circle of radius {@code rad}. */
    public static void circle(class_332 g, float cx, float cy, float rad, int color) {
        roundedRect(g, cx - rad, cy - rad, rad * 2f, rad * 2f, rad, color);
    }

    /**
     * Anti-aliased filled dot about {@code (cx, cy)} of radius {@code rad}, drawn
     * straight through the rounded-rect raster without supersampling.
     *
     * @param rad dot radius in GUI px
     */
    public static void dot(class_332 g, float cx, float cy, float rad, int color) {
        // This skips sampleScale, so the dot is rasterised on GUI pixels even when the GUI scale
        // is above 1.
        roundedRectRaster(g, cx - rad, cy - rad, rad * 2f, rad * 2f, rad, color);
    }

    /**
     * Anti-aliased ring (circular stroke) of radius {@code rad}. Built from
     * {@link #roundedOutline} so it inherits the corner/edge coverage and
     * supersampling.
     */
    public static void ring(class_332 g, float cx, float cy, float rad, float thickness, int color) {
        roundedOutline(g, cx - rad, cy - rad, rad * 2f, rad * 2f, rad, color, thickness);
    }

    /** Horizontal hairline, one device pixel tall when supersampled. */
    public static void hairline(class_332 g, int x, int y, int w, int color) {
        int s = sampleScale();
        if (s == 1) {
            g.method_25294(x, y, x + w, y + 1, color);
            return;
        }
        g.method_51448().pushMatrix();
        g.method_51448().scale(1f / s, 1f / s);
        // Integer s/2 picks the middle device row of the GUI row. For example, y = 10 with s = 3
        // gives device row 31.
        int yy = y * s + s / 2;                 // centre band of this GUI row
        g.method_25294(x * s, yy, (x + w) * s, yy + 1, color);
        g.method_51448().popMatrix();
    }

    /**
     * Layered, soft black drop shadow beneath a rect: alpha falls off
     * quadratically over a {@code spread}-px ring and the layers are pushed down
     * by {@code yOffset} px.
     */
    public static void dropShadow(class_332 g, float x, float y, float w, float h,
            float radius, int spread, float yOffset, float maxAlpha) {
        maxAlpha = clamp01(maxAlpha);
        if (maxAlpha <= 0f) return;
        // Layers are drawn from the outermost inward and blend over each other. With spread 3 and
        // maxAlpha 0.5, the alphas are 8, 32 and 72. A spread of 0 or less draws nothing.
        for (int i = spread; i >= 1; i--) {
            float falloff = 1f - (i / (spread + 1f));
            float a = maxAlpha * falloff * falloff;
            int color = argb(Math.round(a * 255f), 0, 0, 0);
            if (color >>> 24 == 0) continue;
            // The raster is called directly, so shadows are not supersampled. radius + i keeps
            // every layer concentric with the rect.
            roundedRectRaster(g, x - i, y - i + yOffset, w + 2f * i, h + 2f * i, radius + i, color);
        }
    }

    /** Halo: stacked outward AA rings of {@code color} around a rect, strongest
     *  nearest the rect and fading outwards. */
    public static void glow(class_332 g, float x, float y, float w, float h, float radius,
            int spread, int color, float maxAlpha) {
        maxAlpha = clamp01(maxAlpha);
        if (maxAlpha <= 0f) return;
        for (int i = spread; i >= 1; i--) {
            float falloff = 1f - (i / (spread + 1f));
            int layer = withAlpha(color, maxAlpha * falloff * falloff);
            if (layer >>> 24 == 0) continue;
            // A 1.5 px stroke on rings spaced 1 px apart lets neighbouring layers overlap so no
            // gaps show.
            roundedOutlineRaster(g, x - i, y - i, w + 2f * i, h + 2f * i, radius + i, layer, 1.5f);
        }
    }
}
