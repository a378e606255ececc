/*
 * Composable lambda that draws CompassBasicWidgetPreview at the captured size. The changed mask
 * lets the Composer skip the group when nothing changed; otherwise the preview is called, wrapped
 * in trace start and end events when a trace is running.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import app.widget.preview.CompassBasicWidgetPreviewKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ProgressContent implements Function2 {

    /**
     * Preview size in dp, stored as a float.
     */
    public final float size;

    public ProgressContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Mask value 2 in the low bits permits skipping; bit 0 set forces the body.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-544723971, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:277)");
            }
            float size = this.size;
            CompassBasicWidgetPreviewKt.CompassBasicWidgetPreview(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
