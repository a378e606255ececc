/*
 * Re-runs the activity's AdditionalConfigContent composable. The constructor captures the
 * activity, the modifier and the flags of the first call. Each invoke, given a Composer, calls
 * AdditionalConfigContent again with those same values and returns Unit.
 */
package app.controls.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.widgets.controls.SingleControlCenterConfigActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdditionalConfigContentLambda implements Function2 {
    public final SingleControlCenterConfigActivity activity;
    public final Modifier modifier;
    public final int changedFlags;

    public AdditionalConfigContentLambda(SingleControlCenterConfigActivity activity, Modifier modifier, int changedFlags) {
        this.activity = activity;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int stable = SingleControlCenterConfigActivity.$stable;
        // The changed argument of invoke plays no part here. The saved flags are used instead,
        // with bit 0 set, through updateChangedFlags.
        this.activity.AdditionalConfigContent(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
