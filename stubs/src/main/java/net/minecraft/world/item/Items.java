// Stand-in for Minecraft's Items (stubs/): the vanilla items the mod and its recipes name.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item EMERALD = register("emerald");
    public static final Item ENDER_EYE = register("ender_eye");
    /**
     * Plain items here, where Minecraft's obsidian, lapis block and glowstone are block items.
     */
    public static final Item OBSIDIAN = register("obsidian");
    public static final Item LAPIS_BLOCK = register("lapis_block");
    public static final Item BLAZE_ROD = register("blaze_rod");
    public static final Item GHAST_TEAR = register("ghast_tear");
    public static final Item GLOWSTONE = register("glowstone");

    private Items() {}

    private static Item register(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", name);
        return Registry.register(BuiltInRegistries.ITEM, id, new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
