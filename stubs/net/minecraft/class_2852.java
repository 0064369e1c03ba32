// Stand-in for Minecraft's class_2852 (SerializableChunkData): its section data record, written from this project's callers.
package net.minecraft;

public final class class_2852 {
    private class_2852() {}

    public record class_9898(int comp_2963, class_2826 section, class_2804 blockLight, class_2804 skyLight) {
    }
}
