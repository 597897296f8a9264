// Stand-in for Minecraft's SlabBlock (stubs/): the block property the structure builders set.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class SlabBlock extends Block {
    public static final Property<SlabType> TYPE = BlockStateProperties.SLAB_TYPE;

    public SlabBlock(Properties properties) { super(properties); }
}
