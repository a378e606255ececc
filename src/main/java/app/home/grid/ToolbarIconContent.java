/*
 * Draws WidgetCategorySpacerTwo at the captured size as a composable lambda. invoke unboxes the
 * changed mask, runs the body only when the Composer says it must, and brackets the call with
 * trace events when a trace is in progress.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import app.widget.glance.WidgetCategorySpacerTwo;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToolbarIconContent implements Function2 {

    /**
     * Size in dp as a float, the only input passed on.
     */
    public final float size;

    public ToolbarIconContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Low bits equal to 2 mark unchanged inputs and allow a skip; bit 0 forces execution.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2121238172, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:297)");
            }
            float size = this.size;
            WidgetCategorySpacerTwo.show(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the earlier output in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
