// Stand-in for tonicore's Ref (stubs/): a registered thing.
package net.valreren.tonicore;

import java.util.function.Supplier;

public final class Ref<T> implements Supplier<T> {
    private final T value;

    Ref(T value) { this.value = value; }

    @Override public T get() { return value; }
}
