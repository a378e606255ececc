/*
 * Draws clockAnalogRoundPreview at a fixed size as a composable lambda. invoke unboxes the changed
 * mask, lets the Composer skip unchanged groups, and otherwise calls the preview between trace
 * events that fire only while tracing is active.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import clock.ClockAnalogRoundPreviewKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SliderContent implements Function2 {

    /**
     * Raw dp size, fixed at construction.
     */
    public final float size;

    public SliderContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Low bits equal to 2 allow a skip; bit 0 forces the body to run.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-369601669, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:257)");
            }
            float size = this.size;
            // Dp is an inline value class, so constructor_impl passes the float straight through.
            ClockAnalogRoundPreviewKt.clockAnalogRoundPreview(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
