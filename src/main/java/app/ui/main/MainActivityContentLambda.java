/*
 * Wraps a call back into MainActivity.Content as a Compose function taking a composer and changed
 * flags, so the content can be re-run for recomposition with the flags captured at creation.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvarex.dev.somethingwidgets.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainActivityContentLambda implements Function2 {
    public final MainActivity activity;
    public final int flags;

    public MainActivityContentLambda(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int stable = MainActivity.$stable;
        // Forwards the captured flags with the low bit set, after updateChangedFlags adjusts them;
        // the incoming changed value is not used.
        this.activity.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
