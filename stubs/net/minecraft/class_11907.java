// Stand-in for Minecraft's class_11907, an input event with modifiers, written from this project's callers.
package net.minecraft;

public interface class_11907 {
}
