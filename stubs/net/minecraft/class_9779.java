// Stand-in for Minecraft's class_9779 (DeltaTracker): passed along only, written from this project's callers.
package net.minecraft;

public interface class_9779 {
}
