package net.valreren.wizardry.world;

import net.minecraft.class_2246;
import net.minecraft.class_2680;

/** Palette: building blocks for the dark-wizard structures. */
final class P {
    /**
     * Holds only static lookups and is never instantiated.
     */
    private P() {}

    static class_2680 cobbledDeepslate()   { return class_2246.field_29031.method_9564(); }
    static class_2680 deepslateBricks()    { return class_2246.field_28900.method_9564(); }
    static class_2680 crackedDeepslateBricks(){ return class_2246.field_29222.method_9564(); }
    /**
     * The shell's main block: floor and roof slabs, ceiling, half the checker squares and 12 in 20
     * wall blocks.
     */
    static class_2680 deepslateTiles()     { return class_2246.field_28896.method_9564(); }
    static class_2680 deepslateWall()      { return class_2246.field_28903.method_9564(); }
    static class_2680 blackstoneBricks()   { return class_2246.field_23874.method_9564(); }
    static class_2680 polishedBlackstone() { return class_2246.field_23873.method_9564(); }
    static class_2680 blackstoneSlab()     { return class_2246.field_23877.method_9564(); }
    static class_2680 soulLantern()        { return class_2246.field_22110.method_9564(); }
    static class_2680 soulCampfire()       { return class_2246.field_23860.method_9564(); }
    static class_2680 cryingObsidian()     { return class_2246.field_22423.method_9564(); }
    static class_2680 chiseledBookshelf()  { return class_2246.field_40276.method_9564(); }
    static class_2680 amethystBlock()      { return class_2246.field_27159.method_9564(); }
    static class_2680 amethystCluster()    { return class_2246.field_27161.method_9564(); }
    /**
     * Used for both the checker squares and the corner pillars. Each method returns a default
     * state, so callers set properties such as facing on the result.
     */
    static class_2680 polishedDeepslate()  { return class_2246.field_28892.method_9564(); }
    static class_2680 crackedDeepslateTiles(){ return class_2246.field_29223.method_9564(); }
    static class_2680 chiseledDeepslate()  { return class_2246.field_28904.method_9564(); }
    static class_2680 shroomlight()         { return class_2246.field_22122.method_9564(); }
    static class_2680 barrel()              { return class_2246.field_16328.method_9564(); }
}
