// Stand-in for Minecraft's OverlayTexture (stubs/): the packed overlay coordinate of "no hurt or white flash".
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    private OverlayTexture() {}

    /** u 0, v 10, packed as v << 16 | u. */
    public static final int NO_OVERLAY = 10 << 16;
}
