/*
 * Draws the ammo converter container screen: a hopper-texture panel in the middle of the screen,
 * plus a progress bar and status text above the normal container rendering. The constructor sets
 * the size fields that both background drawing and the overlay read. m_88315_ draws the overlay
 * after super, so it lands on top, and it picks the text and bar from what f_97732_ reports each
 * frame.
 */
package com.jaldalio.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AmmoConverterScreen extends AbstractContainerScreen<AmmoConverterMenu> {
    /**
     * Vanilla hopper panel from the minecraft namespace, drawn from its top-left corner.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/hopper.png");

    public AmmoConverterScreen(AmmoConverterMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97727_ = 133;
        this.f_97726_ = 176;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        // Drawn at y -12, so this label sits just above the panel's top edge.
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 0, -12, 0xFFFFFF, true);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 4210752, false);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        // Resets the shader colour to full white and opacity, so an earlier tint does not carry
        // over onto the panel texture.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Centring offset. For example, with f_96543_ 320 and f_97726_ 176, x is (320 - 176) / 2 =
        // 72.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Drawn before super, so the slots and labels appear on top of it, and m_280072_ comes
        // after everything else.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);

        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        if (this.f_97732_.isCrafting()) {
            // The same value sets the bar width in pixels and the percentage text. For example, 50
            // gives a bar from x+80 to x+130 and the text "Crafting: 50%".
            int progress = this.f_97732_.getScaledProgress();
            
            // Green progress bar
            guiGraphics.m_280509_(x + 80, y + 40, x + 80 + progress, y + 46, 0xFF55FF55);
            guiGraphics.m_280056_(this.f_96547_, "Crafting: " + progress + "%", x + 80, y - 24, 0x55FF55, true);
        } else {
            // Outside crafting, the ingredient hint is drawn 24 pixels above the panel at the
            // panel's left edge.
            guiGraphics.m_280056_(this.f_96547_, "Insert: Diamond, 2xCopper, Soul, 4xShells", x, y - 24, 0xFFFFFF, true);
        }
    }
}
