/*
 * Composable lambda that draws WeatherBigTodayWidgetPreview at the size captured in the
 * constructor. Each invoke unboxes the changed mask, lets the Composer decide whether the body
 * must run, and brackets the drawing with trace events only while tracing is active.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import app.widget.weather.WeatherBigTodayWidgetPreviewKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ButtonContent implements Function2 {

    /**
     * Size in dp as a plain float, the only input to the preview.
     */
    public final float size;

    public ButtonContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Low bits equal to 2 mean nothing changed; bit 0 forces execution regardless.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-639173533, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:402)");
            }
            float size = this.size;
            WeatherBigTodayWidgetPreviewKt.WeatherBigTodayWidgetPreview(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the earlier preview and moves the composer to this group's end.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
