// Stand-in for Minecraft's class_6382 (NarrationElementOutput): passed along only, written from this project's callers.
package net.minecraft;

public interface class_6382 {
}
