// Stand-in for Minecraft's KeyMapping (stubs/): a named key binding and its pending presses.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name, category;
    private int key;
    private int clicks;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String getName() { return name; }
    public String getCategory() { return category; }
    public int getKey() { return key; }
    public void setKey(int key) { this.key = key; }
    public boolean isUnbound() { return key < 0; }
    public void click() { clicks++; }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** The bound key's name: its character for a printable key code. */
    public Component getTranslatedKeyMessage() {
        return Component.literal(key > 32 && key < 127 ? String.valueOf((char) key) : "Key " + key);
    }
}
