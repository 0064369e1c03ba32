// Stand-in for Minecraft's class_5321 (ResourceKey), written from this project's callers.
package net.minecraft;

public final class class_5321 {
    private final class_2960 location;

    public class_5321(class_2960 location) {
        this.location = location;
    }

    public class_2960 method_29177() {
        return location;
    }
}
