// Stand-in for Minecraft's class_3222 (ServerPlayer), written from this project's callers.
package net.minecraft;

public class class_3222 extends class_1657 {
}
