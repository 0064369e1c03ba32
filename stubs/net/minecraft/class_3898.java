// Stand-in for Minecraft's class_3898 (ChunkMap): a mixin target or parameter only, written from this project's callers.
package net.minecraft;

public class class_3898 {
}
