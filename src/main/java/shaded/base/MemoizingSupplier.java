/*
 * Wraps a delegate supplier and caches its value after the first successful get, using
 * double-checked locking. Unlike the single-use variant, it keeps delegate, so toString can show
 * the delegate until the value is ready.
 */
package shaded.base;

import java.io.Serializable;

public final class MemoizingSupplier<T> implements Supplier2<T>, Serializable {
    public final Supplier2<T> delegate;
    /**
     * Because these fields are transient, deserialization resets them to false and null, so the
     * first get afterwards computes the value again from delegate.
     */
    public transient volatile boolean initialized;
    public transient T value;

    public MemoizingSupplier(Supplier2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    T t = this.delegate.get();
                    this.value = t;
                    this.initialized = true;
                    return t;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object representation;

        if (this.initialized) {
            String str = String.valueOf(this.value);
            representation = new StringBuilder(str.length() + 25).append("<supplier that returned ").append(str).append(">").toString();
        } else {
            representation = this.delegate;
        }

        String str = String.valueOf(representation);
        return new StringBuilder(str.length() + 19).append("Suppliers.memoize(").append(str).append(")").toString();
    }
}
