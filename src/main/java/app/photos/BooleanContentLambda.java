/*
 * Restart entry for the ActionButton composable: it holds the modifier, click callback, enabled
 * flag and changed flags captured from one call, and calls ConfigComposables.ActionButton again
 * with them when Compose passes a composer back in.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BooleanContentLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public BooleanContentLambda(Modifier modifier, Function0 onClick, boolean enabled, int changed) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed value passed in by the caller is read and dropped; the stored flags, with
        // bit 0 set, go through updateChangedFlags instead.
        ConfigComposables.ActionButton(this.modifier, this.onClick, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
