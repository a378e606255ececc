/*
 * Treats nine calendar widget types as one group, so callers can ask whether any is placed or
 * refresh them all at once. isAnyWidgetEnabled combines each type's presence check with
 * short-circuit or. updateAll calls each type's refresh in turn, and each suspending call finishes
 * before the next starts. The types expose differently named check and update methods, so a new
 * widget type must be added to both lists with its own calls.
 */
package calendar

import android.content.Context

import com.talvarex.dev.somethingwidgets.widgets.calendar.big.days_events.CalendarDaysEventsWidget
import com.talvarex.dev.somethingwidgets.widgets.calendar.big.weekdates.CalendarWeekDatesWidget
import com.talvarex.dev.somethingwidgets.widgets.calendar.small.countdown.CalendarCountdownWidget
import com.talvarex.dev.somethingwidgets.widgets.calendar.small.day.CalendarSmallDayWidget
import com.talvarex.dev.somethingwidgets.widgets.calendar.small.days.CalendarSmallDaysWidget
import com.talvarex.dev.somethingwidgets.widgets.calendar.small.eventslist.CalendarSmallEventsListWidget
import com.talvarex.dev.somethingwidgets.widgets.calendar.small.flipping.CalendarSmallFlippingWidget
import com.talvarex.dev.somethingwidgets.widgets.calendar.small.justday.CalendarSmallJustDayWidget
import com.talvarex.dev.somethingwidgets.widgets.calendar.small.rolling.CalendarSmallRollingWidget

object CalendarWidgets {

    // Stops at the first widget type that has an enabled widget
    suspend fun isAnyWidgetEnabled(context: Context): Boolean =
        CalendarSmallDayWidget.isAnyWidgetEnabled(context) ||
            CalendarSmallJustDayWidget.isAnyWidgetEnabled(context) ||
            CalendarWeekDatesWidget.hasWidgets(context) ||
            CalendarSmallDaysWidget.hasWidgets(context) ||
            CalendarSmallEventsListWidget.hasWidgetInstances(context) ||
            CalendarDaysEventsWidget.hasWidgets(context) ||
            CalendarSmallFlippingWidget.isAnyWidgetEnabled(context) ||
            CalendarSmallRollingWidget.hasWidgets(context) ||
            CalendarCountdownWidget.hasWidgets(context)

    /**
     * The calls run one after another, so an exception thrown by one update skips every widget
     * listed after it. Calls are grouped by the method name each type exposes.
     */
    suspend fun updateAll(context: Context) {
        CalendarSmallDayWidget.update(context)
        CalendarSmallJustDayWidget.update(context)
        CalendarSmallFlippingWidget.update(context)

        CalendarWeekDatesWidget.updateAllWidgets(context)
        CalendarSmallDaysWidget.updateAllWidgets(context)
        CalendarSmallEventsListWidget.updateAllWidgets(context)
        CalendarDaysEventsWidget.updateAll(context)
        CalendarSmallRollingWidget.updateAll(context)

        CalendarCountdownWidget.updateAllWidgets(context)
    }
}
