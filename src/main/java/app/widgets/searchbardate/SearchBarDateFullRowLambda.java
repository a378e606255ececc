/*
 * Defers SearchBarDateWidget.fullRowContent to a Glance row slot. The ten values it needs are
 * captured at construction, and each invoke adds the RowScope receiver, the composer and the
 * unboxed change flags, then returns fullRowContent's result. It takes the same constructor
 * arguments as SearchBarDateContentLambda but renders inside a row and forwards them in a
 * different interleaved order.
 */
package app.widgets.searchbardate;

import kotlin.jvm.functions.Function3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.RowScope;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;
import com.talvarex.dev.somethingwidgets.widgets.search.searchbardate.SearchBarDateWidget;

public final class SearchBarDateFullRowLambda implements Function3 {
    public final float searchBarHeight;
    public final float fontSize;
    public final float alignSelfCenter;
    public final ThemeMode2 themeMode;
    public final Context context;
    public final float alignSelfFlipping;
    public final String formattedDate;
    public final long timeData;
    public final WidgetConfiguration widgetConfiguration;
    public final float size;

    public SearchBarDateFullRowLambda(float searchBarHeight, float fontSize, float alignSelfCenter, float alignSelfFlipping, float size, long timeData, Context context, WidgetConfiguration widgetConfiguration, String formattedDate, ThemeMode2 themeMode) {
        this.searchBarHeight = searchBarHeight;
        this.fontSize = fontSize;
        this.alignSelfCenter = alignSelfCenter;
        this.themeMode = themeMode;
        this.context = context;
        this.alignSelfFlipping = alignSelfFlipping;
        this.formattedDate = formattedDate;
        this.timeData = timeData;
        this.widgetConfiguration = widgetConfiguration;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts fix the argument contract: the first argument must be a RowScope and the
        // second a Composer, or invoke throws ClassCastException. A null third argument fails when
        // unboxed.
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int _changed = ((Integer) obj3).intValue();
        return SearchBarDateWidget.fullRowContent(this.searchBarHeight, this.fontSize, this.alignSelfCenter, this.themeMode, this.context, this.alignSelfFlipping, this.formattedDate, this.timeData, this.widgetConfiguration, this.size, rowScope, composer, _changed);
    }
}
