// Stand-in for Minecraft's KeyMapping (with Forge's conflict context): counts presses of its key once registered.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import java.util.*;
import net.minecraftforge.client.settings.*;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private final int key;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) { this.key = key; }

    public static void click(int key) { ALL.stream().filter(k -> k.key == key).forEach(k -> k.clickCount++); }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
