/*
 * Renders a Material3 Switch bound to a captured checked value and change callback. What the
 * switch shows comes only from $checked, so a toggle reaches the callback and the display changes
 * only when a lambda holding the new value is composed.
 */
package clock.config.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class SwitchLambda implements Function2 {
    public final boolean $checked;
    public final Function1 $onCheckedChange;

    public SwitchLambda(boolean checked, Function1 onCheckedChange) {
        this.$checked = checked;
        this.$onCheckedChange = onCheckedChange;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int flags = ((Integer) $changed).intValue();
        // This uses the same skip rule as the icon lambda: when the low two flag bits equal 2, the
        // composer may skip to the group end instead of drawing.
        if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(614983846, flags, -1, "com.talvarex.dev.somethingwidgets.widgets.clock.analog.IxreNorRoundConfigActivity.AdditionalConfigContent.<anonymous>.<anonymous> (IxreNorRoundConfigActivity.kt:66)");
            }
            // Only the checked value and the callback come from this lambda, and every other
            // Switch argument is fixed.
            SwitchKt.Switch(this.$checked, this.$onCheckedChange, null, null, false, null, null, composer, 0, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
