// Stand-in for Minecraft's class_1923 (ChunkPos): the members ChunkMapMixin calls, written from this project's callers.
package net.minecraft;

public final class class_1923 {
    /** The largest chunk coordinate in reach. */
    public static final int field_54975 = 30_000_000 / 16;

    private class_1923() {}

    public static int method_8325(long packed) {
        return (int) packed;
    }

    public static int method_8332(long packed) {
        return (int) (packed >>> 32);
    }

    public static boolean method_76803(int x, int z) {
        return Math.abs(x) <= field_54975 && Math.abs(z) <= field_54975;
    }
}
