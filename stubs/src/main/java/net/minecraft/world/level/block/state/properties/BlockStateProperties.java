// Stand-in for Minecraft's BlockStateProperties (stubs/): the properties the structure builders set.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Plain named properties here; Minecraft's are typed kinds that list their allowed values.
 */
public final class BlockStateProperties {
    public static final Property<Boolean> HANGING = new Property<>("hanging");
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing");
    public static final Property<SlabType> SLAB_TYPE = new Property<>("type");
    public static final Property<DoubleBlockHalf> DOUBLE_BLOCK_HALF = new Property<>("half");
    public static final Property<BedPart> BED_PART = new Property<>("part");

    private BlockStateProperties() {}
}
