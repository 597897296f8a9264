// Stand-in for Minecraft's BeaconRenderer (stubs/): the beacon beam, submitted as one piece of geometry.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public class BeaconRenderer {
    public static final Identifier BEAM_LOCATION = Identifier.fromNamespaceAndPath("minecraft", "textures/entity/beacon_beam.png");

    /** A beam standing up the local +y from yOffset, height blocks long, of the given colour and radii. */
    public record Beam(int yOffset, int height, int color, float beamRadius, float glowRadius) {}

    /** The beam stands on the centre of the block at the local origin (x and z 0.5). The texture density
     *  and time only scroll the UVs, which the stand-in never draws. */
    public static void submitBeaconBeam(PoseStack poseStack, SubmitNodeCollector nodes, Identifier texture,
                                        float textureDensity, float beamTime, int yOffset, int height, int color,
                                        float beamRadius, float glowRadius) {
        poseStack.pushPose();
        poseStack.translate(0.5, 0.0, 0.5);
        nodes.submitCustomGeometry(poseStack, RenderTypes.beaconBeam(texture), new Beam(yOffset, height, color, beamRadius, glowRadius));
        poseStack.popPose();
    }
}
