// Stand-in for Minecraft's RecipeManager (stubs/): the crafting recipes by id, one table for the game,
// filled as the mods load; finds the recipe a crafting grid makes.
package net.minecraft.world.item.crafting;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class RecipeManager {
    private static final Map<Identifier, ShapedRecipe> RECIPES = new LinkedHashMap<>();

    private RecipeManager() {}

    public static void add(Identifier id, ShapedRecipe recipe) {
        if (RECIPES.putIfAbsent(id, recipe) != null) throw new IllegalStateException("Duplicate recipe " + id);
    }

    /** The recipe the grid's nine stacks (row by row) make, if any. */
    public static Optional<ShapedRecipe> getRecipeFor(List<ItemStack> grid) {
        return RECIPES.values().stream().filter(r -> r.matches(grid)).findFirst();
    }
}
