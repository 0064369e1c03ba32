// Stand-in for Minecraft's class_318 (Screenshot): writes the frame as a PNG into screenshots/ under the game directory, written from this project's callers.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

public final class class_318 {
    private class_318() {}

    /** The stand-in saves at full size; downscale is not applied. */
    public static void method_22690(File gameDirectory, String name, class_276 target, int downscale,
                                    Consumer<class_2561> callback) {
        File file = new File(new File(gameDirectory, "screenshots"), name);
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(target.image, "png", file);
            callback.accept(class_2561.method_43470("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            callback.accept(class_2561.method_43470("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
