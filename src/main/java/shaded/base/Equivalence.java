/*
 * Defines equivalence through two hooks, doEquivalent and doHash, with two singletons: one
 * compares by reference identity and the other by equals and hashCode. equivalent handles identity
 * and nulls itself, so the hooks only ever see two distinct non-null objects.
 */
package shaded.base;

import java.io.Serializable;

public abstract class Equivalence<T> {

    public abstract boolean doEquivalent(T a, T b);

    public abstract int doHash(T t);

    public static final class IdentityEquivalence extends Equivalence<Object> implements Serializable {
        public static final IdentityEquivalence INSTANCE = new IdentityEquivalence();

        @Override
        public final int doHash(Object object) {
            return System.identityHashCode(object);
        }

        @Override
        public final boolean doEquivalent(Object a, Object b) {
            // Reached only for distinct references, which are never identical, so identity
            // equivalence is decided entirely by the a == b check.
            return false;
        }
    }

    public static final class EqualsEquivalence extends Equivalence<Object> implements Serializable {
        public static final EqualsEquivalence INSTANCE = new EqualsEquivalence();

        @Override
        public final boolean doEquivalent(Object a, Object b) {
            return a.equals(b);
        }

        @Override
        public final int doHash(Object t) {
            return t.hashCode();
        }
    }

    public final boolean equivalent(T a, T b) {
        if (a == b) {
            return true;
        }
        if (a != null && b != null) {
            return doEquivalent(a, b);
        }
        return false;
    }

}
