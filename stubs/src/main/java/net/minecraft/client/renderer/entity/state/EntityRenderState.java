// Stand-in for Minecraft's EntityRenderState (stubs/): what a renderer reads of an entity for one frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public double x, y, z;
    public float ageInTicks;
    /** Packed block and sky light; the stand-in world is lit full-bright. */
    public int lightCoords = 0xF000F0;
    /** 0: no outline. */
    public int outlineColor;
}
