/*
 * Restart entry for ConfigComposables.StepIndicator. It holds the index, total, spacing, click
 * callback, modifier and two flag values, and replays that call on the composer it is given.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TypedContentLambda implements Function2 {
    public final int index;
    public final int total;
    public final int spacing;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int changed2;

    public TypedContentLambda(int index, int total, int spacing, Function0 onClick, Modifier modifier, int changed, int changed2) {
        this.index = index;
        this.total = total;
        this.spacing = spacing;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Unlike changed, which gets bit 0 set and goes through updateChangedFlags, changed2 is
        // passed straight through untouched; changedArg is not used.
        ConfigComposables.StepIndicator(this.index, this.total, this.spacing, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
        return Unit.INSTANCE;
    }
}
