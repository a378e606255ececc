package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import M3.a_2;
import M3.p_2;

import x3.C_2;

/**
 * Restart lambda for ActionButton. The constructor takes modifier first, while enabled is declared
 * first among the fields.
 */
public final class BooleanContentLambda implements p_2 {
    public final boolean enabled;
    public final a_2 onClick;
    public final Modifier modifier;
    public final int changed;

    public BooleanContentLambda(Modifier modifier, a_2 onClick, boolean enabled, int changed) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * The incoming changed value is ignored. Bit 0 forces the button to run again.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        ConfigComposables.ActionButton(this.modifier, this.onClick, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return C_2.a;
    }
}
