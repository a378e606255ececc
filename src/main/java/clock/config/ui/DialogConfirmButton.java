/*
 * Composable body for one dialog action: a text button that runs the stored callback on click and
 * shows the shared label from ComposableSingletons.buttonLabel. ExactAlarmDialogContent builds it
 * with the dismiss callback and places it in the alert dialog's dismissButton slot.
 */
package clock.config.ui;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

public final class DialogConfirmButton implements Function2 {
    /**
     * Runs on each click and is neither wrapped nor guarded here.
     */
    public final Function0 onClick;

    public DialogConfirmButton(Function0 onClick) {
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1304105120, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.clock.base.ExactAlarmPermissionDialog.<anonymous>.<anonymous> (BaseClockConfigActivity.kt:159)");
            }
            ComposableLambda label = ComposableSingletons.buttonLabel;
            // The label is cast from ComposableLambda to Function3 because TextButton's content
            // takes a row scope, the composer and flags.
            ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (Function3) label, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
