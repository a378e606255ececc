/*
 * Re-runs CalendarEventsList.eventsListPreview with a captured size each time it is invoked with a
 * composer, always returning Unit.
 */
package app.calendar.eventslist;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SpacedDrawLambda implements Function2 {
    public final float size;
    public final int changed;

    public SpacedDrawLambda(float size, int changed) {
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is cast but its value is not used. The flags come from the captured
        // changed with its lowest bit set, passed through updateChangedFlags, so they depend only
        // on what was given at construction.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CalendarEventsList.eventsListPreview(this.size, composer, _changed);
        return Unit.INSTANCE;
    }
}
