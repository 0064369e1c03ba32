// Stand-in for Minecraft's class_327 (Font): an installed font on the game's 9 px line, written from this project's callers.
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class class_327 {
    static final Font AWT_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    /** From the top of the line to the baseline. */
    static final int BASELINE = 7;
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    public final int field_2000 = 9;

    public int method_1727(String text) {
        return (int) Math.ceil(AWT_FONT.getStringBounds(text, CONTEXT).getWidth());
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
