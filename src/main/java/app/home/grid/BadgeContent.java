/*
 * Renders BadgePreview at a fixed size as a two-argument composable lambda. invoke takes the
 * Composer and the changed mask, skips the group when the mask says nothing changed, and otherwise
 * draws the preview inside an optional trace section.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import badgepreview.BadgePreview;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BadgeContent implements Function2 {

    /**
     * Preview size in dp, kept as a raw float and fixed at construction.
     */
    public final float size;

    public BadgeContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // A value of 2 in the low two bits marks unchanged inputs, so the composer may skip; bit 0
        // forces a run.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-19357065, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:218)");
            }
            float size = this.size;
            BadgePreview.show(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
