/*
 * Captures a size in dp, a context, a widget tag and a ThemeMode2 state so they can be given to
 * CalendarSmallJustDayWidget.drawDayNumber later, when this function is invoked with a Composer
 * and a changed-flags Integer.
 */
package app.calendar;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.calendar.small.justday.CalendarSmallJustDayWidget;

import kotlin.jvm.functions.Function2;

public final class CalendarSmallJustDayContent implements Function2 {
    public final float $sizeDp;
    public final ThemeMode2 $state;
    public final Context $context;
    public final String $widgetTag;

    public CalendarSmallJustDayContent(float sizeDp, Context context, String widgetTag, ThemeMode2 state) {
        this.$sizeDp = sizeDp;
        this.$state = state;
        this.$context = context;
        this.$widgetTag = widgetTag;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        return CalendarSmallJustDayWidget.drawDayNumber(this.$sizeDp, this.$widgetTag, this.$state, this.$context, (Composer) $composer, (Integer) $changed);
    }
}
