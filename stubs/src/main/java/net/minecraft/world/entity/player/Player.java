// Stand-in for Minecraft's Player (stubs/): inventory and hands, item cooldowns, stats, creative flag;
// its tick ticks each carried stack.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory;
    private final ItemCooldowns cooldowns;
    private final String name;
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    private boolean creative;

    protected Player(Level level, String name, Inventory inventory, ItemCooldowns cooldowns) {
        super(EntityTypes.PLAYER, level);
        this.name = name;
        this.inventory = inventory;
        this.cooldowns = cooldowns;
    }

    public String getScoreboardName() { return name; }
    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public boolean isCreative() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }
    public boolean hasInfiniteMaterials() { return creative; }
    public void awardStat(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND, stack);
    }

    /** Throws the stack on the ground at the player's feet. */
    public ItemEntity drop(ItemStack stack, boolean randomly) {
        if (stack.isEmpty()) return null;
        // The randomly flag is ignored and the item lands at the feet with no motion or pickup
        // delay; Minecraft's drop throws it from near eye height, in a random direction when the
        // flag is set.
        ItemEntity item = new ItemEntity(level(), getX(), getY(), getZ(), stack.copy());
        stack.setCount(0);
        level().addFreshEntity(item);
        return item;
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        if (level() instanceof ServerLevel sl)
            for (int i = 0; i < inventory.getContainerSize(); i++)
                if (!inventory.getItem(i).isEmpty()) inventory.getItem(i).getItem().inventoryTick(inventory.getItem(i), sl, this,
                        i == inventory.getSelectedSlot() ? EquipmentSlot.MAINHAND : i == Inventory.SLOT_OFFHAND ? EquipmentSlot.OFFHAND : null);
    }
}
