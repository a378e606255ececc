/*
 * Emits CallbackComposable.Empty as a content function with no captured state. It runs the call
 * only when the composer's shouldExecute check passes and otherwise jumps to the end of the group.
 */
package app.controls.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.commons.CallbackComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // skips the body when the composer reports nothing changed
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The trace start and end sit inside the same branch, so each start is paired with an
            // end. With tracing off, neither is called and the body still runs.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1209894420, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.controls.ComposableSingletons$BaseControlCenterConfigActivityKt.lambda$1209894420.<anonymous> (BaseControlCenterConfigActivity.kt:137)");
            }
            CallbackComposable.Empty(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
