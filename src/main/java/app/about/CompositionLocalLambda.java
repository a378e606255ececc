/*
 * Renders its content in a composition where the minimum interactive component size is set to
 * unspecified, and hands the drawing to a DpLambda built from the same flag and callback. The
 * Composer calls the two-argument invoke, which unboxes the changed flags and forwards them to the
 * typed overload.
 */
package app.about;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

public final class CompositionLocalLambda implements Function2 {
    public final Function1 $content;
    public final boolean $isVisible;

    public CompositionLocalLambda(boolean isVisible, Function1 content) {
        this.$isVisible = isVisible;
        this.$content = content;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // shouldExecute is asked to run the body unless the low two bits of changed are exactly 2;
        // bit 0 is passed as the force flag, and when the composer allows skipping, the else
        // branch skips the group.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1723814487, changed, -1, "com.talvarex.dev.somethingwidgets.ui.about.AboutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AboutScreen.kt:196)");
            }
            // In Material 3, providing Dp.Unspecified for LocalMinimumInteractiveComponentSize
            // turns off the enforced minimum touch-target size for everything drawn inside. The
            // inner DpLambda is remembered under its own key, so recompositions reuse one instance
            // instead of allocating a new lambda each time.
            CompositionLocalKt.CompositionLocalProvider(InteractiveComponentSizeKt.getLocalMinimumInteractiveComponentSize().provides(Dp.box_impl(Dp.Companion.getUnspecified_D9Ej5fM())), (Function2) ComposableLambdaKt.rememberComposableLambda(-2030020841, true, new DpLambda(this.$isVisible, this.$content), composer, 54), composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Skipping keeps the previously emitted content untouched when nothing relevant changed.
        composer.skipToGroupEnd();
    }
}
