/*
 * Re-runs CalendarSmallDaysWidgetPreview with a captured size, number of days and start day,
 * returning Unit after each call.
 */
package widget.calendar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SmallDaysDrawLambda implements Function2 {
    public final float size;
    public final int days;
    public final int startDay;
    public final int changed;

    public SmallDaysDrawLambda(float size, int days, int startDay, int changed) {
        this.size = size;
        this.days = days;
        this.startDay = startDay;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The integer given to invoke is discarded after the cast. The captured changed, with its
        // lowest bit set, goes through updateChangedFlags, so a captured 4 becomes 5.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CalendarSmallDaysWidgetPreviewKt.CalendarSmallDaysWidgetPreview(this.size, this.days, this.startDay, composer, _changed);
        return Unit.INSTANCE;
    }
}
