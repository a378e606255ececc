/*
 * Captures size, color, context and theme so that
 * WideMinimalArtMediaWidget.missingPermissionContent can run as a column-scoped Compose content
 * block taking a scope, a composer and changed flags.
 */
package app.widgets.preview;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.media.wide.minimal_art.WideMinimalArtMediaWidget;

import kotlin.jvm.functions.Function3;

public final class MinimalArtWidgetContentLambda implements Function3 {
    public final float size;
    public final ThemeMode2 theme;
    public final Context context;
    public final long color;

    /**
     * The parameter order differs from the order invoke passes the values on, so callers must give
     * color second and theme last.
     */
    public MinimalArtWidgetContentLambda(float size, long color, Context context, ThemeMode2 theme) {
        this.size = size;
        this.theme = theme;
        this.context = context;
        this.color = color;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // The scope must be a ColumnScope, or the cast throws ClassCastException.
        return WideMinimalArtMediaWidget.missingPermissionContent(this.size, this.theme, this.context, this.color, (ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
    }
}
