// Stand-in for Minecraft's class_11905, a character event, written from this project's callers.
package net.minecraft;

public record class_11905(int codepoint, int modifiers) {
}
