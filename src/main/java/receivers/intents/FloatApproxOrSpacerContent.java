/*
 * One two-argument function class with two bodies chosen by lambdaId. Id 0 compares two Float
 * arguments and returns whether they differ by less than 0.1. Any other id is a composable lambda
 * that draws the battery text arc preview with zero arguments, skipped when the composer allows
 * and traced while tracing is active.
 */
package receivers.intents;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.battery.textarc.BatteryTextArcWidgetPreviewKt;

public final class FloatApproxOrSpacerContent implements Function2 {
    public final int lambdaId;

    public FloatApproxOrSpacerContent(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer;
        switch (this.lambdaId) {
            case 0:
                // Both arguments must be non-null Floats, otherwise the unboxing throws.
                float floatValue = (Float) first;
                float floatValue2 = (Float) second;
                // The tolerance is 1 / 10^1 = 0.1: 0.25 and 0.3 differ by 0.05 and match, while
                // 1.0 and 1.2 do not.
                float pow = 1.0f / ((float) Math.pow(10.0f, 1));
                return Boolean.valueOf(Math.abs(floatValue - floatValue2) < pow);
            default:
                Composer composer2 = (Composer) first;
                int intValue = (Integer) second;
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        composer = composer2;
                        ComposerKt.traceEventStart(-1217552695, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$-1217552695.<anonymous> (WidgetCategory.kt:279)");
                    } else {
                        composer = composer2;
                    }
                    BatteryTextArcWidgetPreviewKt.BatteryTextArcWidgetPreview(0.0f, 0.0f, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
