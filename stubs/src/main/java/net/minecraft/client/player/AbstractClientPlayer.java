// Stand-in for Minecraft's client player (AbstractClientPlayer and LocalPlayer); its skin is skins/<name>.
package net.minecraft.client.player;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(Level level, String name) { super(level, name); }

    public ResourceLocation m_108560_() { return new ResourceLocation("skins/" + m_6302_().toLowerCase()); }
    /**
     * Prints to standard output, ignoring actionBar, rather than showing it.
     */
    @Override public void m_5661_(Component message, boolean actionBar) { System.out.println(message.getString()); }
    @Override public boolean m_7500_() { return false; }
}
