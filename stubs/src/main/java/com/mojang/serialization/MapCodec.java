// Stand-in for DataFixerUpper's MapCodec (stubs/): here only the unit codec of a config-less feature.
package com.mojang.serialization;

import java.util.function.Supplier;

public final class MapCodec<A> {
    private final Supplier<A> unit;

    private MapCodec(Supplier<A> unit) { this.unit = unit; }

    /** A codec that stores nothing and decodes to the supplied value. */
    public static <A> MapCodec<A> unit(Supplier<A> value) { return new MapCodec<>(value); }

    public A decode() { return unit.get(); }
}
