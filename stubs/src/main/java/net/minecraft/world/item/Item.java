// Stand-in for Minecraft's Item (stubs/): an item kind with its properties and translation key.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    @Override public Item asItem() { return this; }

    public int getDefaultMaxStackSize() { return properties.maxStackSize; }

    /** item.namespace.path from the id the item was registered under. */
    public String getDescriptionId() {
        return properties.id == null ? "item.unregistered" : "item." + properties.id.location().getNamespace() + "." + properties.id.location().getPath();
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
    public boolean isFoil(ItemStack stack) { return false; }
    /** A right-click with the item in that hand. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /** Each tick, for each stack the entity carries; the slot is the hand it is in, or null. */
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {}

    @Override public String toString() { return properties.id == null ? "item" : properties.id.location().toString(); }

    public static class Properties {
        ResourceKey<Item> id;
        int maxStackSize = 64;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties stacksTo(int size) { this.maxStackSize = size; return this; }
        public Properties rarity(Rarity rarity) { this.rarity = rarity; return this; }
        public Properties fireResistant() { this.fireResistant = true; return this; }
    }
}
