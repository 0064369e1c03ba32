// Stand-in for Minecraft's class_2804 (DataLayer): a mixin target or parameter only, written from this project's callers.
package net.minecraft;

public class class_2804 {
}
