/*
 * Composes an icon preview under the composer's skip check, bracketing the call with
 * traceEventStart and traceEventEnd only when tracing is in progress.
 */
package app.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import icons.IconPreviewContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetCategoryLambdaE implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute(
                (intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        1930137992, intValue, -1,
                                "com.example.app.ui.ComposableSingletons$WidgetCategoryKt.lambda$1930137992.<anonymous> (WidgetCategory.kt:756)");
            }
            // The trailing 1 is a fourth int argument this preview takes beyond the float, the
            // composer and 0.
            IconPreviewContent.Preview(0.0f, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Returns Unit because Function2 must return an Object.
        return Unit.INSTANCE;
    }
}
