/*
 * Composable content lambda that renders CallbackComposable unless Compose lets it skip. The
 * callback it passes is an ActivityLauncherAction of kind 1 on the held
 * MediaWidgetsConfigActivity, kept in the composer slot so it survives recompositions.
 */
package app.ui.config;

import app.contacts.picker.ActivityLauncherAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.talvarex.dev.somethingwidgets.widgets.media.MediaWidgetsConfigActivity;

import app.ui.commons.CallbackComposable;
import kotlin.Unit;

public final class MediaConfigContent implements Function2 {
    public final MediaWidgetsConfigActivity activity;

    public MediaConfigContent(MediaWidgetsConfigActivity mediaWidgetsConfigActivity) {
        this.activity = mediaWidgetsConfigActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        int defaultCode = MediaWidgetsConfigActivity.DEFAULT_CODE;
        // The low two bits of the changed mask equal 2 only when the inputs are known unchanged.
        // For example, 2 passes false and allows a skip, while 0 or 3 forces execution. The lowest
        // bit is passed through as the second argument.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-878293637, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.media.MediaWidgetsConfigActivity.AdditionalConfigContent.<anonymous> (MediaWidgetsConfigActivity.kt:131)");
            }
            MediaWidgetsConfigActivity mediaWidgetsConfigActivity = this.activity;
            boolean changedInstance = composer.changedInstance(mediaWidgetsConfigActivity);
            Object rememberedValue = composer.rememberedValue();
            // A new callback is built on first composition, when the slot is empty, or when the
            // activity instance differs; otherwise the stored one is reused.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActivityLauncherAction(mediaWidgetsConfigActivity, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            CallbackComposable.render((Function0) rememberedValue, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
