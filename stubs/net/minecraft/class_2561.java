// Stand-in for Minecraft's class_2561 (Component): literal text with appended parts; styles are not kept, written from this project's callers.
package net.minecraft;

import com.mojang.brigadier.Message;

import java.util.ArrayList;
import java.util.List;

public final class class_2561 implements Message {
    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public static class_2561 method_43473() {
        return new class_2561("");
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * The formatting is dropped in this stub; Minecraft's component adds it to its style, then
     * returns itself.
     */
    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text);
        for (class_2561 sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }
}
