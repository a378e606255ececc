/*
 * Wraps the battery arc drawing as a two-argument Compose lambda: it stores size, stroke width,
 * duration and level, and on invoke passes them with the composer and changed flags to
 * BatteryTextArcWidget.arcContent.
 */
package app.battery.textarc;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.talvarex.dev.somethingwidgets.widgets.battery.textarc.BatteryTextArcWidget;

public final class TextArcContent implements Function2 {
    public final int level;
    public final float sizeDp;
    public final long duration;
    public final float strokeWidth;

    /**
     * The constructor takes (size, stroke, duration, level), while arcContent takes (size, level,
     * stroke, duration), so check both orders when changing arguments.
     */
    public TextArcContent(float sizeDp, float strokeWidth, long duration, int level) {
        this.sizeDp = sizeDp;
        this.level = level;
        this.strokeWidth = strokeWidth;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) flagsArg;
        return BatteryTextArcWidget.arcContent(sizeDp, level, strokeWidth, duration, composer, changed);
    }
}
