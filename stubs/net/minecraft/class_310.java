// Stand-in for Minecraft's class_310 (Minecraft): the client's state; the host drives its ticks and frames, written from this project's callers.
package net.minecraft;

import java.io.File;

public class class_310 {
    /** Frames a second the host renders, one a tick. */
    private static final int FRAME_RATE = 20;
    private static class_310 instance;

    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final File field_1697;
    /** Frames rendered in the last full second; the host counts them. */
    public int fps;

    private final class_1041 window;
    private final class_276 mainRenderTarget;
    private final class_1144 soundManager = new class_1144();
    private final class_9919 framerateLimitTracker = new class_9919(FRAME_RATE);
    private final class_340 debugOverlay = new class_340();
    private boolean running = true;

    public class_310(File gameDirectory, int width, int height, int guiScale) {
        this.field_1697 = gameDirectory;
        this.window = new class_1041(width, height, guiScale);
        this.mainRenderTarget = new class_276(width, height);
        instance = this;
    }

    /** Null until the host creates the client. */
    public static class_310 method_1551() {
        return instance;
    }

    /** Opens the screen, initialised at the window's GUI size; null closes it. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_276 method_1522() {
        return mainRenderTarget;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_9919 method_61964() {
        return framerateLimitTracker;
    }

    public int method_47599() {
        return fps;
    }

    public class_340 method_53526() {
        return debugOverlay;
    }

    public void method_1592() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
