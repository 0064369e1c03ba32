// Stand-in for Minecraft's class_11910, a mouse button and its modifiers, written from this project's callers.
package net.minecraft;

public record class_11910(int button, int modifiers) {
}
