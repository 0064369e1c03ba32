// Stand-in for Minecraft's class_315 (Options), written from this project's callers.
package net.minecraft;

public class class_315 {
    /** Hide the GUI (F1). */
    public boolean field_1842;
}
