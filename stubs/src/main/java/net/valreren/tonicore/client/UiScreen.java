// Stand-in for tonicore's UiScreen (stubs/): a Screen that hands its size, frames and clicks to a Ui.
package net.valreren.tonicore.client;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class UiScreen extends Screen {
    private final Ui ui;

    public UiScreen(Component title, Ui ui) {
        super(title);
        this.ui = ui;
    }

    /** Opens the screen on the client, at the host's window size. */
    public static void open(Component title, Ui ui) {
        UiScreen screen = new UiScreen(title, ui);
        screen.init(480, 270);
        Minecraft.getInstance().setScreen(screen);
    }

    public Ui ui() { return ui; }

    @Override
    public void init(int width, int height) {
        super.init(width, height);
        ui.init(width, height);
    }

    @Override
    public BufferedImage render(int mx, int my, float partial) {
        Canvas c = new Canvas(width, height);
        ui.render(c, mx, my, partial);
        return c.image();
    }

    @Override public boolean mouseClicked(double mx, double my, int button) { return ui.mouseClicked(mx, my, button); }
    @Override public boolean isPauseScreen() { return ui.pausesGame(); }
}
