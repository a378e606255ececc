/*
 * Holds two composable bodies in one function object, chosen by the kind fixed at construction.
 * Kind 0 composes a counter widget preview. Any other kind goes through the same skip check and
 * trace bracket without composing anything between them. Both paths cast their arguments to a
 * Composer and an Integer mask and return Unit.
 */
package app.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import toolbars.CounterWidgetPreviews;

public final class SwitchableComposableLambda implements Function2 {

    // Selects which composable body invoke runs.
    public final int kind;

    public SwitchableComposableLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Asks the composer whether to run: the first argument is false only when mask & 3
                // equals 2, for example a mask of 2 or 6.
                if (composer.shouldExecute(
                        (intValue & 3) != 2, intValue & 1)) {
                    // The same check guards traceEventEnd below, keeping start and end paired
                    // while tracing stays on.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                -720051355, intValue, -1,
                                        "com.example.app.ui.ComposableSingletons$WidgetCategoryKt.lambda$-720051355.<anonymous> (WidgetCategory.kt:622)");
                    }
                    CounterWidgetPreviews.Preview(0.0f, composer, 0, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Every kind other than 0 lands here, so negative or large values behave like 1.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute(
                        (intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                -1520811934, intValue2, -1,
                                        "com.example.app.widgets.controls.slider.vertical.ComposableSingletons$ControlCenterSliderVerticalWidgetKt.lambda$-1520811934.<anonymous> (ControlCenterSliderVerticalWidget.kt:252)");
                    }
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
