/*
 * Composable body that passes a remembered callback to CallbackComposable.render. The callback is
 * a KindedConfigAction of kind 0, which launches the activity's appSelectorLauncher with the
 * appsFolderPackages string read from the configuration state. It follows the same skip and trace
 * pattern as the other AdditionalConfigContent bodies.
 */
package folder.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

import app.ui.commons.CallbackComposable;

// Composable lambda inside AdditionalConfigContent.
public final class ConfigActionRenderer implements kotlin.jvm.functions.Function2 {
    public final AppsFolderConfigActivity activity;
    /**
     * The state is read inside the callback rather than here, so the launched value is the one
     * current when the callback runs.
     */
    public final State config;

    public ConfigActionRenderer(AppsFolderConfigActivity activity, State config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        int i = AppsFolderConfigActivity.DEFAULT_VALUE;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                int i2 = intValue;
                ComposerKt.traceEventStart(-2138635717, i2, -1, "com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity.AdditionalConfigContent.<anonymous> (AppsFolderConfigActivity.kt:145)");
            }
            AppsFolderConfigActivity activity = this.activity;
            boolean changedInstance = composer.changedInstance(activity);
            State config = this.config;
            // A non-short-circuit OR evaluates both checks, so each records its input in the
            // composer. A change to either the activity or the state object rebuilds the callback.
            boolean changed = changedInstance | composer.changed(config);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new KindedConfigAction(0, activity, config);
                composer.updateRememberedValue(rememberedValue);
            }
            CallbackComposable.render((kotlin.jvm.functions.Function0) rememberedValue, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted group and its remembered callback untouched.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
