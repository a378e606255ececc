/*
 * Restart callback that re-runs CalendarSmallDayWidgetPreview with the captured float when Compose
 * recomposes its scope.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FloatComposeLambda implements Function2 {
    public final float $padding;
    public final int $$changed;

    public FloatComposeLambda(float f, int i) {
        this.$padding = f;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        ((Integer) num).intValue();
        // Sets the lowest flag bit before updating the flags, as the other preview restart
        // callbacks do; for example, 0 becomes 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CalendarSmallDayWidgetPreviewKt.CalendarSmallDayWidgetPreview(this.$padding, composer2, changed);
        return Unit.INSTANCE;
    }
}
