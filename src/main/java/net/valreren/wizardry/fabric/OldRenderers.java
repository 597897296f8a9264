package net.valreren.wizardry.fabric;

/**
 * Static holder, never instantiated.
 */
final class OldRenderers {

    private OldRenderers() {}

    /**
     * This adds nothing; callers may still invoke it.
     */
    static void register() {
        // nothing to register
    }
}
