// Stand-in for Minecraft's CreativeModeTab (stubs/): a titled tab with its icon and items.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public record CreativeModeTab(Component title, Supplier<ItemStack> icon, Supplier<List<ItemStack>> items) {}
