// Stand-in for Minecraft's class_2826 (LevelChunkSection): holds no blocks, written from this project's callers.
package net.minecraft;

public class class_2826 {
    private final class_2841<?> states;
    private final class_7522<class_6880<class_1959>> biomes;

    public class_2826(class_2841<?> states, class_7522<class_6880<class_1959>> biomes) {
        this.states = states;
        this.biomes = biomes;
    }

    public boolean method_38292() {
        return true;
    }

    public class_2826 method_61771() {
        return new class_2826(states, biomes);
    }

    public class_7522<class_6880<class_1959>> method_38294() {
        return biomes;
    }
}
