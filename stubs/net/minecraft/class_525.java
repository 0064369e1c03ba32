// Stand-in for Minecraft's class_525 (CreateWorldScreen): a titled screen with no controls, written from this project's callers.
package net.minecraft;

public class class_525 extends class_437 {
    private final Runnable onClose;

    private class_525(Runnable onClose) {
        super(class_2561.method_43470("Create New World"));
        this.onClose = onClose;
    }

    public static void method_31130(class_310 minecraft, Runnable onClose) {
        minecraft.method_1507(new class_525(onClose));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_51439(field_22793, field_22785, (field_22789 - field_22793.method_27525(field_22785)) / 2, 20, 0xFFFFFFFF, false);
    }

    @Override
    public void method_25419() {
        onClose.run();
    }
}
