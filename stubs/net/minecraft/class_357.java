// Stand-in for Minecraft's class_357 (AbstractSliderButton): a value in 0..1, written from this project's callers.
package net.minecraft;

/**
 * Clicks, drags and arrow keys never move this slider, unlike Minecraft's.
 */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected void method_25347(double value) {
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, value));
        if (old != field_22753) {
            method_25344();
            method_25346();
        }
    }

    protected abstract void method_25344();

    protected abstract void method_25346();

    @Override
    protected void method_47399(class_6382 output) {
    }
}
