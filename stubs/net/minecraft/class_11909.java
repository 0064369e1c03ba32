// Stand-in for Minecraft's class_11909, a mouse button event at GUI coordinates, written from this project's callers.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, class_11910 buttonInfo) implements class_11907 {
}
