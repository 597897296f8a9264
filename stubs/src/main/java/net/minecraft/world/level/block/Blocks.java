// Stand-in for Minecraft's Blocks (stubs/): the vanilla blocks of the terrain and the structure builders.
package net.minecraft.world.level.block;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    /**
     * Every block here is a plain Block, though Minecraft uses subclasses such as ChestBlock,
     * DoorBlock or BedBlock; the property constants of those subclasses still work on these
     * states.
     */
    public static final Block AIR = register("air", Properties.of().air());
    public static final Block WATER = register("water", Properties.of().liquid());
    public static final Block STONE = register("stone", Properties.of());
    public static final Block DIRT = register("dirt", Properties.of());
    public static final Block GRASS_BLOCK = register("grass_block", Properties.of());
    public static final Block COBBLESTONE = register("cobblestone", Properties.of());
    public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate", Properties.of());
    public static final Block DEEPSLATE_BRICKS = register("deepslate_bricks", Properties.of());
    public static final Block CRACKED_DEEPSLATE_BRICKS = register("cracked_deepslate_bricks", Properties.of());
    public static final Block DEEPSLATE_TILES = register("deepslate_tiles", Properties.of());
    public static final Block CRACKED_DEEPSLATE_TILES = register("cracked_deepslate_tiles", Properties.of());
    public static final Block POLISHED_DEEPSLATE = register("polished_deepslate", Properties.of());
    public static final Block CHISELED_DEEPSLATE = register("chiseled_deepslate", Properties.of());
    public static final Block POLISHED_BLACKSTONE = register("polished_blackstone", Properties.of());
    public static final Block POLISHED_BLACKSTONE_BRICKS = register("polished_blackstone_bricks", Properties.of());
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", Properties.of());
    public static final Block CHISELED_BOOKSHELF = register("chiseled_bookshelf", Properties.of());
    public static final Block AMETHYST_BLOCK = register("amethyst_block", Properties.of());
    public static final Block SHROOMLIGHT = register("shroomlight", Properties.of());
    public static final Block BOOKSHELF = register("bookshelf", Properties.of());
    public static final Block SPRUCE_PLANKS = register("spruce_planks", Properties.of());
    public static final Block BIRCH_PLANKS = register("birch_planks", Properties.of());
    public static final Block DARK_OAK_PLANKS = register("dark_oak_planks", Properties.of());
    public static final Block DARK_OAK_LOG = register("dark_oak_log", Properties.of());
    public static final Block STONE_BRICKS = register("stone_bricks", Properties.of());
    public static final Block CRAFTING_TABLE = register("crafting_table", Properties.of());
    public static final Block GLASS = register("glass", Properties.of().noOcclusion());
    public static final Block LADDER = register("ladder", Properties.of().noOcclusion());
    public static final Block LANTERN = register("lantern", Properties.of().noOcclusion());
    public static final Block SOUL_LANTERN = register("soul_lantern", Properties.of().noOcclusion());
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", Properties.of().noOcclusion());
    public static final Block CAULDRON = register("cauldron", Properties.of().noOcclusion());
    public static final Block BREWING_STAND = register("brewing_stand", Properties.of().noOcclusion());
    public static final Block ENCHANTING_TABLE = register("enchanting_table", Properties.of().noOcclusion());
    public static final Block LECTERN = register("lectern", Properties.of().noOcclusion());
    public static final Block AMETHYST_CLUSTER = register("amethyst_cluster", Properties.of().noOcclusion());
    public static final Block SPRUCE_DOOR = register("spruce_door", Properties.of().noOcclusion());
    public static final Block DARK_OAK_STAIRS = register("dark_oak_stairs", Properties.of().noOcclusion());
    public static final Block DARK_OAK_FENCE = register("dark_oak_fence", Properties.of().noOcclusion());
    public static final Block DEEPSLATE_BRICK_WALL = register("deepslate_brick_wall", Properties.of().noOcclusion());
    public static final Block POLISHED_BLACKSTONE_BRICK_SLAB = register("polished_blackstone_brick_slab", Properties.of().noOcclusion());
    public static final Block STONE_BRICK_SLAB = register("stone_brick_slab", Properties.of().noOcclusion());
    public static final Block IRON_BARS = register("iron_bars", Properties.of().noOcclusion());
    public static final Block POTTED_ALLIUM = register("potted_allium", Properties.of().noOcclusion());
    public static final Block POTTED_BLUE_ORCHID = register("potted_blue_orchid", Properties.of().noOcclusion());
    public static final Block COBWEB = register("cobweb", Properties.of().noCollision());
    public static final Block FIRE = register("fire", Properties.of().noCollision());
    public static final Block OAK_LEAVES = register("oak_leaves", Properties.of().noOcclusion().tag(BlockTags.LEAVES));
    public static final Block ICE = register("ice", Properties.of().noOcclusion().tag(BlockTags.ICE));
    /**
     * The default state carries no property values, so reading FACING before setting it gives
     * null, while Minecraft's chest defaults to facing north.
     */
    public static final Block CHEST = register("chest", Properties.of().noOcclusion().blockEntity(RandomizableContainerBlockEntity::new));
    public static final Block BARREL = register("barrel", Properties.of().blockEntity(RandomizableContainerBlockEntity::new));
    public static final Block SPAWNER = register("spawner", Properties.of().noOcclusion().blockEntity(SpawnerBlockEntity::new));
    /**
     * Minecraft declares each coloured block as its own field, such as PURPLE_CARPET; here they
     * are reached through pick.
     */
    public static final ColorSet STAINED_GLASS = new ColorSet("stained_glass", Properties::noOcclusion);
    public static final ColorSet CARPET = new ColorSet("carpet", Properties::noOcclusion);
    /**
     * Unlike Minecraft's beds, these get no block entity.
     */
    public static final ColorSet BED = new ColorSet("bed", Properties::noOcclusion);
    public static final ColorSet CONCRETE = new ColorSet("concrete", p -> p);

    private Blocks() {}

    static Block register(String name, Properties properties) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", name);
        // All blocks keep default strength and stone sound here, unlike Minecraft, where these
        // differ per block.
        return Registry.register(BuiltInRegistries.BLOCK, id, new Block(properties.setId(ResourceKey.create(Registries.BLOCK, id))));
    }

    /** The sixteen coloured blocks of one kind, such as purple_carpet. */
    public static final class ColorSet {
        private final Map<DyeColor, Block> blocks = new EnumMap<>(DyeColor.class);

        ColorSet(String kind, UnaryOperator<Properties> properties) {
            for (DyeColor c : DyeColor.values()) blocks.put(c, register(c.getName() + "_" + kind, properties.apply(Properties.of())));
        }

        public Block pick(DyeColor color) { return blocks.get(color); }
    }
}
