// Stand-in for Minecraft's class_304 (KeyMapping): counts the host's presses of its default key, written from this project's callers.
package net.minecraft;

public class class_304 {
    private final int defaultKey;
    private int clickCount;

    public class_304(String name, int defaultKey, class_11900 category) {
        this.defaultKey = defaultKey;
    }

    /** True once for each press. */
    public boolean method_1436() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public int defaultKey() {
        return defaultKey;
    }

    /** The host's part: one press of the key. */
    public void press() {
        clickCount++;
    }

    public static final class class_11900 {
        public static final class_11900 field_62556 = new class_11900();
    }
}
