package ixrenor.compose;

import M3.l;
import M3.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.widgets.clock.analog.IxreNorRoundConfigActivity;

import x3.C_2;

/**
 * Restart block for ClockTicksToggleContent. It captures every argument so the same call can be
 * replayed on recomposition.
 */
public final class ConfigRowLambda implements p_2 {
    public final IxreNorRoundConfigActivity activity;
    public final Modifier $modifier;
    public final boolean $value;
    public final l $onValueChange;
    public final int $$changed;

    public ConfigRowLambda(IxreNorRoundConfigActivity ixreNorRoundConfigActivity, Modifier modifier, boolean value, l onValueChange, int $changed) {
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
        l onValueChange = this.$onValueChange;
        // Bit 0 forces the replayed call to run rather than being skipped.
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ixreNorRoundConfigActivity.ClockTicksToggleContent(modifier, value, onValueChange, composer, $changed2);
        return C_2.a;
    }
}
