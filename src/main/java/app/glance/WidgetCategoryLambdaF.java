/*
 * Composes a current-weather-in-words widget preview as a Composer lambda, running it only when
 * the composer does not skip and tracing the call while a trace is active.
 */
package app.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.weather.preview.WeatherCurrentWordsWidgetPreviewKt;

public final class WidgetCategoryLambdaF implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The mask is read twice: mask & 3 is compared with 2 for the first argument, and mask & 1
        // gives the second; a mask of 7 yields true and 1.
        if (composer.shouldExecute(
                (intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        138311298, intValue, -1,
                                "com.example.app.ui.ComposableSingletons$WidgetCategoryKt.lambda$138311298.<anonymous> (WidgetCategory.kt:855)");
            }
            WeatherCurrentWordsWidgetPreviewKt.WeatherCurrentWordsWidgetPreview(0.0f, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
