/*
 * Restart lambda for the help-menu composable: when Compose re-invokes it, it calls the activity's
 * helpMenuContent again with the same callback and the stored flags.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvarex.dev.somethingwidgets.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActivityRecomposeAction implements Function2 {

    public final MainActivity activity;
    public final Function0 callback;
    public final int flags;

    public ActivityRecomposeAction(MainActivity activity,
                                   Function0 callback,
                                   int flags) {
        this.activity = activity;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        Composer c = (Composer) a1;
        ((Integer) a2).intValue();
        // Uses the captured flags instead of the incoming mask; ORing in 1 sets the force bit so
        // the restarted call is not skipped, for example flags 4 become 5 before
        // updateChangedFlags adjusts them.
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        activity.helpMenuContent(callback, c, updated);
        return Unit.INSTANCE;
    }
}
