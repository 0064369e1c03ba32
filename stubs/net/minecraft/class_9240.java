// Stand-in for Minecraft's class_9240 (RegionStorageInfo): a mixin target or parameter only, written from this project's callers.
package net.minecraft;

public class class_9240 {
}
