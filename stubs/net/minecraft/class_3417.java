// Stand-in for Minecraft's class_3417 (SoundEvents), written from this project's callers.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_26980 = new class_3414("field_26980");

    private class_3417() {}
}
