// Stand-in for Minecraft's class_8209 (TabButton): a mixin target, written from this project's callers.
package net.minecraft;

public abstract class class_8209 extends class_339 {
    protected class_8209(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public boolean method_49611() {
        return false;
    }
}
