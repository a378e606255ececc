/*
 * Holds a size, text, theme state and Context. When invoked with a composer and changed flags, it
 * passes them all to SingleAppTextWidget.renderTextBox and returns that call's result. The
 * constructor takes context before text and state, while the render call orders them size, text,
 * state, context.
 */
package app.widget.compose;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextWidget;

public final class SingleAppTextPreviewLambda implements Function2 {
    public final float size;
    public final String text;
    public final ThemeMode2 state;
    public final Context context;

    public SingleAppTextPreviewLambda(float size, Context context, String text, ThemeMode2 state) {
        this.size = size;
        this.text = text;
        this.state = state;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        // The changed flags are passed on as given, without setting the force bit.
        return SingleAppTextWidget.renderTextBox(size, text, state, context, composer, intValue);
    }
}
