// Stand-in for Minecraft's class_1144 (SoundManager): each sound prints one line, written from this project's callers.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1109 sound) {
        System.out.println("Sound " + sound.sound().name() + " at pitch " + sound.pitch());
    }
}
