// Stand-in for Minecraft's class_9919 (FramerateLimitTracker), written from this project's callers.
package net.minecraft;

public class class_9919 {
    private final int limit;

    public class_9919(int limit) {
        this.limit = limit;
    }

    public class_10601 method_66514() {
        return class_10601.field_55843;
    }

    public int method_61937() {
        return limit;
    }

    public enum class_10601 {
        field_55843,
        field_55844
    }
}
