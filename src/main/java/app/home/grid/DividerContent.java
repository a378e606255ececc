/*
 * Draws AppsFolderWidgetPreview at a fixed size as a composable lambda. invoke reads the changed
 * mask, lets the Composer skip the group when inputs are unchanged, and otherwise calls the
 * preview, wrapped in trace events only when a trace is running.
 */
package app.home.grid;

import folder.ui.AppsFolderWidgetPreviewKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DividerContent implements Function2 {

    /**
     * Preview size in dp, set once at construction.
     */
    public final float size;

    public DividerContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Low bits 2 mean unchanged inputs and permit skipping; bit 0 forces a run.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-113806627, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:307)");
            }
            float size = this.size;
            AppsFolderWidgetPreviewKt.AppsFolderWidgetPreview(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The skipped branch leaves the earlier output in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
