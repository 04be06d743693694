/*
 * Holds the client's copy of phase and curse flag, set through setPhase, plus one countdown and
 * one strength per effect type, set through showEffect. Each client tick counts every running
 * effect down toward zero. Each GUI render fills the screen with the colours of effects still
 * counting. An effect therefore shows for EFFECT_TICKS ticks after its latest trigger.
 */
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
 * The client's copy of the curse state, and the horror effects it draws over the whole screen for a short time.
 */
@Mod.EventBusSubscriber(modid = "jaldalio", value = Dist.CLIENT)
public class ClientHorrorEffects {
    /**
     * 40 client ticks, about two seconds at 20 ticks per second.
     */
    private static final int EFFECT_TICKS = 40;
    /** Overlay colour by effect type, as PhaseManager numbers them; BlackFlood's alpha is its strength. */
    private static final int[] COLORS = {0x000000, 0, 0xFF0000AA, 0xFF000000, 0x80600000, 0, 0x60C0D0FF, 0xC0000000, 0xFF101010};

    public static int phase;
    public static boolean cursed;
    /**
     * Indexed by effect type, so type must lie in 0 to 8, or showEffect throws.
     */
    private static final int[] effectTicks = new int[COLORS.length];
    private static final float[] effectStrength = new float[COLORS.length];

    public static void setPhase(int newPhase, boolean isCursed) {
        phase = newPhase;
        cursed = isCursed;
    }

    public static void showEffect(int type, float strength) {
        // A repeat of the same type restarts its countdown and replaces its strength.
        effectTicks[type] = EFFECT_TICKS;
        effectStrength[type] = strength;
        Minecraft mc = Minecraft.m_91087_();
        // Type 1 has colour 0 and fills nothing; its effect is this low-pitched sound, played only
        // while a local player exists.
        if (type == 1 && mc.f_91074_ != null) {
            mc.f_91074_.m_5496_(SoundEvents.f_11851_, 1.0f, 0.5f);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The phase test sits in the loop condition, so only the END phase counts down, once per
        // tick.
        for (int type = 0; event.phase == TickEvent.Phase.END && type < COLORS.length; type++) effectTicks[type] = Math.max(0, effectTicks[type] - 1);
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        GuiGraphics graphics = event.getGuiGraphics();
        // Flicker example: counters 39 to 36 divide to 9, which is odd, so the frame is skipped;
        // counters 35 to 32 divide to 8 and it draws.
        for (int type = 0; type < COLORS.length; type++) {
            // The flicker shows its black frame every other 4 ticks.
            if (effectTicks[type] <= 0 || type == 3 && effectTicks[type] / 4 % 2 == 1) continue;
            // Type 0 builds black with its alpha from strength: 0.5 gives (int) 127.5 = 127 in the
            // top byte.
            int color = type == 0 ? (int) (effectStrength[0] * 255) << 24 : COLORS[type];
            // Types whose colour is 0 draw no fill but still count down.
            if (color != 0) graphics.m_280509_(0, 0, graphics.guiWidth(), graphics.guiHeight(), color);
            if (type == 2) {
                graphics.m_280056_(Minecraft.m_91087_().font, ":( Your world ran into a problem and needs to restart.", 20, 20, 0xFFFFFF, false);
            }
        }
    }
}
