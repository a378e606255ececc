/*
 * Title callback for the countdown widget: invoke forwards five captured values, plus the composer
 * and flags, to CalendarCountdownWidget.drawLedTitle and returns its result.
 */
package app.widget.countdown;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.calendar.small.countdown.CalendarCountdownWidget;

public final class CountdownWidgetLambda implements Function2 {
    public final Context $context;
    public final ThemeMode2 $height;
    public final String $modifier;
    public final float $padding;
    public final float $widgetSize;

    /**
     * The ThemeMode2 lands in $height and the String in $modifier; drawLedTitle receives
     * widgetSize, padding, $height, context and then $modifier.
     */
    public CountdownWidgetLambda(float f, float f2, Context context, String str, ThemeMode2 banner) {
        this.$widgetSize = f;
        this.$padding = f2;
        this.$context = context;
        this.$modifier = str;
        this.$height = banner;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int changed = (Integer) num;
        return CalendarCountdownWidget.drawLedTitle(this.$widgetSize, this.$padding, this.$height, this.$context, this.$modifier, composer2, changed);
    }
}
