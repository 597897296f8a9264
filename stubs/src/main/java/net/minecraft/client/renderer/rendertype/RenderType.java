// Stand-in for Minecraft's RenderType (stubs/): how a submit is drawn, and from which texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
