// Stand-in for Minecraft's class_2487 (CompoundTag): the byte and int entries SerializableChunkDataMixin uses, written from this project's callers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Number> entries = new HashMap<>();

    public byte method_68562(String key, byte fallback) {
        return entries.getOrDefault(key, fallback).byteValue();
    }

    public int method_68083(String key, int fallback) {
        return entries.getOrDefault(key, fallback).intValue();
    }

    public void method_10567(String key, byte value) {
        entries.put(key, value);
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }
}
