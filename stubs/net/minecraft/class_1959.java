// Stand-in for Minecraft's class_1959 (Biome): a mixin target or parameter only, written from this project's callers.
package net.minecraft;

public class class_1959 {
}
