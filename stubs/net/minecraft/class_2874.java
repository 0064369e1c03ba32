// Stand-in for Minecraft's class_2874 (DimensionType): min Y, height and logical height, written from this project's callers.
package net.minecraft;

public record class_2874(int comp_651, int comp_652, int comp_653) {
}
