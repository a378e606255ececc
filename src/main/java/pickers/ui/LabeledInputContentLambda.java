/*
 * Re-runs the shape picker with the captured modifier, label and value callback when Compose asks
 * for this scope again. Only the Composer argument is used.
 */
package pickers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledInputContentLambda implements Function2 {
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String label;
    public final int changed;

    /**
     * The constructor takes the modifier first, but shapePicker is still called with modifier,
     * label and then callback, so the call order does not depend on field order.
     */
    public LabeledInputContentLambda(Modifier modifier, String label, Function1 onValueChange, int changed) {
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function1 onValueChange = this.onValueChange;
        Modifier modifier = this.modifier;
        String label = this.label;
        int changed = this.changed;
        // Bit 0 is set on the stored flags before updateChangedFlags, so stored 4 becomes 5.
        PickersKt.shapePicker(modifier, label, onValueChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
