/*
 * Function0 whose behaviour depends on kind: 0 sets a MutableState to true, 1 returns
 * NavDeepLink.i applied to the target, and any other value invokes the target as a Function0.
 */
package app.photos;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavDeepLink;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class MultiAction implements Function0 {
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
                return Unit.INSTANCE;
            case 1:
                return NavDeepLink.i((NavDeepLink) this.target);
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
