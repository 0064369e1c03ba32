// Stand-in for Minecraft's class_2841 (PalettedContainer): holds nothing, written from this project's callers.
package net.minecraft;

public class class_2841<T> implements class_7522<T> {
    @Override
    public class_2841<T> method_39957() {
        return new class_2841<>();
    }
}
