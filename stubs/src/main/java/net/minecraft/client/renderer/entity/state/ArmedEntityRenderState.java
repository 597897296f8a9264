// Stand-in for Minecraft's ArmedEntityRenderState (stubs/): a living entity's state with the items in its hands.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public class ArmedEntityRenderState extends LivingEntityRenderState {
    public final ItemStackRenderState rightHandItemState = new ItemStackRenderState();
    public final ItemStackRenderState leftHandItemState = new ItemStackRenderState();

    /** Stand-in entities are right-handed: the main hand is the right. */
    public static void extractArmedEntityRenderState(LivingEntity entity, ArmedEntityRenderState state,
                                                     ItemModelResolver resolver, float partial) {
        resolver.updateForLiving(state.rightHandItemState, entity.getItemInHand(InteractionHand.MAIN_HAND));
        resolver.updateForLiving(state.leftHandItemState, entity.getItemInHand(InteractionHand.OFF_HAND));
    }
}
