/*
 * Wraps the activity's AdditionalConfigContent call so Compose can run it again later. The
 * constructor captures the activity, the modifier and the original change flags, and each invoke
 * replays that call with the composer it receives.
 */
package clock.config.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.widgets.clock.analog.IxreNorRoundConfigActivity;

import kotlin.Unit;

public final class AdditionalConfigContentLambda implements Function2 {
    public final IxreNorRoundConfigActivity activity;
    public final Modifier $modifier;
    public final int $$changed;

    public AdditionalConfigContentLambda(IxreNorRoundConfigActivity ixreNorRoundConfigActivity, Modifier modifier, int $changed) {
        this.$modifier = modifier;
        this.activity = ixreNorRoundConfigActivity;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        final Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        IxreNorRoundConfigActivity ixreNorRoundConfigActivity = activity;
        Modifier modifier = this.$modifier;
        // The incoming $changed argument is read but not used. The stored flags get their lowest
        // bit set, which Compose treats as forcing the call to run, and then pass through
        // updateChangedFlags before AdditionalConfigContent receives them.
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ixreNorRoundConfigActivity.AdditionalConfigContent(modifier, composer, $changed2);
        return Unit.INSTANCE;
    }
}
