// Stand-in for Minecraft's class_5284 (NoiseGeneratorSettings): the sea level, written from this project's callers.
package net.minecraft;

public record class_5284(int comp_479) {
}
