/*
 * Captures the activity, modifier, toggle value, change callback and changed flags, then on invoke
 * calls ClockTicksToggleContent on that activity with exactly those values and the composer it is
 * given. The changed argument passed to invoke is cast but otherwise unused; the stored flags
 * drive the replayed call.
 */
package clock.config.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.widgets.clock.analog.IxreNorRoundConfigActivity;

import kotlin.Unit;

/**
 * Restart block for ClockTicksToggleContent. It captures every argument so the same call can be
 * replayed on recomposition.
 */
public final class ConfigRowLambda implements Function2 {
    public final IxreNorRoundConfigActivity activity;
    public final Modifier $modifier;
    public final boolean $value;
    public final Function1 $onValueChange;
    /**
     * Flags recorded when the restart block was created; invoke reuses these instead of the ones
     * it receives.
     */
    public final int $$changed;

    public ConfigRowLambda(IxreNorRoundConfigActivity ixreNorRoundConfigActivity, Modifier modifier, boolean value, Function1 onValueChange, int $changed) {
        this.$modifier = modifier;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.activity = ixreNorRoundConfigActivity;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        final Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        IxreNorRoundConfigActivity ixreNorRoundConfigActivity = activity;
        Modifier modifier = this.$modifier;
        boolean value = this.$value;
        Function1 onValueChange = this.$onValueChange;
        // Bit 0 forces the replayed call to run rather than being skipped.
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The result is discarded and Unit returned, since Function2 must return an Object.
        ixreNorRoundConfigActivity.ClockTicksToggleContent(modifier, value, onValueChange, composer, $changed2);
        return Unit.INSTANCE;
    }
}
