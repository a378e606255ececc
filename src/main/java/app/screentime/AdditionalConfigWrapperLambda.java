/*
 * Restarts AdditionalConfigContent on the stored activity with the stored modifier when Compose
 * recomposes that scope. The second argument is read but ignored, and the flags passed on come
 * from the captured changed value.
 */
package app.screentime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimeConfigActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdditionalConfigWrapperLambda implements Function2 {
    public final ScreentimeConfigActivity activity;
    public final Modifier modifier;
    public final int changed;

    public AdditionalConfigWrapperLambda(ScreentimeConfigActivity screentimeConfigActivity, Modifier modifier, int i) {
        this.activity = screentimeConfigActivity;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 sets the lowest flag bit before updateChangedFlags adjusts the flags. For
        // changed 0, the input is 1.
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = ScreentimeConfigActivity.$stable;
        this.activity.AdditionalConfigContent(this.modifier, composer, intValue);
        return Unit.INSTANCE;
    }
}
