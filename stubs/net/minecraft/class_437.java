// Stand-in for Minecraft's class_437 (Screen): widgets as children and renderables, mouse presses to the child under the pointer, other input to the focused child, written from this project's callers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void method_25423(class_310 minecraft, int width, int height) {
        field_22787 = minecraft;
        field_22793 = minecraft.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public List<class_339> method_25396() {
        return children;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_25420(graphics, mouseX, mouseY, partialTick);
        for (class_339 widget : children) {
            widget.method_25394(graphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Fills one opaque colour, where Minecraft draws its menu background or panorama.
     */
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0xFF101014);
    }

    public boolean method_25402(class_11909 event, boolean doubleClick) {
        for (class_339 child : children) {
            if (child.method_25405(event.comp_4798(), event.comp_4799()) && child.method_25402(event, doubleClick)) {
                if (focused != null && focused != child) {
                    focused.method_25365(false);
                }
                focused = child;
                child.method_25365(true);
                return true;
            }
        }
        return false;
    }

    public boolean method_25406(class_11909 event) {
        return focused != null && focused.method_25406(event);
    }

    public boolean method_25404(class_11908 event) {
        if (event.comp_4795() == GLFW.GLFW_KEY_ESCAPE && method_25421()) {
            method_25419();
            return true;
        }
        // Tab and arrow keys do not move focus here, unlike Minecraft.
        return focused != null && focused.method_25404(event);
    }

    public boolean method_25400(class_11905 event) {
        return focused != null && focused.method_25400(event);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** A texture blit: draws nothing. */
    public static void method_57737(class_332 graphics, class_2960 texture, int x, int y, float u, float v, int width, int height) {
    }
}
