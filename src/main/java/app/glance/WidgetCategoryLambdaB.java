/*
 * Composes a battery circle progress preview as a lambda of Composer and changed mask, skipping
 * when the composer allows and tracing only while a trace runs.
 */
package app.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.util.BatteryCircleWidgetPreviewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetCategoryLambdaB implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute(
                (intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Starts a trace section keyed by a fixed int, with the mask as the first dirty
                // value and -1 for the second.
                ComposerKt.traceEventStart(
                        12192325, intValue, -1,
                        "com.example.app.ui.ComposableSingletons$WidgetCategoryKt.lambda$12192325.<anonymous> (WidgetCategory.kt:239)");
            }
            BatteryCircleWidgetPreviewKt.BatteryCircleProgressPreview(0.0f, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Unit satisfies Function2's Object return.
        return Unit.INSTANCE;
    }
}
