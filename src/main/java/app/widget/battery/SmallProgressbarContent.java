/*
 * Adapts BatterySmallProgressbarWidget.batteryPercentText to a three-argument Compose lambda whose
 * first argument is the RowScope it is drawn in. Size, level, theme options and Context are
 * captured at construction, and each invoke forwards them with the scope, composer and changed
 * flags.
 */
package app.widget.battery;

import kotlin.jvm.functions.Function3;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.RowScope;

import app.glance.ThemeMode2;

import com.talvarex.dev.somethingwidgets.widgets.battery.smallprogressbar.BatterySmallProgressbarWidget;

public final class SmallProgressbarContent implements Function3 {
    public final int level;
    public final float size;
    public final ThemeMode2 options;
    public final Context context;

    /**
     * The constructor takes Context before options, while batteryPercentText takes options before
     * context.
     */
    public SmallProgressbarContent(float size, int level, Context context, ThemeMode2 options) {
        this.size = size;
        this.level = level;
        this.options = options;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        RowScope scope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) flagsArg;
        return BatterySmallProgressbarWidget.batteryPercentText(size, level, options, context, scope, composer, changed);
    }
}
