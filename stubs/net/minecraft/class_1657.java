// Stand-in for Minecraft's class_1657 (Player): a position, and messages printed, written from this project's callers.
package net.minecraft;

public abstract class class_1657 {
    private double x;
    private double y;
    private double z;

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public int method_31477() {
        return class_3532.method_15357(x);
    }

    public int method_31479() {
        return class_3532.method_15357(z);
    }

    public void method_5859(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Prints every message; the game puts overlay ones in the action bar instead.
        System.out.println(message.getString());
    }
}
