/*
 * Binds a day font size, context, formatted date and theme so that
 * CalendarSmallFlippingWidget.dayContent can run later from a slot that passes only a composer and
 * change flags.
 */
package app.calendar.flipping;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.calendar.small.flipping.CalendarSmallFlippingWidget;

public final class FlippingWidgetLambda implements Function2 {
    public final float dayFont;
    public final ThemeMode2 themeMode;
    public final Context context;
    public final String formattedDate;

    public FlippingWidgetLambda(float dayFont, Context context, String formattedDate, ThemeMode2 themeMode) {
        this.dayFont = dayFont;
        this.themeMode = themeMode;
        this.context = context;
        this.formattedDate = formattedDate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int _changed = ((Integer) obj2).intValue();
        // formattedDate goes before themeMode and context here, unlike in the constructor. The
        // unboxed second argument becomes the flags.
        return CalendarSmallFlippingWidget.dayContent(this.dayFont, this.formattedDate, this.themeMode, this.context, composer, _changed);
    }
}
