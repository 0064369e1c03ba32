// Stand-in for Fabric API's HudElementRegistry, written from this project's callers: keeps the
// elements, in order, for the host's frame to render.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private static final List<HudElement> ELEMENTS = new ArrayList<>();

    private HudElementRegistry() {}

    public static void addLast(class_2960 id, HudElement element) {
        ELEMENTS.add(element);
    }

    /** The host's part: renders every element, in the order they were added. */
    public static void render(class_332 context, class_9779 tickCounter) {
        for (HudElement element : ELEMENTS) {
            element.render(context, tickCounter);
        }
    }
}
