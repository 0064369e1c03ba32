// Stand-in for Minecraft's class_340 (DebugScreenOverlay): never shown, written from this project's callers.
package net.minecraft;

public class class_340 {
    public boolean method_53536() {
        return false;
    }
}
