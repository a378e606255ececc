/*
 * Composes a circle folder widget preview inside the current composition group, honouring the
 * composer's skip decision and emitting trace events when tracing is on.
 */
package app.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import folder.ui.CircleFolderWidgetPreviewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetCategoryLambdaC implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Whether the body runs depends only on the low two bits and on bit 0 of the mask; for
        // example 5 gives 5 & 3 = 1, so the first argument is true.
        if (composer.shouldExecute(
                (intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -579426445, intValue, -1,
                                "com.example.app.ui.ComposableSingletons$WidgetCategoryKt.lambda$-579426445.<anonymous> (WidgetCategory.kt:652)");
            }
            CircleFolderWidgetPreviewKt.previewCircleFolderWidget(0.0f, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
