// Stand-in for Minecraft's Screen (stubs/): a titled screen that the client sizes, draws each frame and
// clicks on.
package net.minecraft.client.gui.screens;

import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    protected int width, height;

    protected Screen(Component title) { this.title = title; }


    public void init(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Draws one frame with the mouse at (mx, my) and returns the picture. */
    public abstract BufferedImage render(int mx, int my, float partial);

    public boolean mouseClicked(double mx, double my, int button) { return false; }
    public boolean isPauseScreen() { return true; }
}
