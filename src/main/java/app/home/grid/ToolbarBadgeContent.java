/*
 * Composable lambda that shows CategoryWidgetPreview at a fixed size. The changed mask lets the
 * Composer skip the group when nothing changed; otherwise the preview is drawn, wrapped in trace
 * events only while a trace is running.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import app.widget.category.CategoryWidgetPreview;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToolbarBadgeContent implements Function2 {

    /**
     * Preview size in dp, set once in the constructor.
     */
    public final float size;

    public ToolbarBadgeContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // A low-bit value of 2 permits skipping; bit 0 forces the body to run.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1946115870, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:317)");
            }
            float size = this.size;
            // The float passes through unchanged, because Dp is an inline value class.
            CategoryWidgetPreview.show(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
