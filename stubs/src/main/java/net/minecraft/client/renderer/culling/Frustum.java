// Stand-in for Minecraft's Frustum (stubs/): the camera's view volume. Nothing is drawn, so nothing is culled.
package net.minecraft.client.renderer.culling;

public class Frustum {}
