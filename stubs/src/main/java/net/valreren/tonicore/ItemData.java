// Stand-in for tonicore's ItemData (stubs/): named values kept on an item stack.
package net.valreren.tonicore;

import net.minecraft.world.item.ItemStack;

public final class ItemData {
    private ItemData() {}

    public static void putInt(ItemStack stack, String key, int value) { stack.getData().put(key, value); }
    public static void putString(ItemStack stack, String key, String value) { stack.getData().put(key, value); }
    public static int getInt(ItemStack stack, String key, int fallback) { return stack.getData().get(key) instanceof Integer i ? i : fallback; }
    public static String getString(ItemStack stack, String key, String fallback) { return stack.getData().get(key) instanceof String s ? s : fallback; }
}
