/*
 * Content lambda that draws one text line through the daily widget, using the stored padding,
 * title, theme mode and context, and returns that call's result.
 */
package g2;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.weather.big.daily.WeatherDailyWidget;

public final class WeatherDailyTitleWrapper implements Function2 {
    public final float padding;
    public final ThemeMode2 viewState;
    public final Context context;
    public final String title;

    /**
     * The constructor takes context and title before the theme mode, while drawTextLine takes
     * theme mode before context. invoke reads the fields by name, so the differing orders are
     * reconciled there.
     */
    public WeatherDailyTitleWrapper(float padding, Context context, String title, ThemeMode2 viewState) {
        this.padding = padding;
        this.viewState = viewState;
        this.context = context;
        this.title = title;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        return WeatherDailyWidget.drawTextLine(this.padding, this.title, this.viewState, this.context, composer, intValue);
    }
}
