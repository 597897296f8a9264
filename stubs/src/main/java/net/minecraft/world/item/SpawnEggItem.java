// Stand-in for Minecraft's SpawnEggItem (stubs/): the egg of an entity type, with its two colours.
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    private final EntityType<?> type;
    public final int primaryColor, secondaryColor;

    public SpawnEggItem(EntityType<?> type, int primaryColor, int secondaryColor, Properties properties) {
        super(properties);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public EntityType<?> getType() { return type; }
}
