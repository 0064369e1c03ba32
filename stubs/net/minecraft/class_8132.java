// Stand-in for Minecraft's class_8132 (HeaderAndFooterLayout), written from this project's callers.
package net.minecraft;

public class class_8132 {
    private final int headerHeight;
    private final int footerHeight;

    public class_8132(int headerHeight, int footerHeight) {
        this.headerHeight = headerHeight;
        this.footerHeight = footerHeight;
    }

    public int method_48998() {
        return headerHeight;
    }

    public int method_48994() {
        return footerHeight;
    }
}
