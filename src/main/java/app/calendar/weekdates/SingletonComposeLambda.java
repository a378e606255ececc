/*
 * Composable bodies selected by lambdaId. Id 0 only opens and closes a trace event and draws
 * nothing, while any other id draws CompassBasicWidgetPreview. Both follow Compose's skip
 * protocol: they run the body only when shouldExecute allows it and otherwise skip the group.
 */
package app.calendar.weekdates;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.widget.preview.CompassBasicWidgetPreviewKt;

public final class SingletonComposeLambda implements Function2 {
    public final int lambdaId;

    public SingletonComposeLambda(int i) {
        this.lambdaId = i;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        int changed = (Integer) num;
        switch (this.lambdaId) {
            case 0:
                Composer composer2 = (Composer) composer;
                // The low two flag bits equal 2 only when the caller reported its inputs as
                // unchanged. For example, changed 2 gives false, so the composer may skip, while
                // changed 0 or 1 gives true and the body runs.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace events are emitted only while a trace is recording; the key and
                        // label identify this body in the trace.
                        ComposerKt.traceEventStart(564791262, changed, -1, "com.talvarex.dev.somethingwidgets.widgets.calendar.big.weekdates.ComposableSingletons$CalendarWeekDatesWidgetKt.lambda$564791262.<anonymous> (CalendarWeekDatesWidget.kt:161)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping instead of emitting keeps this group's previously composed content
                    // in place.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                if (composer3.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1393365585, changed, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$1393365585.<anonymous> (WidgetCategory.kt:470)");
                    }
                    CompassBasicWidgetPreviewKt.CompassBasicWidgetPreview(0.0f, composer3, 0, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
