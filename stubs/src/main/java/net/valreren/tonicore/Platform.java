// Stand-in for tonicore's Platform (stubs/): which side the game runs.
package net.valreren.tonicore;

import net.minecraft.client.Minecraft;

public final class Platform {
    private Platform() {}

    /** True when the host made a client, as in singleplayer. */
    public static boolean isClient() { return Minecraft.getInstance() != null; }
}
