/*
 * Emits CallbackComposable.Content when the composer requires this group to run, wrapping the call
 * in trace events while tracing is active. Otherwise it skips to the group's end.
 */
package app.ui.sunrise;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.commons.CallbackComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SunriseSectionContent implements Function2 {
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int changed = (Integer) $changed;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(194002187, changed, -1, "com.talvarex.dev.somethingwidgets.widgets.sunrise.ComposableSingletons$SunriseConfigActivityKt.lambda$194002187.<anonymous> (SunriseConfigActivity.kt:128)");
            }
            // Passes null, the composer, 0 and 1 to Content as given. The incoming changed flags
            // are not forwarded.
            CallbackComposable.Content(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
