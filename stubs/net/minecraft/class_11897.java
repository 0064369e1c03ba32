// Stand-in for Minecraft's class_11897, the level's chunk section factory as SerializableChunkDataMixin uses it, written from this project's callers.
package net.minecraft;

public class class_11897 {
    public class_2841<?> method_74158() {
        return new class_2841<>();
    }
}
