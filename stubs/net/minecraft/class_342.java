// Stand-in for Minecraft's class_342 (EditBox): text, cursor and highlight under a filter and a max length, written from this project's callers.
package net.minecraft;

import java.util.function.Predicate;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private final class_327 font;
    private String value = "";
    private int maxLength = 32;
    private int cursor;
    private int highlight;
    private int textColor = 0xFFE0E0E0;
    private Predicate<String> filter = text -> true;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** Drawing options the stand-in does not draw: it shows the text alone. */
    public void method_1858(boolean bordered) {
    }

    public void method_71503(boolean option) {
    }

    public void method_71502(boolean option) {
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
            method_1872(false);
        }
    }

    public void method_1890(Predicate<String> filter) {
        this.filter = filter;
    }

    public void method_1852(String text) {
        if (filter.test(text)) {
            value = text.length() > maxLength ? text.substring(0, maxLength) : text;
            method_1872(false);
        }
    }

    public String method_1882() {
        return value;
    }

    public void method_1872(boolean extendSelection) {
        cursor = value.length();
        if (!extendSelection) {
            highlight = cursor;
        }
    }

    public void method_1884(int position) {
        highlight = Math.max(0, Math.min(position, value.length()));
    }

    public void method_1868(int color) {
        textColor = color;
    }

    /** A typed character replaces the selection. */
    @Override
    public boolean method_25400(class_11905 event) {
        // Takes any code point once focused; Minecraft also drops characters not allowed in chat.
        if (!method_25370()) {
            return false;
        }
        insert(Character.toString(event.codepoint()));
        return true;
    }

    /** Backspace deletes the selection, or the character before the cursor. */
    @Override
    public boolean method_25404(class_11908 event) {
        // Only Backspace works here; Minecraft also handles arrows, Home, End, Delete and
        // copy-paste shortcuts.
        if (!method_25370() || event.comp_4795() != GLFW.GLFW_KEY_BACKSPACE) {
            return false;
        }
        if (cursor == highlight && cursor > 0) {
            highlight = cursor - 1;
        }
        insert("");
        return true;
    }

    private void insert(String text) {
        int start = Math.min(cursor, highlight);
        String next = value.substring(0, start) + text + value.substring(Math.max(cursor, highlight));
        // A result that is too long is dropped whole, where Minecraft trims the inserted text to
        // fit.
        if (next.length() <= maxLength && filter.test(next)) {
            value = next;
            cursor = highlight = start + text.length();
        }
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_51439(font, class_2561.method_43470(value), method_46426(), method_46427(), textColor, false);
    }

    @Override
    protected void method_47399(class_6382 output) {
    }
}
