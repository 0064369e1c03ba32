// Stand-in for Minecraft's class_2839 (ProtoChunk): a mixin target or parameter only, written from this project's callers.
package net.minecraft;

public class class_2839 {
}
