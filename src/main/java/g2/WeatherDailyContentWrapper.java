/*
 * Content lambda that forwards every captured widget parameter, plus the composer and its flags,
 * to the daily widget's box-building function and returns whatever that function returns. Unlike
 * the restart wrappers, it passes the composer's flags through unchanged instead of substituting
 * stored ones.
 */
package g2;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceId;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather;
import com.talvarex.dev.somethingwidgets.widgets.weather.big.daily.WeatherDailyWidget;

import java.util.List;

import weather.json.ThemeSettings;

public final class WeatherDailyContentWrapper implements Function2 {
    public final ThemeMode2 viewState;
    public final Context context;
    public final WidgetConfiguration configuration;
    public final WeatherDailyWidget widget;
    public final float paddingStart;
    public final float paddingEnd;
    public final float spacing;
    public final Weather weather;
    public final ThemeSettings settings;
    public final String timeZoneId;
    public final int dayCount;
    public final GlanceId glanceId;
    /**
     * Typed as Object but assigned only from the List constructor argument. Because the field is
     * final, the List cast in invoke always succeeds, including when the value is null.
     */
    public final Object dailyItems;
    public final float maxWidth;
    /**
     * Like dailyItems, this is stored as Object and cast back to List on each invoke.
     */
    public final Object items;

    public WeatherDailyContentWrapper(ThemeMode2 viewState, Context context, WidgetConfiguration configuration, WeatherDailyWidget widget, float paddingStart, float paddingEnd, float spacing, Weather weather, ThemeSettings settings, String timeZoneId, int dayCount, GlanceId glanceId, List dailyItems, float maxWidth, List items) {
        this.viewState = viewState;
        this.context = context;
        this.configuration = configuration;
        this.widget = widget;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.spacing = spacing;
        this.weather = weather;
        this.settings = settings;
        this.timeZoneId = timeZoneId;
        this.dayCount = dayCount;
        this.glanceId = glanceId;
        this.dailyItems = dailyItems;
        this.maxWidth = maxWidth;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Arguments go out in constructor order, with only dailyItems and items cast back to List.
        // Keep this order aligned with provideGlanceBox's parameters.
        return WeatherDailyWidget.provideGlanceBox(this.viewState, this.context, this.configuration, this.widget, this.paddingStart, this.paddingEnd, this.spacing, this.weather, this.settings, this.timeZoneId, this.dayCount, this.glanceId, (List) this.dailyItems, this.maxWidth, (List) this.items, composer, intValue);
    }
}
