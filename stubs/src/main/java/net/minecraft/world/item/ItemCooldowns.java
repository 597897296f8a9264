// Stand-in for Minecraft's ItemCooldowns (stubs/): per-item cooldowns counted down each player tick.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> left = new HashMap<>();

    public boolean isOnCooldown(ItemStack stack) { return left.getOrDefault(stack.getItem(), 0) > 0; }
    public void addCooldown(ItemStack stack, int ticks) { left.put(stack.getItem(), ticks); }

    public void tick() {
        left.replaceAll((item, t) -> t - 1);
        left.values().removeIf(t -> t <= 0);
    }
}
