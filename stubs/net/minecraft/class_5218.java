// Stand-in for Minecraft's class_5218 (LevelResource): a path inside the save, written from this project's callers.
package net.minecraft;

public record class_5218(String path) {
    /** The save's root folder. */
    public static final class_5218 field_24188 = new class_5218(".");
}
