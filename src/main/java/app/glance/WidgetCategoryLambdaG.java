/*
 * Composes a diagonal current-weather preview for the supplied Composer, with the composer
 * choosing between running the body and skipping to the group end.
 */
package app.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import weather.WeatherDiagonalCurrentWidgetPreviewKt;

public final class WidgetCategoryLambdaG implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute(
                (intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Traces only when isTraceInProgress is true; the key and label passed here
                // identify this lambda in the trace, and the matching end call below is guarded
                // the same way.
                ComposerKt.traceEventStart(
                        -118366228, intValue, -1,
                                "com.example.app.ui.ComposableSingletons$WidgetCategoryKt.lambda$-118366228.<anonymous> (WidgetCategory.kt:865)");
            }
            WeatherDiagonalCurrentWidgetPreviewKt.weatherDiagonalCurrentWidgetPreview(0.0f, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
