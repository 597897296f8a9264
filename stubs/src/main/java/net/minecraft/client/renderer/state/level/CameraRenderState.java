// Stand-in for Minecraft's CameraRenderState (stubs/): where the camera is and which way it looks.
package net.minecraft.client.renderer.state.level;

import org.joml.Quaternionf;

import net.minecraft.world.phys.Vec3;

public class CameraRenderState {
    public Vec3 pos = Vec3.ZERO;
    /** Turns the camera's own space (looking down -z) into the world's. */
    public Quaternionf orientation = new Quaternionf();
}
