// Stand-in for Minecraft's SynchedEntityData: an entity's synced values (client and server share one process).
package net.minecraft.network.syncher;

import java.util.*;
import java.util.concurrent.atomic.*;
import net.minecraft.world.entity.*;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<Integer, Object> values = new HashMap<>();

    /**
     * One global counter gives ids and ignores owner; Minecraft counts ids per entity class.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializers<T> serializer) { return new EntityDataAccessor<>(NEXT_ID.getAndIncrement()); }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); }
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(key.id()); }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); }
}
