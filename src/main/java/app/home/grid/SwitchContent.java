/*
 * Composable lambda that draws IconPreviewContent at a stored size. invoke reads the changed mask,
 * runs the preview only when the Composer says the group must execute, and surrounds it with trace
 * events only when a trace is running.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import iconpreview.IconPreviewContent;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SwitchContent implements Function2 {

    /**
     * Preview size in dp as a float.
     */
    public final float size;

    public SwitchContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Mask 2 in the low bits lets the composer skip; bit 0 set forces the body.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1770993568, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:337)");
            }
            float size = this.size;
            // constructor_impl leaves the float as is, since Dp is an inline value class.
            IconPreviewContent.show(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
