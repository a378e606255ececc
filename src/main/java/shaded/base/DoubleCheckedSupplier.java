/*
 * Computes a value once from delegate and caches it, using double-checked locking so that later
 * calls read the cached value without taking the lock. After the first successful get, delegate is
 * dropped, and toString shows the cached value instead of the delegate.
 */
package shaded.base;

import java.util.Objects;

public final class DoubleCheckedSupplier<T> implements Supplier2<T> {
    public volatile Supplier2<T> delegate;
    public T value;
    public volatile boolean initialized;

    @Override
    public final T get() {
        // This volatile read pairs with the write of initialized below, which makes value, written
        // just before that write, visible to threads that never take the lock.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Supplier2<T> delegate = this.delegate;
                    // delegate must be set before the first get. If it is null or its get throws,
                    // initialized stays false and the next call tries again.
                    Objects.requireNonNull(delegate);
                    T t = delegate.get();
                    this.value = t;
                    this.initialized = true;
                    this.delegate = null;
                    return t;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object representation = this.delegate;

        if (representation == null) {
            String valueStr = String.valueOf(this.value);
            StringBuilder representationValueBuilder = new StringBuilder(25 + valueStr.length());
            representationValueBuilder.append("<supplier that returned ").append(valueStr).append(">");
            representation = representationValueBuilder.toString();
        }

        String representationStr = String.valueOf(representation);
        StringBuilder finalRepresentationBuilder = new StringBuilder(19 + representationStr.length());
        finalRepresentationBuilder.append("Suppliers.memoize(").append(representationStr).append(")");
        return finalRepresentationBuilder.toString();
    }
}
