// Stand-in for Minecraft's class_4264 (AbstractButton): a click, Enter or Space presses it, written from this project's callers.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306(class_11907 input);

    @Override
    public void method_25348(class_11909 event, boolean doubleClick) {
        method_25306(event);
    }

    @Override
    public boolean method_25404(class_11908 event) {
        int key = event.comp_4795();
        if (!method_37303() || (key != GLFW.GLFW_KEY_ENTER && key != GLFW.GLFW_KEY_SPACE && key != GLFW.GLFW_KEY_KP_ENTER)) {
            return false;
        }
        // No click sound plays before the press here, unlike Minecraft.
        method_25306(event);
        return true;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_75752(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void method_75752(class_332 graphics, int mouseX, int mouseY, float partialTick);
}
