// Stand-in for Minecraft's class_746 (LocalPlayer), written from this project's callers.
package net.minecraft;

public class class_746 extends class_1657 {
}
