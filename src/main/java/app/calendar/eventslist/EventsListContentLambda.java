/*
 * Adapts a Glance column-content callback to CalendarSmallEventsListWidget.drawDayName. The three
 * values are stored at construction, and each invoke casts its receiver, composer and flags, then
 * forwards them along with those values.
 */
package app.calendar.eventslist;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;

import com.talvarex.dev.somethingwidgets.widgets.calendar.small.eventslist.CalendarSmallEventsListWidget;

public final class EventsListContentLambda implements Function3 {
    public final String dayName;
    public final long color;
    public final float size;

    public EventsListContentLambda(String dayName, long color, float size) {
        this.dayName = dayName;
        this.size = size;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int _changed = ((Integer) obj3).intValue();
        // The captured size is passed before color, the reverse of the constructor's order. The
        // result of drawDayName is returned as it is.
        return CalendarSmallEventsListWidget.drawDayName(this.dayName, this.size, this.color, columnScope, composer, _changed);
    }
}
