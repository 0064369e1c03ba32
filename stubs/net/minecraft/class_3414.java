// Stand-in for Minecraft's class_3414 (SoundEvent), written from this project's callers.
package net.minecraft;

public record class_3414(String name) {
}
