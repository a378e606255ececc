/*
 * Adapts SmallMediaWidget.permissionHintContent to a three-argument Kotlin function so it can
 * serve as column content. The captured spacing, theme, context and text colour are combined with
 * the column scope, composer and changed flags supplied at call time.
 */
package app.widget.glance;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;

import com.talvarex.dev.somethingwidgets.widgets.media.small.SmallMediaWidget;

import app.glance.ThemeMode2;

import kotlin.jvm.functions.Function3;

public final class MediaColumnContentLambda implements Function3 {
    public final ThemeMode2 $theme;
    public final Context $context;
    public final float $spacing;
    public final long $textColor;

    /**
     * Constructor arguments come in the order spacing, text colour, context, theme, which differs
     * from the field order.
     */
    public MediaColumnContentLambda(float f, long j, Context context, ThemeMode2 widgetTheme) {
        this.$spacing = f;
        this.$theme = widgetTheme;
        this.$context = context;
        this.$textColor = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each untyped argument is cast, so a wrong type throws ClassCastException and a null
        // third argument throws on unboxing.
        return SmallMediaWidget.permissionHintContent(this.$spacing, this.$theme, this.$context, this.$textColor, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
