/*
 * Hands a Glance row's scope, the Composer and the changed flags to
 * ControlCenterGridWidget.renderConnectivityRow. Along with them it passes the width, height,
 * color, context, style and widget configuration captured at construction, and it returns whatever
 * that call returns.
 */
package spacing;

import kotlin.jvm.functions.Function3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.RowScope;

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration;
import com.talvarex.dev.somethingwidgets.widgets.controls.grid.ControlCenterGridWidget;

import app.glance.ThemeMode2;

public final class ControlCenterGridWidgetLambda implements Function3 {
    public final Context context;
    public final long color;
    public final ThemeMode2 style;
    public final WidgetConfiguration configuration;
    public final float width;
    public final float height;

    /**
     * The constructor's parameter order differs from both the field order and the order
     * renderConnectivityRow expects, so check positions when changing any of them.
     */
    public ControlCenterGridWidgetLambda(float width, float height, long color, Context context, WidgetConfiguration configuration, ThemeMode2 style) {
        this.context = context;
        this.color = color;
        this.style = style;
        this.configuration = configuration;
        this.width = width;
        this.height = height;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        RowScope rowScope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // The incoming changed value is passed on unchanged, unlike SizedSpacerLambda, which
        // rebuilds its flags from a saved value.
        return ControlCenterGridWidget.renderConnectivityRow(this.width, this.color, this.context, this.style, this.configuration, this.height, rowScope, composer, intValue);
    }
}
