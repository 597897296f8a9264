// Stand-in for tonicore's Reg (stubs/): registers a mod's content into the host's registries under
// <modid>:<name>, at once.
package net.valreren.tonicore;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Reg {
    private final String modId;
    private final List<Item> items = new ArrayList<>();

    private Reg(String modId) { this.modId = modId; }

    public static Reg of(String modId) { return new Reg(modId); }

    private Identifier id(String name) { return Identifier.fromNamespaceAndPath(modId, name); }

    /** A mob type with the attributes it spawns with. */
    public <T extends Mob> Supplier<EntityType<T>> mob(String name, Supplier<EntityType.Builder<T>> builder,
                                                       Supplier<AttributeSupplier.Builder> attributes) {
        Supplier<EntityType<T>> type = entity(name, builder);
        DefaultAttributes.put(type.get(), attributes.get().build());
        return type;
    }

    public <T extends Entity> Supplier<EntityType<T>> entity(String name, Supplier<EntityType.Builder<T>> builder) {
        EntityType<T> type = builder.get().build(ResourceKey.create(Registries.ENTITY_TYPE, id(name)));
        return new Ref<>(Registry.register(BuiltInRegistries.ENTITY_TYPE, id(name), type));
    }

    public Ref<Item> item(String name) { return item(name, Item::new); }

    public <T extends Item> Ref<T> item(String name, Function<Item.Properties, T> factory) {
        T item = factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(name))));
        items.add(Registry.register(BuiltInRegistries.ITEM, id(name), item));
        return new Ref<>(item);
    }

    /** The block and its block item. */
    public <T extends Block> Ref<T> block(String name, Function<BlockBehaviour.Properties, T> factory,
                                          UnaryOperator<BlockBehaviour.Properties> properties) {
        T block = factory.apply(properties.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id(name)))));
        Registry.register(BuiltInRegistries.BLOCK, id(name), block);
        block.setItem(item(name, p -> new BlockItem(block, p)).get());
        return new Ref<>(block);
    }

    public Ref<SpawnEggItem> spawnEgg(String name, Supplier<? extends EntityType<? extends Mob>> type, int primary, int secondary) {
        return item(name, p -> new SpawnEggItem(type.get(), primary, secondary, p));
    }

    public <T> Supplier<T> register(ResourceKey<? extends Registry<? super T>> registry, String name, Supplier<T> factory) {
        @SuppressWarnings("unchecked")
        Registry<? super T> r = (Registry<? super T>) BuiltInRegistries.get((ResourceKey) registry);
        T value = factory.get();
        Registry.register(r, id(name), value);
        return new Ref<>(value);
    }

    /** The mod's creative tab, holding every item registered so far and later. */
    public Supplier<CreativeModeTab> tab(String name, Supplier<ItemStack> icon) {
        CreativeModeTab tab = new CreativeModeTab(Component.translatable("itemGroup." + modId + "." + name), icon,
                () -> items.stream().map(ItemStack::new).toList());
        return new Ref<>(Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id(name), tab));
    }

    public List<Item> items() { return List.copyOf(items); }
}
