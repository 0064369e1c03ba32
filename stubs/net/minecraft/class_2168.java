// Stand-in for Minecraft's class_2168 (CommandSourceStack): its messages are printed, written from this project's callers.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final class_3218 level;
    private final class_3222 player;

    /** A null player is the server console. */
    public class_2168(class_3218 level, class_3222 player) {
        this.level = level;
        this.player = player;
    }

    public class_3218 method_9225() {
        return level;
    }

    public class_3222 method_44023() {
        return player;
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        System.out.println(message.get().getString());
    }

    public void method_9213(class_2561 message) {
        System.out.println(message.getString());
    }
}
