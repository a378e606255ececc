package app.photos;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavDeepLink;

import M3.a_2;

import x3.C_2;

/**
 * Action that switches on kind. The type of target must match the kind, or the cast throws
 * ClassCastException.
 */
public final class MultiAction implements a_2 {
    public final int kind;
    public final Object target;

    public MultiAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue(Boolean.TRUE);
                return C_2.a;
            case 1:
                // Returns the call's result instead of C_2.a.
                return NavDeepLink.i((NavDeepLink) this.target);
            default:
                ((a_2) this.target).invoke();
                return C_2.a;
        }
    }
}
