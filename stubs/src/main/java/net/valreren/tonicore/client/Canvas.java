// Stand-in for tonicore's Canvas (stubs/): 2D drawing of a screen into a java.awt BufferedImage.
package net.valreren.tonicore.client;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Canvas {
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 8);
    private static final FontMetrics METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);
    private final BufferedImage image;
    private final Graphics2D g;

    public Canvas(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(FONT);
    }

    public BufferedImage image() { return image; }

    public static int textWidth(String text) { return METRICS.stringWidth(text); }
    public static int textWidth(Component text) { return textWidth(text.getString()); }

    private void color(int argb) { g.setColor(new java.awt.Color(argb, true)); }

    public void fill(int x, int y, int w, int h, int argb) { color(argb); g.fillRect(x, y, w, h); }
    public void outline(int x, int y, int w, int h, int argb) { color(argb); g.drawRect(x, y, w - 1, h - 1); }

    public void text(String text, int x, int y, int argb, boolean shadow) {
        if (shadow) { color(0xFF000000); g.drawString(text, x + 1, y + 8); }
        color(argb);
        g.drawString(text, x, y + 7);
    }

    public void text(Component text, int x, int y, int argb, boolean shadow) { text(text.getString(), x, y, argb, shadow); }
    public void textCentered(String text, int cx, int y, int argb, boolean shadow) { text(text, cx - textWidth(text) / 2, y, argb, shadow); }
    public void textCentered(Component text, int cx, int y, int argb, boolean shadow) { textCentered(text.getString(), cx, y, argb, shadow); }

    /** An item as a 16x16 tile coloured after its kind, with its count. */
    public void item(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        fill(x, y, 16, 16, 0xFF000000 | stack.getItem().toString().hashCode() & 0xFFFFFF);
        if (stack.getCount() > 1) text(String.valueOf(stack.getCount()), x + 9, y + 8, 0xFFFFFFFF, true);
    }

    public void tooltip(List<Component> lines, int x, int y) {
        int w = 0;
        for (Component l : lines) w = Math.max(w, textWidth(l));
        fill(x + 8, y - 4, w + 8, lines.size() * 10 + 6, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) text(lines.get(i), x + 12, y + i * 10, 0xFFFFFFFF, true);
    }
}
