// Stand-in for Minecraft's EntityType: an entity factory with its size and default attributes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>("minecraft:player", null, 0.6F, 1.8F);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("minecraft:item", null, 0.25F, 0.25F);
    private final String id;
    private final EntityFactory<T> factory;
    final float width, height;
    public AttributeSupplier defaultAttributes;

    private EntityType(String id, EntityFactory<T> factory, float width, float height) { this.id = id; this.factory = factory; this.width = width; this.height = height; }

    public T create(Level level) { return factory.create(this, level); }
    public T m_20615_(Level level) { return create(level); }
    @Override public String toString() { return id; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is dropped here; Minecraft keeps it on the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * Tracking range, update interval and the velocity-update flag are accepted and dropped;
         * Minecraft keeps them on the type.
         */
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(id, factory, width, height); }
    }
}
