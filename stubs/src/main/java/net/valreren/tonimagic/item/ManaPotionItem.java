// Stand-in for tonimagic's ManaPotionItem (stubs/): a potion worth an amount of wand mana, drunk into the
// wand in the other hand.
package net.valreren.tonimagic.item;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.valreren.tonicore.Text;

public class ManaPotionItem extends Item {
    public final int mana;

    public ManaPotionItem(Properties properties, int mana) {
        super(properties.stacksTo(16));
        this.mana = mana;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!(player instanceof ServerPlayer p)) return InteractionResult.PASS;
        ItemStack wand = p.getItemInHand(hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
        if (!(wand.getItem() instanceof WandItem w)) {
            Text.actionBar(p, Text.tr("msg.tonimagic.need_wand").withStyle(ChatFormatting.GRAY));
            return InteractionResult.PASS;
        }
        w.setMana(wand, w.mana(wand) + mana);
        if (!p.isCreative()) p.getItemInHand(hand).shrink(1);
        return InteractionResult.SUCCESS;
    }
}
