/*
 * Composable body that, when not skipped, hands CallbackComposable.render a remembered callback.
 * The callback is a KindedActivityAction of kind 0 over the captured activity, which asks the
 * activity's view model to save the widget configuration with an OpenAppsReorderCoroutine. The
 * Composer and the changed-flags int arrive as the two untyped arguments of invoke.
 */
package folder.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

import app.ui.commons.CallbackComposable;

// Composable lambda inside AdditionalConfigContent.
public final class AdditionalConfigContentRenderer implements kotlin.jvm.functions.Function2 {
    public final AppsFolderConfigActivity activity;

    public AdditionalConfigContentRenderer(AppsFolderConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        int i = AppsFolderConfigActivity.DEFAULT_VALUE;
        // Runs the body unless the low two changed bits equal 2 and the composer allows skipping.
        // On skip, skipToGroupEnd keeps what was emitted before.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                int i2 = intValue;
                ComposerKt.traceEventStart(820342550, i2, -1, "com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity.AdditionalConfigContent.<anonymous> (AppsFolderConfigActivity.kt:182)");
            }
            AppsFolderConfigActivity activity = this.activity;
            boolean changedInstance = composer.changedInstance(activity);
            Object rememberedValue = composer.rememberedValue();
            // The callback is rebuilt only on the first pass, when the slot is empty, or when a
            // different activity instance is captured. Later passes therefore hand render the same
            // object.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new KindedActivityAction(activity, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            CallbackComposable.render((kotlin.jvm.functions.Function0) rememberedValue, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
