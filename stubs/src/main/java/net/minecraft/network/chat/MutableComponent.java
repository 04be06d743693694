// Stand-in for Minecraft's MutableComponent: a component whose style can be set.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;

    MutableComponent(String text, String key, Object... args) { this.text = text; this.key = key; this.args = args; }

    /**
     * Drops the formatting, whereas Minecraft sets it on this component's style.
     */
    public MutableComponent m_130940_(ChatFormatting format) { return this; }

    @Override
    public String getString() {
        return text != null ? text : Language.format(key, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray());
    }
}
