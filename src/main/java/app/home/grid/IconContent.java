/*
 * Shows IconPlaceholder at a captured size as a composable lambda. Each invoke lets the Composer
 * decide from the changed mask whether the body runs; if so the placeholder is drawn between
 * optional trace events, otherwise the group is skipped.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import composables.dp.IconPlaceholder;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IconContent implements Function2 {

    /**
     * Raw dp value, fixed for the life of the instance.
     */
    public final float size;

    public IconContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // A low-bit value of 2 marks unchanged inputs; bit 0 forces execution.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2040565432, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:228)");
            }
            float size = this.size;
            // Dp.constructor_impl adds no wrapper at runtime, so the float passes through.
            IconPlaceholder.show(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
