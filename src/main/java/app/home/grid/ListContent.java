/*
 * Draws ContactsTwoActionsSquarePreview at a stored size as a composable lambda. invoke unboxes
 * the changed mask, runs the preview only when the Composer says the group must execute, and
 * records trace events around it only while tracing is active.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import contacts.preview.ContactsTwoActionsSquarePreviewKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ListContent implements Function2 {

    /**
     * Size in dp as a float, the preview's only input.
     */
    public final float size;

    public ListContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Low two bits equal to 2 mean nothing changed, so the composer may skip; bit 0 forces a
        // run.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1690320828, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:267)");
            }
            float size = this.size;
            ContactsTwoActionsSquarePreviewKt.ContactsTwoActionsSquarePreview(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping moves the composer to this group's end and keeps the prior output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
