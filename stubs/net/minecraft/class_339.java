// Stand-in for Minecraft's class_339 (AbstractWidget): bounds, message, active, focus, and hover taken from the mouse at render, written from this project's callers.
package net.minecraft;

public abstract class class_339 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private class_2561 message;
    public boolean field_22763 = true;
    private boolean hovered;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /**
     * Reads only the active flag; Minecraft's version also requires the widget to be visible.
     */
    public boolean method_37303() {
        return field_22763;
    }

    public boolean method_49606() {
        return hovered;
    }

    public boolean method_25367() {
        return hovered || focused;
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return method_37303() && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        method_48579(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick);

    /**
     * No click sound plays and the mouse button goes unchecked here, unlike Minecraft.
     */
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        if (!method_25405(event.comp_4798(), event.comp_4799())) {
            return false;
        }
        method_25348(event, doubleClick);
        return true;
    }

    /**
     * Returns true for any button, where Minecraft checks the button first.
     */
    public boolean method_25406(class_11909 event) {
        method_25357(event);
        return true;
    }

    public boolean method_25404(class_11908 event) {
        return false;
    }

    public boolean method_25400(class_11905 event) {
        return false;
    }

    public void method_25348(class_11909 event, boolean doubleClick) {
    }

    public void method_25357(class_11909 event) {
    }

    protected void method_25349(class_11909 event, double dragX, double dragY) {
    }

    protected abstract void method_47399(class_6382 output);

    protected void method_37021(class_6382 output) {
    }
}
