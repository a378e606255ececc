/*
 * Re-runs the corner radius picker with the same value, callback and modifier it was built with,
 * so Compose can call it again with a new Composer. The second argument passed to invoke is
 * ignored.
 */
package pickers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FloatSliderContentLambda implements Function2 {
    public final int changed;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final float value;

    public FloatSliderContentLambda(float value, Function1 onValueChange, Modifier modifier, int changed) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float value = this.value;
        Function1 onValueChange = this.onValueChange;
        Modifier modifier = this.modifier;
        // OR-ing 1 sets bit 0 of the stored flags before updateChangedFlags adjusts them; for
        // example, stored flags 6 become 7.
        PickersKt.cornerRadiusPicker(value, onValueChange, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
