// Stand-in for Minecraft's class_6880 (Holder): a type parameter only, written from this project's callers.
package net.minecraft;

public interface class_6880<T> {
}
