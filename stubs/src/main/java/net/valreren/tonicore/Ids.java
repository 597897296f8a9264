// Stand-in for tonicore's Ids (stubs/): ids and registry keys from a namespace and a path.
package net.valreren.tonicore;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Ids {
    private Ids() {}

    public static Identifier of(String namespace, String path) { return Identifier.fromNamespaceAndPath(namespace, path); }

    public static <T> ResourceKey<T> key(ResourceKey<? extends Registry<T>> registry, String namespace, String path) {
        return ResourceKey.create(registry, of(namespace, path));
    }
}
