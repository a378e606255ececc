/*
 * Caches a wrapped provider's value like DoubleCheck, but without any lock. of() returns providers
 * that are already SingleCheck or DoubleCheck unchanged.
 */
package di.provider;

import javax.inject.Provider;

public final class SingleCheck<T> implements ScopedProvider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedProvider<T> delegate;
    public volatile Object instance;

    public static <T> ScopedProvider<T> of(ScopedProvider<T> scopedProvider) {
        if (!(scopedProvider instanceof SingleCheck) && !(scopedProvider instanceof DoubleCheck)) {
            SingleCheck<T> singleCheck = new SingleCheck<>();
            singleCheck.instance = UNINITIALIZED;
            singleCheck.delegate = scopedProvider;
            return singleCheck;
        }
        return scopedProvider;
    }

    @Override // javax.inject.Provider
    public final T get() {
        Object result = this.instance;
        if (result != UNINITIALIZED) {
            return (T) result;
        }
        // no locking: under contention the delegate may be asked more than once
        Provider<T> provider = this.delegate;
        // A null delegate means another thread has already stored the value. Instance is written
        // before delegate is cleared, and both fields are volatile, so seeing null here guarantees
        // the stored value is visible.
        if (provider == null) {
            return (T) this.instance;
        }
        Object value = provider.get();
        this.instance = value;
        this.delegate = null;
        return (T) value;
    }
}
