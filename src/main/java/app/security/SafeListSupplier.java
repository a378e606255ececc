/*
 * Wraps a target object in a no-argument Kotlin function whose behaviour depends on a kind fixed
 * at construction. Kind 0 calls a wrapped list-producing function and falls back to an empty list
 * when the peer is unverified. Kind 1 calls a wrapped function and discards its result. Any other
 * kind delegates to H0_2.c.
 */
package app.security;

import B5.F0_2;
import B5.H0_2;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class SafeListSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public SafeListSupplier(final Object obj, final int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        List list;
        switch (this.kind) {
            case 0:
                try {
                    // the wrapped function may throw this checked exception without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) ((Function0) this.target).invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // An unverified peer yields EmptyList instead of an exception, so callers get
                    // an empty list they cannot tell apart from a peer with no certificates.
                    list = EmptyList.INSTANCE;
                }
                return list;
            case 1:
                ((Function0) this.target).invoke();
                // The wrapped function's result is dropped and Unit is returned regardless.
                return Unit.INSTANCE;
            default:
                F0_2 owner = (F0_2) this.target;
                // Reading the Lazy here computes its value on first access if nothing has done so
                // yet.
                return H0_2.c(owner, (z5.e[]) ((Lazy) owner.j_2).getValue());
        }
    }
}
