/*
 * Defers SearchBarDateWidget.scopeRowContent to a Glance row. Six captured values, including a
 * long dateFontSize alongside the float sizes, are forwarded with the RowScope, composer and flags
 * passed to invoke. Only the third argument is used as flags, unboxed from an Integer.
 */
package app.widgets.searchbardate;

import kotlin.jvm.functions.Function3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.RowScope;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;
import com.talvarex.dev.somethingwidgets.widgets.search.searchbardate.SearchBarDateWidget;

public final class SearchBarDateScopeLambda implements Function3 {
    public final float textSize;
    public final long dateFontSize;
    public final Context context;
    public final ThemeMode2 themeMode;
    public final WidgetConfiguration widgetConfiguration;
    public final float iconHeight;

    /**
     * The constructor order (textSize, iconHeight, dateFontSize, ...) differs from the call order,
     * where iconHeight comes after widgetConfiguration. Both orders must be kept in step when
     * parameters are added.
     */
    public SearchBarDateScopeLambda(float textSize, float iconHeight, long dateFontSize, Context context, WidgetConfiguration widgetConfiguration, ThemeMode2 themeMode) {
        this.textSize = textSize;
        this.dateFontSize = dateFontSize;
        this.context = context;
        this.themeMode = themeMode;
        this.widgetConfiguration = widgetConfiguration;
        this.iconHeight = iconHeight;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int _changed = ((Integer) obj3).intValue();
        return SearchBarDateWidget.scopeRowContent(this.textSize, this.dateFontSize, this.context, this.themeMode, this.widgetConfiguration, this.iconHeight, rowScope, composer, _changed);
    }
}
