// Stand-in for Minecraft's ShapedRecipe (stubs/): a 3x3 crafting pattern of items and the stack it makes.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Pattern rows of key letters (a space is an empty slot), laid from the grid's top left. */
public record ShapedRecipe(List<String> pattern, Map<Character, Item> key, ItemStack result) {
    /** True when the grid's nine stacks, row by row, are the pattern's items and the rest is empty. */
    public boolean matches(List<ItemStack> grid) {
        for (int i = 0; i < 9; i++) {
            int x = i % 3, y = i / 3;
            char c = y < pattern.size() && x < pattern.get(y).length() ? pattern.get(y).charAt(x) : ' ';
            if (grid.get(i).getItem() != key.get(c)) return false;
        }
        return true;
    }
}
