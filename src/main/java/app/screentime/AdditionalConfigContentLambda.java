/*
 * Draws the extra content of the screentime config screen as a composable lambda. When the
 * composer must run it, it wraps the activity's openUsageAccessSettings method in a remembered
 * function reference and passes that to CallbackComposable.Callback. The reference is rebuilt only
 * when the activity instance changes, so later recompositions pass the same callback object.
 */
package app.screentime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.commons.CallbackComposable;

import com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimeConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.screentime.UsageAccessSettingsReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class AdditionalConfigContentLambda implements Function2 {
    public final ScreentimeConfigActivity activity;

    public AdditionalConfigContentLambda(ScreentimeConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        int i = ScreentimeConfigActivity.$stable;
        // The body runs unless the low two flag bits equal 2 and the composer allows skipping. For
        // flags 6, 6 & 3 is 2, so the group may be skipped through skipToGroupEnd.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-496548433, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimeConfigActivity.AdditionalConfigContent.<anonymous>.<anonymous> (ScreentimeConfigActivity.kt:77)");
            }
            ScreentimeConfigActivity screentimeConfigActivity = this.activity;
            boolean changedInstance = composer.changedInstance(screentimeConfigActivity);
            Object rememberedValue = composer.rememberedValue();
            // Empty means this is the first composition. Without this check, a fresh reference
            // would be created on every pass.
            if (changedInstance || rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new UsageAccessSettingsReference(0, screentimeConfigActivity, ScreentimeConfigActivity.class, "openUsageAccessSettings", "openUsageAccessSettings()V", 0);
                composer.updateRememberedValue(rememberedValue);
            }
            CallbackComposable.Callback((Function0) ((KFunction) rememberedValue), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
