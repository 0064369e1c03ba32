// Stand-in for Minecraft's class_7522 (PalettedContainerRO), written from this project's callers.
package net.minecraft;

public interface class_7522<T> {
    class_2841<T> method_39957();
}
