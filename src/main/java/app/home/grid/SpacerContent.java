/*
 * Shows ControlCenterGridWidgetPreview at the captured size as a composable lambda. The Composer
 * decides from the changed mask whether to run the body; if it runs, the preview is drawn inside
 * optional trace events, and if not, the group is skipped.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import spacing.ControlCenterGridWidgetPreviewKt;
import kotlin.Unit;

public final class SpacerContent implements Function2 {

    /**
     * Size in dp, handed unchanged to the preview.
     */
    public final float size;

    public SpacerContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // A value of 2 in the low two bits marks unchanged inputs; bit 0 forces execution.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1515198526, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:287)");
            }
            float size = this.size;
            ControlCenterGridWidgetPreviewKt.ControlCenterGridWidgetPreview(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously drawn preview.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
