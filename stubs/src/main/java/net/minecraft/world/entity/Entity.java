// Stand-in for Minecraft's Entity (stubs/): position, rotation, size from its type, ticking, removal,
// synced data, names and save/load. No physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private final EntityType<?> type;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;
    private Component customName;
    public int tickCount;
    public boolean noPhysics;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(ValueInput in);
    protected abstract void addAdditionalSaveData(ValueOutput out);
    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    /**
     * Only counts; in Minecraft the level bumps tickCount before tick, and the base tick handles
     * fire and fluids.
     */
    public void tick() { tickCount++; }

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(Vec3 p) { setPos(p.x, p.y, p.z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    /** The unit vector of the entity's look, from its yaw and pitch in degrees. */
    public Vec3 getViewVector(float partial) {
        double p = Math.toRadians(xRot), yw = Math.toRadians(-yRot);
        double c = Math.cos(p);
        return new Vec3(Math.sin(yw) * c, -Math.sin(p), Math.cos(yw) * c);
    }

    /** Points the look at the position. */
    public void lookAt(Vec3 at) {
        Vec3 d = at.subtract(getEyePosition());
        yRot = (float) Math.toDegrees(Math.atan2(-d.x, d.z));
        xRot = (float) Math.toDegrees(-Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z)));
    }

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    /**
     * Always 85% of height; Minecraft's uses the type's eye height, which may differ.
     */
    public double getEyeY() { return y + getBbHeight() * 0.85; }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    /** Marks the entity removed; the level drops it on its next tick. */
    public void discard() { removed = true; }
    public boolean isSpectator() { return false; }
    /**
     * True here for every entity; Minecraft's base Entity returns false.
     */
    public boolean isPickable() { return true; }
    /**
     * A fixed 64-block limit; Minecraft's scales it by bounding-box size and view scale.
     */
    public boolean shouldRenderAtSqrDistance(double distance) { return distance < 64 * 64; }

    public void startSeenByPlayer(ServerPlayer player) {}
    public void stopSeenByPlayer(ServerPlayer player) {}

    public void playSound(SoundEvent sound, float volume, float pitch) {}

    /**
     * Ignores the custom name, which Minecraft's getName returns when one is set.
     */
    public Component getName() {
        var id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        return Component.translatable("entity." + id.getNamespace() + "." + id.getPath());
    }
    public Component getDisplayName() { return customName != null ? customName : getName(); }
    public void setCustomName(Component name) { this.customName = name; }
    public boolean hasCustomName() { return customName != null; }

    /** Writes the entity's own data (position, rotation) and then its subclass's. */
    public void saveWithoutId(ValueOutput out) {
        // Minecraft's saves position as a Pos list, with motion, UUID and more; these X, Y and Z
        // keys differ.
        out.putDouble("X", x);
        out.putDouble("Y", y);
        out.putDouble("Z", z);
        addAdditionalSaveData(out);
    }

    public void load(ValueInput in) {
        setPos(in.getDoubleOr("X", x), in.getDoubleOr("Y", y), in.getDoubleOr("Z", z));
        readAdditionalSaveData(in);
    }
}
