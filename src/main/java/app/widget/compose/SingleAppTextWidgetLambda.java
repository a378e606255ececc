/*
 * Holds width, height, theme state, Context and text. On invoke, it passes them with the composer
 * and the given changed flags to SingleAppTextWidget.renderLabel and returns that call's result.
 * The constructor order (width, height, context, text, state) differs from renderLabel's (width,
 * height, state, context, text), so callers must follow the constructor's order.
 */
package app.widget.compose;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextWidget;

public final class SingleAppTextWidgetLambda implements Function2 {
    public final float width, height;
    public final ThemeMode2 state;
    public final Context context;
    public final String text;

    public SingleAppTextWidgetLambda(float width, float height, Context context, String text, ThemeMode2 state) {
        this.width = width;
        this.height = height;
        this.state = state;
        this.context = context;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        // The changed flags are passed on unmodified.
        return SingleAppTextWidget.renderLabel(width, height, state, context, text, composer, intValue);
    }
}
