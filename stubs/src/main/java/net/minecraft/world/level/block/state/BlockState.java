// Stand-in for Minecraft's BlockState (stubs/): a block with property values; immutable.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() { return block; }

    /**
     * Minecraft throws for a property the block does not define; this stub accepts any property
     * and builds a new state.
     */
    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> v = new LinkedHashMap<>(values);
        v.put(property, value);
        return new BlockState(block, v);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) { return (T) values.get(property); }

    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return block.properties().tags.contains(tag); }
    public boolean isAir() { return block.properties().air; }
    public boolean isSolidRender() { return block.properties().solidRender; }
    public FluidState getFluidState() { return block.properties().fluid ? FluidState.WATER : FluidState.EMPTY; }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return block.getShape(this, level, pos, CollisionContext.empty()); }

    /** A right click with an empty hand, as the host hands it to the block. */
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
