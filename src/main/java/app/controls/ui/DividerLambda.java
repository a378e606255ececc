/*
 * Emits CallbackComposable.Empty as a Compose content function with no captured state. The body
 * runs only when the composer's shouldExecute check allows it; otherwise the composer skips to the
 * end of the current group.
 */
package app.controls.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.commons.CallbackComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Example: a changed value of 2 gives (2 & 3) == 2, so shouldExecute receives false and 0
        // and may skip. A value of 1 gives true and 1, so the body runs.
        int intValue = ((Integer) changedArg).intValue();
        // skips the body when the composer reports nothing changed
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1261885613, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.controls.ComposableSingletons$BaseControlCenterConfigActivityKt.lambda$-1261885613.<anonymous> (BaseControlCenterConfigActivity.kt:116)");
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
