/*
 * Holds everything SearchBarDateWidget.content needs to draw the search bar with its date, so that
 * drawing can be deferred to a slot that passes only a composer and flags. Ten values are captured
 * once at construction. Each invoke forwards them in content's parameter order, together with the
 * composer and the unboxed flags, and returns content's result.
 */
package app.widgets.searchbardate;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;
import com.talvarex.dev.somethingwidgets.widgets.search.searchbardate.SearchBarDateWidget;

public final class SearchBarDateContentLambda implements Function2 {
    public final ThemeMode2 themeMode;
    public final Context context;
    public final WidgetConfiguration widgetConfiguration;
    public final float searchBarHeight;
    public final float fontSize;
    public final float alignSelfCenter;
    public final float alignSelfFlipping;
    public final String formattedDate;
    public final long timeData;
    public final float size;

    public SearchBarDateContentLambda(float searchBarHeight, float fontSize, float alignSelfCenter, float alignSelfFlipping, float size, long timeData, Context context, WidgetConfiguration widgetConfiguration, String formattedDate, ThemeMode2 themeMode) {
        this.themeMode = themeMode;
        this.context = context;
        this.widgetConfiguration = widgetConfiguration;
        this.searchBarHeight = searchBarHeight;
        this.fontSize = fontSize;
        this.alignSelfCenter = alignSelfCenter;
        this.alignSelfFlipping = alignSelfFlipping;
        this.formattedDate = formattedDate;
        this.timeData = timeData;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int _changed = ((Integer) obj2).intValue();
        // This order differs from the constructor's: themeMode, context and widgetConfiguration
        // lead here, while they come last in the constructor. Size is the final captured value in
        // both.
        return SearchBarDateWidget.content(this.themeMode, this.context, this.widgetConfiguration, this.searchBarHeight, this.fontSize, this.alignSelfCenter, this.alignSelfFlipping, this.formattedDate, this.timeData, this.size, composer, _changed);
    }
}
