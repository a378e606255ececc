/*
 * Composable lambda that draws NewWidgetsPreviewKt.NewBadgePreview at a stored size. The Composer
 * decides from the changed mask whether to run the body; when it does, the preview is drawn
 * between optional trace events, otherwise the group is skipped.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToolbarSpacerContent implements Function2 {

    /**
     * Badge size in dp, fixed at construction.
     */
    public final float size;

    public ToolbarSpacerContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Mask value 2 in the low bits lets the composer skip; bit 0 forces a run.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2079279562, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:208)");
            }
            // NewBadgePreview takes a single mask after the Composer, so only one zero is passed
            // here.
            NewWidgetsPreviewKt.NewBadgePreview(Dp.constructor_impl(this.size), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
