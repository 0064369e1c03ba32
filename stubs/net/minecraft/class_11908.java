// Stand-in for Minecraft's class_11908, a key event, written from this project's callers.
package net.minecraft;

public record class_11908(int comp_4795, int scancode, int modifiers) implements class_11907 {
}
