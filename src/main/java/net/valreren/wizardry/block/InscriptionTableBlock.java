package net.valreren.wizardry.block;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/** The arcane inscription table. Right-click opens its screen. */
public class InscriptionTableBlock extends class_2248 {
    /**
     * Units are 1/16 of a block: full footprint, 13 high.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 13, 16);

    public InscriptionTableBlock(class_4970.class_2251 props) {
        super(props);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return SHAPE;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
            class_3965 hit) {
        open(level, pos, player);
        // Gives the same result on both sides. Only the server side sends the open packet.
        return class_1269.field_5812;
    }

    private static void open(class_1937 level, class_2338 pos, class_1657 player) {
        // The screen is opened from the server, which sends the position to the client. The
        // client-side call does nothing here.
        if (!level.method_8608() && player instanceof class_3222 server) {
            Inscription.open(server, pos);
        }
    }

}
