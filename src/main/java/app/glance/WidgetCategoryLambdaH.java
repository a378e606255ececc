/*
 * Composes a small circular temperature weather preview, subject to the composer's skip check,
 * with trace events around the call when tracing is active.
 */
package app.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import widget.preview.weather.WeatherSmallCircleTemperatureWidgetPreview;

public final class WidgetCategoryLambdaH implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The body can be skipped only when mask & 3 equals 2, as with a mask of 10 (10 & 3 = 2);
        // bit 0 travels as the second argument.
        if (composer.shouldExecute(
                (intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1475861115, intValue, -1,
                                "com.example.app.ui.ComposableSingletons$WidgetCategoryKt.lambda$-1475861115.<anonymous> (WidgetCategory.kt:885)");
            }
            WeatherSmallCircleTemperatureWidgetPreview.preview(0.0f, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves this group's prior output untouched.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
