/*
 * Binds the search bar height, font size, context, formatted date and theme for
 * SearchBarDateWidget.rowContent, which runs inside a Glance row when this is invoked with a
 * RowScope, composer and flags.
 */
package app.widgets.searchbardate;

import kotlin.jvm.functions.Function3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.RowScope;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.search.searchbardate.SearchBarDateWidget;

public final class SearchBarDateRowLambda implements Function3 {
    public final float searchBarHeight;
    public final ThemeMode2 themeMode;
    public final Context context;
    public final float fontSize;
    public final String formattedDate;

    public SearchBarDateRowLambda(float searchBarHeight, float fontSize, Context context, String formattedDate, ThemeMode2 themeMode) {
        this.searchBarHeight = searchBarHeight;
        this.themeMode = themeMode;
        this.context = context;
        this.fontSize = fontSize;
        this.formattedDate = formattedDate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int _changed = ((Integer) obj3).intValue();
        // The RowScope is passed after the captured values and before the composer. rowContent's
        // return value is handed back unchanged.
        return SearchBarDateWidget.rowContent(this.searchBarHeight, this.themeMode, this.context, this.fontSize, this.formattedDate, rowScope, composer, _changed);
    }
}
