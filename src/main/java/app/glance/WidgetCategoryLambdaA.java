/*
 * Composes a control center slider preview under the Composer's skip rules, wrapping the call in a
 * trace section when tracing is active.
 */
package app.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import widgets.controlcenter.slider.SliderPreviewContent2;

public final class WidgetCategoryLambdaA implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // A mask of 2 makes the first argument false, letting the composer skip; a mask of 0 or 3
        // passes true.
        if (composer.shouldExecute(
                (intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -880623662, intValue, -1,
                                "com.example.app.ui.ComposableSingletons$WidgetCategoryKt.lambda$-880623662.<anonymous> (WidgetCategory.kt:595)");
            }
            SliderPreviewContent2.Preview(0.0f, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the group's earlier output in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
