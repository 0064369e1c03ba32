// Stand-in for Minecraft's class_1041 (Window), written from this project's callers.
package net.minecraft;

public class class_1041 {
    private final int width;
    private final int height;
    private final int guiScale;

    public class_1041(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public int method_4486() {
        // Rounds down, unlike the game's window, which rounds up.
        return width / guiScale;
    }

    public int method_4502() {
        return height / guiScale;
    }

    public int method_4495() {
        return guiScale;
    }
}
