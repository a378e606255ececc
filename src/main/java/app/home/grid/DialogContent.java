/*
 * Composable lambda that shows RollingDrawHelper at the captured size. The Composer decides from
 * the changed mask whether to run the body; when it runs, the call sits between optional trace
 * start and end events, and when it does not, the group is skipped.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import dialogs.RollingDrawHelper;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DialogContent implements Function2 {

    /**
     * Size in dp, passed through as a float.
     */
    public final float size;

    public DialogContent(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The low two bits equal to 2 allow skipping; bit 0 forces the body to run.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-464051231, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:347)");
            }
            float size = this.size;
            // Dp is an inline value class, so constructor_impl hands the float through as is.
            RollingDrawHelper.show(Dp.constructor_impl(size), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
