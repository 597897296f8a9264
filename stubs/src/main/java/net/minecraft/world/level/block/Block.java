// Stand-in for Minecraft's Block (stubs/): a block kind with its default state and its item.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this, Map.of());
    private Item item;

    public Block(Properties properties) { super(properties); }

    /** A shape in sixteenths of a block. */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    public BlockState defaultBlockState() { return defaultState; }
    public Properties properties() { return properties; }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return properties.blockEntity == null ? null : properties.blockEntity.apply(pos, state);
    }

    public String getDescriptionId() {
        return properties.id == null ? "block.unregistered" : "block." + properties.id.location().getNamespace() + "." + properties.id.location().getPath();
    }

    /** Set by the host when the block's item is registered. */
    public void setItem(Item item) { this.item = item; }
    @Override public Item asItem() { return item; }
    @Override public String toString() { return properties.id == null ? "block" : properties.id.location().toString(); }
}
