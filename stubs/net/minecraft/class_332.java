// Stand-in for Minecraft's class_332 (GuiGraphics), the renderer's plain stand-in: it paints into an image through the current pose, scaled by the GUI scale; sprite and texture blits draw nothing, written from this project's callers.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.joml.Matrix3x2fStack;

public class class_332 {
    private final Graphics2D graphics;
    private final int guiScale;
    private final int guiWidth;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private Shape scissor;

    public class_332(BufferedImage target, int guiScale) {
        this.graphics = target.createGraphics();
        this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        this.guiScale = guiScale;
        this.guiWidth = target.getWidth() / guiScale;
    }

    public Matrix3x2fStack method_51448() {
        return pose;
    }

    public int method_51421() {
        return guiWidth;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        prepare().setColor(new Color(color, true));
        graphics.fill(rect(x1, y1, x2, y2));
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        prepare().setPaint(new GradientPaint(0, y1, new Color(colorTop, true), 0, y2, new Color(colorBottom, true)));
        graphics.fill(rect(x1, y1, x2, y2));
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        prepare().setColor(new Color(color, true));
        graphics.setFont(class_327.AWT_FONT);
        // The shadow flag and the font argument are ignored, while the game also draws a darker
        // copy one pixel down and right when shadow is true.
        graphics.drawString(text.getString(), x, y + class_327.BASELINE);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // A new scissor replaces the last one here, and disabling clears it; the game stacks
        // scissors, intersecting each with the one below and restoring that one on disable.
        scissor = prepare().getTransform().createTransformedShape(rect(x1, y1, x2, y2));
    }

    public void method_44380() {
        scissor = null;
    }

    public void method_52707(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height, int color) {
    }

    public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
    }

    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int textureWidth, int textureHeight) {
    }

    private static Rectangle2D rect(int x1, int y1, int x2, int y2) {
        return new Rectangle2D.Float(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Sets the scissor in device space, then the GUI scale times the current pose. */
    private Graphics2D prepare() {
        graphics.setTransform(new AffineTransform());
        graphics.setClip(scissor);
        AffineTransform transform = AffineTransform.getScaleInstance(guiScale, guiScale);
        transform.concatenate(new AffineTransform(pose.m00, pose.m01, pose.m10, pose.m11, pose.m20, pose.m21));
        graphics.setTransform(transform);
        return graphics;
    }
}
