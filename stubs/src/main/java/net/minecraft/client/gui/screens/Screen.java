// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

public abstract class Screen {
    protected final Component f_96539_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) { f_96539_ = title; }

    /**
     * Only the font and size are stored; the game also rebuilds the screen's widgets here.
     */
    public void init(Minecraft minecraft, int width, int height) { f_96547_ = minecraft.font; f_96543_ = width; f_96544_ = height; }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }
}
