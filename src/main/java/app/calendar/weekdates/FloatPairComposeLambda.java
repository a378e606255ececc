/*
 * Restart callback for the week-dates preview. When Compose re-runs the recompose scope, it calls
 * invoke, which calls WeekDatesWidgetPreview again with the two captured floats. The Integer
 * argument is unboxed but otherwise unused.
 */
package app.calendar.weekdates;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FloatPairComposeLambda implements Function2 {
    public final float $color;
    public final float $palette;
    public final int $$changed;

    public FloatPairComposeLambda(float f, float f2, int i) {
        this.$color = f;
        this.$palette = f2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        ((Integer) num).intValue();
        // OR-ing 1 sets the lowest flag bit, which Compose treats as forcing the call; for
        // example, a captured value of 4 becomes 5 before updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CalendarWeekDatesWidgetPreviewKt.WeekDatesWidgetPreview(this.$color, this.$palette, composer2, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
