// Stand-in for Minecraft's BlockBehaviour (stubs/): a block's properties and the behaviour a block overrides.
package net.minecraft.world.level.block.state;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Minecraft gives slabs, stairs, fences and the like their own shapes; here every
        // colliding block is a full cube.
        return properties.collides ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        public ResourceKey<Block> id;
        public float strength;
        public SoundType sound = SoundType.STONE;
        public ToIntFunction<BlockState> lightLevel = s -> 0;
        public boolean solidRender = true, collides = true, air, fluid;
        public final Set<TagKey<Block>> tags = new HashSet<>();
        public BiFunction<BlockPos, BlockState, BlockEntity> blockEntity;

        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties strength(float strength) { this.strength = strength; return this; }
        public Properties sound(SoundType sound) { this.sound = sound; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { this.lightLevel = light; return this; }
        /** Not a full opaque cube: light and sight pass, and it is not solid ground for the builders. */
        public Properties noOcclusion() { this.solidRender = false; return this; }
        public Properties noCollision() { this.collides = false; return noOcclusion(); }
        public Properties air() { this.air = true; return noCollision(); }
        public Properties liquid() { this.fluid = true; return noCollision(); }
        /**
         * Minecraft's Properties has no tag method; its tags come from data files.
         */
        public Properties tag(TagKey<Block> tag) { tags.add(tag); return this; }
        /**
         * Minecraft creates block entities through the EntityBlock interface.
         */
        public Properties blockEntity(BiFunction<BlockPos, BlockState, BlockEntity> factory) { this.blockEntity = factory; return this; }
    }
}
