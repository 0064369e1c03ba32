// Stand-in for Minecraft's class_4153 (PoiManager): a mixin target or parameter only, written from this project's callers.
package net.minecraft;

public class class_4153 {
}
