// Stand-in for DataFixerUpper's Codec (stubs/): turns a value into a plain stored object and back.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<T> {
    Object encode(T value);
    T decode(Object stored);

    static <T> Codec<T> of(Function<T, Object> encode, Function<Object, T> decode) {
        return new Codec<>() {
            @Override public Object encode(T value) { return encode.apply(value); }
            @Override public T decode(Object stored) { return decode.apply(stored); }
        };
    }
}
