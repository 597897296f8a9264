// Stand-in for Minecraft's RenderTypes (stubs/): the render types the entity renderers use.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private RenderTypes() {}

    /** Cut-out entity texture, both faces drawn: the body of a mob. */
    public static RenderType entityCutoutNoCull(Identifier texture) { return new RenderType("entity_cutout_no_cull", texture); }

    /** Drawn full-bright, unlit: glowing eyes and glow layers. */
    public static RenderType eyes(Identifier texture) { return new RenderType("eyes", texture); }

    public static RenderType beaconBeam(Identifier texture) { return new RenderType("beacon_beam", texture); }
}
