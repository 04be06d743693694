// Stand-in for the Minecraft client: a view of the integrated server, its screen, keys, ticks, GUI frames and renderers.
package net.minecraft.client;

import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.server.network.*;
import net.minecraft.server.packs.repository.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Level f_91073_;
    public AbstractClientPlayer f_91074_;
    public Screen screen;
    public ServerGamePacketListenerImpl connection;
    public final Font font = new Font();
    public final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new HashMap<>();
    public final List<Pack> packs = new ArrayList<>();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public static Minecraft m_91087_() { return INSTANCE; }

    public ItemRenderer getItemRenderer() { return itemRenderer; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Screens are always sized 480 by 270 here; the game sizes them to the window's scaled GUI
        // size.
        if (screen != null) screen.init(this, 480, 270);
    }

    public void keyPress(int key) {
        KeyMapping.click(key);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key));
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // The client player only copies the server player's position here, which is all the world
        // syncing this stub does.
        if (f_91074_ != null && connection != null) f_91074_.setPos(connection.player.getX(), connection.player.getY(), connection.player.getZ());
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics(480, 270);
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        if (screen != null) screen.m_88315_(graphics, 0, 0, 0);
        return graphics;
    }
}
