// Stand-in for tonicore's Ui (stubs/): a screen's content, drawn procedurally on a Canvas.
package net.valreren.tonicore.client;

public interface Ui {
    void init(int width, int height);
    void render(Canvas c, int mx, int my, float partial);
    boolean mouseClicked(double mx, double my, int button);
    boolean pausesGame();
}
