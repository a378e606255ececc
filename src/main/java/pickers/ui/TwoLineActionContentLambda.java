/*
 * Re-runs pickerDefault with the captured title, subtitle, click callback and modifier whenever
 * this scope recomposes. The composition's second argument is not read.
 */
package pickers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TwoLineActionContentLambda implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;

    /**
     * The argument order matches the pickerDefault call below, not the order of the fields.
     */
    public TwoLineActionContentLambda(String title, String subtitle, Function0 onClick, Modifier modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String title = this.title;
        String subtitle = this.subtitle;
        Function0 onClick = this.onClick;
        Modifier modifier = this.modifier;
        // OR-ing 1 forces the lowest flag bit on before updateChangedFlags, so stored 4 becomes 5.
        PickersKt.pickerDefault(title, subtitle, onClick, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
