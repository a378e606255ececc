/*
 * Caches the first value a wrapped provider returns and hands that same value to every later get
 * call. of() wraps a provider at most once. get() reads a volatile field outside the lock, then
 * checks it again inside a synchronized block before calling the delegate.
 */
package di.provider;

public final class DoubleCheck<T> implements ScopedProvider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedProvider<T> delegate;
    public volatile Object instance;

    public static <T> ScopedProvider<T> of(ScopedProvider<T> scopedProvider) {
        if (scopedProvider instanceof DoubleCheck) {
            return scopedProvider;
        }
        DoubleCheck<T> doubleCheck = new DoubleCheck<>();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.delegate = scopedProvider;
        return doubleCheck;
    }

    @Override // javax.inject.Provider
    public final T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        // double-checked locking: the delegate is asked at most once
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.delegate.get();
                    Object current = this.instance;
                    // The lock is reentrant, so a recursive get on the same thread can store a
                    // value while the outer delegate call is still running. If the outer call then
                    // returns a different object, for example A stored inside and B returned
                    // outside, this throws. A null result is cached like any other value.
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    this.delegate = null;
                }
            }
        }
        return (T) result;
    }
}
