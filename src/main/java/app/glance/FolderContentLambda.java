/*
 * Composes a calendar days-and-events preview for a Composer, letting the composer skip the body
 * and bracketing the preview call with trace events only while tracing runs.
 */
package app.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import calendar.preview.CalendarDaysEventsWidgetPreviewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FolderContentLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The body runs unless the mask's low two bits equal 2 (a mask of 6 gives 6 & 3 = 2); bit
        // 0 goes in as the second argument.
        if (composer.shouldExecute(
                (intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1596498301, intValue, -1,
                                "com.example.app.ui.ComposableSingletons$WidgetCategoryKt.lambda$-1596498301.<anonymous> (WidgetCategory.kt:337)");
            }
            CalendarDaysEventsWidgetPreviewKt.CalendarDaysEventsWidgetPreview(0.0f, 0.0f, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
