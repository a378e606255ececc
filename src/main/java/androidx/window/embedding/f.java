/*
 * Runnable whose kind code picks the call it makes. Kind 0 passes the ArrayList payload to
 * SplitListenerWrapper.a along with the wrapper target. Any other kind passes a String target and
 * a Violation payload to FragmentStrictMode.a.
 */
package androidx.window.embedding;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import java.io.Serializable;
import java.util.ArrayList;

public final class f implements Runnable {
    public final Object e;
    public final int d;
    public final Serializable f;

    public f(Object target, Serializable payload, int kind) {
        this.d = kind;
        this.e = target;
        this.f = payload;
    }

    @Override
    public final void run() {
        switch (d) {
            case 0:
                androidx.window.embedding.ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) e,
                        (ArrayList) f);
                return;
            // Every non-zero kind lands here, so the target must be a String and the payload a
            // Violation, or the casts throw ClassCastException.
            default:
                FragmentStrictMode.a((String) e, (Violation) f);
                return;
        }
    }
}
