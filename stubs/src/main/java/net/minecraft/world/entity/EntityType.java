// Stand-in for Minecraft's EntityType (stubs/): how to make an entity, its size and category.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final boolean fireImmune, allowedInPeaceful;

    private EntityType(Builder<T> b) {
        this.factory = b.factory;
        this.category = b.category;
        this.width = b.width;
        this.height = b.height;
        this.fireImmune = b.fireImmune;
        this.allowedInPeaceful = b.allowedInPeaceful;
    }

    /** A new entity of this type in the level, or null when none can be made there. */
    public T create(Level level, EntitySpawnReason reason) {
        if (!allowedInPeaceful && level.getDifficulty() == net.minecraft.world.Difficulty.PEACEFUL) return null;
        return factory.create(this, level);
    }

    public MobCategory getCategory() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public boolean fireImmune() { return fireImmune; }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune;
        private boolean allowedInPeaceful = true;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * The tracking range and update interval are dropped here; Minecraft's builder keeps both
         * on the type.
         */
        public Builder<T> clientTrackingRange(int chunks) { return this; }
        public Builder<T> updateInterval(int ticks) { return this; }
        public Builder<T> fireImmune() { this.fireImmune = true; return this; }
        public Builder<T> notInPeaceful() { this.allowedInPeaceful = false; return this; }

        /**
         * The key is ignored, so null is accepted; Minecraft's builds the type's description id
         * and loot table from it.
         */
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(this); }
    }
}
