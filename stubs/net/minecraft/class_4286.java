// Stand-in for Minecraft's class_4286 (Checkbox): a mixin target, written from this project's callers.
package net.minecraft;

public abstract class class_4286 extends class_4264 {
    protected class_4286(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public boolean method_20372() {
        return false;
    }
}
