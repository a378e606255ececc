/*
 * Composable body that draws the clock config screen's extra content by handing
 * CallbackComposable.Content a remembered callback which, when run, asks the held activity to show
 * its dialog. Recomposition reuses that callback until the activity instance changes.
 */
package clock.config.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.commons.CallbackComposable;

import com.talvarex.dev.somethingwidgets.widgets.clock.base.BaseClockConfigActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AdditionalConfigLambda implements Function2 {
    /**
     * Activity whose dialog flag the remembered callback sets; it is also the key that decides
     * when the callback is rebuilt.
     */
    public final BaseClockConfigActivity activity;

    public AdditionalConfigLambda(BaseClockConfigActivity baseClockConfigActivity) {
        this.activity = baseClockConfigActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int i = BaseClockConfigActivity.requestCode;
        // If the low two bits of the flags equal 2, the body runs only when the composer is not
        // skipping. For example, flags 2 give 2 & 3 = 2, so the group may be skipped through
        // skipToGroupEnd.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(226850445, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.clock.base.BaseClockConfigActivity.AdditionalConfigContent.<anonymous>.<anonymous> (BaseClockConfigActivity.kt:85)");
            }
            boolean changedInstance = composer.changedInstance(this.activity);
            Object rememberedValue = composer.rememberedValue();
            // Builds a new callback only when the activity changed or nothing was stored yet;
            // otherwise the same ConfigCallback object is passed down, so Content receives a
            // stable argument.
            if (changedInstance || rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new ConfigCallback(this.activity, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            CallbackComposable.Content((Function0) rememberedValue, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
