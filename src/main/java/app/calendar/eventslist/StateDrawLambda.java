/*
 * Re-runs CalendarEventsList.eventView for one captured CalendarEvent each time it is called with
 * a composer, returning Unit instead of anything eventView produces.
 */
package app.calendar.eventslist;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.calendar.CalendarEvent;

import kotlin.Unit;

public final class StateDrawLambda implements Function2 {
    public final CalendarEvent event;
    public final int changed;

    public StateDrawLambda(CalendarEvent calendarEvent, int changed) {
        this.event = calendarEvent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are built from the captured changed value, not from the integer passed to
        // invoke. OR-ing with 1 sets the lowest bit, so a captured 6 becomes 7 before
        // updateChangedFlags.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CalendarEventsList.eventView(this.event, composer, _changed);
        return Unit.INSTANCE;
    }
}
