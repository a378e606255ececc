/*
 * Draws a CustomSwitchButton with three fixed dp sizes, passing the captured flag and callback
 * straight through. It runs as the content of CompositionLocalLambda, so the switch is laid out
 * without the Material minimum touch-target size.
 */
package app.about;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import app.ui.commons.CustomSwitchButton;

public final class DpLambda implements Function2 {
    public final Function1 $content;
    public final boolean $isVisible;

    public DpLambda(boolean isVisible, Function1 content) {
        this.$isVisible = isVisible;
        this.$content = content;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2 and the composer allows
        // skipping, in which case the group is skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2030020841, changed, -1, "com.talvarex.dev.somethingwidgets.ui.about.AboutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AboutScreen.kt:197)");
            }
            // Dp.constructor_impl wraps each raw float as a dp value; the sizes are constants, so
            // only the flag and callback can differ between calls.
            CustomSwitchButton.CustomSwitchButton(Dp.constructor_impl(3), Dp.constructor_impl(44), Dp.constructor_impl(24), this.$isVisible, this.$content, composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
