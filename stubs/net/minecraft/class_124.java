// Stand-in for Minecraft's class_124 (ChatFormatting), written from this project's callers.
package net.minecraft;

public enum class_124 {
    field_1054,
    field_1060,
    field_1061,
    field_1075,
    field_1080
}
