// Stand-in for Minecraft's class_638 (ClientLevel), written from this project's callers.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_2874 dimensionType, int seaLevel, int surfaceY) {
        super(dimensionType, seaLevel, surfaceY);
    }
}
