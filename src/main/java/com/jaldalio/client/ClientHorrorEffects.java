package com.jaldalio.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The client's copy of the curse state, and the horror effect it draws over the whole screen for a short time.
 */
@Mod.EventBusSubscriber(modid = "jaldalio", value = Dist.CLIENT)
public class ClientHorrorEffects {
    private static final int EFFECT_TICKS = 40;
    /** Overlay colour by effect type, as PhaseManager numbers them; BlackFlood's alpha is its strength. */
    private static final int[] COLORS = {0x000000, 0, 0xFF0000AA, 0xFF000000, 0x80600000, 0, 0x60C0D0FF, 0xC0000000, 0xFF101010};

    public static int phase;
    public static boolean cursed;
    private static int effectType = -1;
    private static float effectStrength;
    private static int effectTicks;

    public static void setPhase(int newPhase, boolean isCursed) {
        phase = newPhase;
        cursed = isCursed;
    }

    public static void showEffect(int type, float strength) {
        effectType = type;
        effectStrength = strength;
        effectTicks = EFFECT_TICKS;
        Minecraft mc = Minecraft.m_91087_();
        if (type == 1 && mc.f_91074_ != null) {
            mc.f_91074_.m_5496_(SoundEvents.f_11851_, 1.0f, 0.5f);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && effectTicks > 0) effectTicks--;
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (effectTicks <= 0 || effectType < 0 || effectType >= COLORS.length) return;
        // The flicker shows its black frame every other 4 ticks.
        if (effectType == 3 && effectTicks / 4 % 2 == 1) return;
        GuiGraphics graphics = event.getGuiGraphics();
        int color = effectType == 0 ? (int) (effectStrength * 255) << 24 : COLORS[effectType];
        if (color != 0) graphics.m_280509_(0, 0, graphics.guiWidth(), graphics.guiHeight(), color);
        if (effectType == 2) {
            graphics.m_280056_(Minecraft.m_91087_().font, ":( Your world ran into a problem and needs to restart.", 20, 20, 0xFFFFFF, false);
        }
    }
}
