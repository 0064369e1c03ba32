// Stand-in for Minecraft's class_3193 (ChunkHolder): a mixin target or parameter only, written from this project's callers.
package net.minecraft;

public class class_3193 {
}
