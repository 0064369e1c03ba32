// Stand-in for Fabric API's KeyBindingHelper, written from this project's callers: keeps the
// bindings so that the host can press them by their default key.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    /** The host's part: presses each binding whose default key is key; false when there is none. */
    public static boolean press(int key) {
        boolean pressed = false;
        for (class_304 binding : BINDINGS) {
            if (binding.defaultKey() == key) {
                binding.press();
                pressed = true;
            }
        }
        return pressed;
    }
}
