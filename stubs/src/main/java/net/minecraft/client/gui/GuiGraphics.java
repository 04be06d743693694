// Stand-in for Minecraft's GuiGraphics: records each draw call as a line in drawn.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

/**
 * Nothing reaches the screen; each draw call only appends a text description of itself to drawn.
 */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private final int width, height;

    public GuiGraphics(int width, int height) { this.width = width; this.height = height; }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { drawn.add("text " + text + " at " + x + "," + y); return x; }
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return m_280056_(font, text.getString(), x, y, color, shadow); }
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) { drawn.add("blit " + texture + " at " + x + "," + y + " size " + w + "x" + h); }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { drawn.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " color " + Integer.toHexString(color)); }
}
