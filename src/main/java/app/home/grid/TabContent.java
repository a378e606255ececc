/*
 * Draws CalendarSmallJustDayWidgetPreview at the captured size as a composable lambda. Each invoke
 * unboxes the changed mask, lets the Composer skip when inputs are unchanged, and otherwise calls
 * the preview inside trace events that appear only while tracing is on.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import app.calendar.CalendarSmallJustDayWidgetPreviewKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TabContent implements Function2 {

    /**
     * Raw dp value, fixed for this instance.
     */
    public final float size;

    public TabContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Low two bits equal to 2 mean nothing changed; bit 0 forces a run.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-194479367, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:238)");
            }
            float size = this.size;
            CalendarSmallJustDayWidgetPreviewKt.CalendarSmallJustDayWidgetPreview(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The skipped branch moves the composer to the group's end and keeps the earlier
            // output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
