// Stand-in for Minecraft's class_1937 (Level): the range of the dimension type it was built with and a flat surface, written from this project's callers.
package net.minecraft;

public class class_1937 {
    private final class_2874 dimensionType;
    private final int seaLevel;
    private final int surfaceY;
    private final class_5321 dimension = new class_5321(class_2960.method_60655("minecraft", "overworld"));

    public class_1937(class_2874 dimensionType, int seaLevel, int surfaceY) {
        this.dimensionType = dimensionType;
        this.seaLevel = seaLevel;
        this.surfaceY = surfaceY;
    }

    public int method_31607() {
        return dimensionType.comp_651();
    }

    public int method_31605() {
        return dimensionType.comp_652();
    }

    /** The top block: min Y + height - 1. */
    public int method_31600() {
        return method_31607() + method_31605() - 1;
    }

    public int method_32890() {
        return method_31605() / 16;
    }

    public int method_8615() {
        return seaLevel;
    }

    public class_5321 method_27983() {
        return dimension;
    }

    /** Every column of the flat surface has the same height. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return surfaceY;
    }
}
