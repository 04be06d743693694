// Stand-in for Forge's LazyOptional: a capability value that can be invalidated.
package net.minecraftforge.common.util;

import java.util.*;
import java.util.function.*;

public class LazyOptional<T> {
    private Supplier<T> supplier;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }
    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
    public void invalidate() { supplier = null; }
    /**
     * Calls the supplier on every resolve, where Forge's caches the first result.
     */
    public Optional<T> resolve() { return supplier == null ? Optional.empty() : Optional.of(supplier.get()); }
    public void ifPresent(Consumer<? super T> consumer) { resolve().ifPresent(consumer); }
}
