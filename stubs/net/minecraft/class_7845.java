// Stand-in for Minecraft's class_7845 (GridLayout): a mixin target, written from this project's callers.
package net.minecraft;

public class class_7845 {
    public class_7939 method_47610(int columns) {
        return new class_7939();
    }

    public static class class_7939 {
        public <T extends class_339> T method_47613(T child, int columns) {
            return child;
        }
    }
}
