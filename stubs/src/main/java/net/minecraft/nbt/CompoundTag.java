// Stand-in for Minecraft's CompoundTag: named values (ints, longs, strings, booleans as bytes, compounds).
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.*;

public class CompoundTag implements Tag, Serializable {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128356_(String key, long value) { tags.put(key, value); }
    /**
     * Stores a null string, which reads back as empty, while Minecraft throws on null.
     */
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public Tag m_128365_(String key, Tag value) { return (Tag) tags.put(key, value); }
    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public int m_128451_(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }
    public long getLong(String key) { return tags.get(key) instanceof Number n ? n.longValue() : 0; }
    public long m_128454_(String key) { return getLong(key); }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public boolean getBoolean(String key) { return m_128451_(key) != 0; }
    public boolean m_128471_(String key) { return getBoolean(key); }
    public void m_128473_(String key) { tags.remove(key); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public Set<String> getAllKeys() { return tags.keySet(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof CompoundTag t ? t.copy() : v));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
