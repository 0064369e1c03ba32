// Stand-in for Minecraft's class_3218 (ServerLevel), written from this project's callers.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218(class_2874 dimensionType, int seaLevel, int surfaceY) {
        super(dimensionType, seaLevel, surfaceY);
    }
}
