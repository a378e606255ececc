/*
 * Supplies Glance content for one of two widget types through a single two-argument function. The
 * kind fixed at construction decides whether the captured widget is treated as a SmallMediaWidget
 * or a WeatherDailyWidget. The matching static provideGlanceContent then receives the context,
 * glance id, widget, composer and changed flags.
 */
package app.widget.glance;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidget;

import com.talvarex.dev.somethingwidgets.widgets.media.small.SmallMediaWidget;
import com.talvarex.dev.somethingwidgets.widgets.weather.big.daily.WeatherDailyWidget;

import kotlin.jvm.functions.Function2;

public final class WidgetContentLambda implements Function2 {
    public final int kind;
    public final Context context;
    public final GlanceAppWidget widget;
    public final GlanceId id;

    public WidgetContentLambda(final Context context, final GlanceId glanceId, final GlanceAppWidget glanceAppWidget, final int i) {
        this.kind = i;
        this.context = context;
        this.id = glanceId;
        this.widget = glanceAppWidget;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // 0 builds the small media widget, anything else the daily weather widget
        switch (this.kind) {
            case 0:
                // When kind is 0 the captured widget must really be a SmallMediaWidget, or this
                // cast throws ClassCastException.
                SmallMediaWidget smallMediaWidget = (SmallMediaWidget) this.widget;
                return SmallMediaWidget.provideGlanceContent(this.context, this.id, smallMediaWidget, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Any non-zero kind, say 1 or 7, lands here, so the captured widget must then be a
                // WeatherDailyWidget.
                WeatherDailyWidget weatherDailyWidget = (WeatherDailyWidget) this.widget;
                return WeatherDailyWidget.provideGlanceContent(this.context, this.id, weatherDailyWidget, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
