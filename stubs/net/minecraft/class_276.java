// Stand-in for Minecraft's class_276 (RenderTarget): the frame image, written from this project's callers.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_276 {
    public final BufferedImage image;

    public class_276(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }
}
