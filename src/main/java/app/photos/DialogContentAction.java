/*
 * Zero-argument action that reads its two captured objects according to kind. Kind 0 treats state
 * as a Function1, passes entry to it as a NavigationItem and returns Unit. Any other kind passes
 * state as a DialogNavigator and entry as a NavBackStackEntry to DialogHostKt.d and returns that
 * call's result.
 */
package app.photos;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import photoconfig.NavigationItem;

public final class DialogContentAction implements Function0 {
    public final int kind;
    public final Object state;
    public final Object entry;

    public DialogContentAction(int kind, Object state, Object entry) {
        this.kind = kind;
        this.state = state;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ((Function1) this.state).invoke((NavigationItem) this.entry);
                    return Unit.INSTANCE;
                }
            default:
                return DialogHostKt.d((DialogNavigator) this.state, (NavBackStackEntry) this.entry);
        }
    }
}
