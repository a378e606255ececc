/*
 * Carries the eight values CalendarSmallFlippingWidget.fullContent needs, so that a composable
 * slot supplying only a composer and flags can render the full flipping-calendar content. The
 * constructor takes its arguments in one order and fullContent receives them in another, and the
 * fields bridge the two.
 */
package app.calendar.flipping;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.calendar.small.flipping.CalendarSmallFlippingWidget;

public final class FlippingWidgetFullLambda implements Function2 {
    public final float dateMargin;
    public final float headerPadding;
    public final String formattedLabel;
    public final long timeData;
    public final float spacing;
    public final ThemeMode2 themeMode;
    public final Context context;
    public final String formattedDate;

    public FlippingWidgetFullLambda(float dateMargin, float headerPadding, float spacing, long timeData, Context context, String formattedLabel, String formattedDate, ThemeMode2 themeMode) {
        this.dateMargin = dateMargin;
        this.headerPadding = headerPadding;
        this.formattedLabel = formattedLabel;
        this.timeData = timeData;
        this.spacing = spacing;
        this.themeMode = themeMode;
        this.context = context;
        this.formattedDate = formattedDate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int _changed = ((Integer) obj2).intValue();
        // The integer from invoke is unboxed and passed as the change flags, and fullContent's
        // result becomes this lambda's result. A null second argument fails at the unboxing.
        return CalendarSmallFlippingWidget.fullContent(this.dateMargin, this.headerPadding, this.formattedLabel, this.timeData, this.spacing, this.themeMode, this.context, this.formattedDate, composer, _changed);
    }
}
