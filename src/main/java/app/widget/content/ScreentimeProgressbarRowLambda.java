/*
 * Row content callback for the screentime progressbar widget. Glance calls invoke with a RowScope,
 * a composer and flags. These go, together with four captured values, to
 * ScreentimeProgressbarWidget.drawHoursRow, and its result is returned.
 */
package app.widget.content;

import kotlin.jvm.functions.Function3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.RowScope;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.screentime.progressbar.ScreentimeProgressbarWidget;

public final class ScreentimeProgressbarRowLambda implements Function3 {
    public final ThemeMode2 $context;
    public final Context $modifier;
    public final float $padding;
    public final long $widgetSize;

    /**
     * Arguments are stored crosswise to their names: the Context goes to $modifier and the
     * ThemeMode2 goes to $context.
     */
    public ScreentimeProgressbarRowLambda(float f, long j, Context context, ThemeMode2 glanceModifier) {
        this.$widgetSize = j;
        this.$padding = f;
        this.$context = glanceModifier;
        this.$modifier = context;
    }

    @Override
    public final Object invoke(Object rowScope, Object composer, Object num) {
        RowScope scope = (RowScope) rowScope;
        Composer composer2 = (Composer) composer;
        int changed = (Integer) num;
        // The flags are forwarded unchanged, with no force bit added.
        return ScreentimeProgressbarWidget.drawHoursRow(this.$widgetSize, this.$padding, this.$context, this.$modifier, scope, composer2, changed);
    }
}
