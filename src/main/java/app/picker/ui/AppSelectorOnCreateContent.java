/*
 * Composable content for AppSelectorActivity that reads the view model's uiState as Compose state
 * and keeps two callbacks bound to the activity across recompositions. It then hands both
 * callbacks, with the current state, to activity.appSelectorRoute. Because the state is read
 * inside this body, a new uiState value recomposes it.
 */
package app.picker.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppSelectorOnCreateContent implements Function2 {

    public final AppSelectorActivity activity;

    public AppSelectorOnCreateContent(AppSelectorActivity appSelectorActivity) {
        this.activity = appSelectorActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        final int intValue = ((Integer) obj2).intValue();
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1571753550, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity.onCreate.<anonymous> (AppSelectorActivity.kt:42)");
            }
            // viewModelLazy resolves the view model on its first getValue; collectAsState
            // subscribes to uiState, and getValue reads its current value.
            final AppSelectorUiState value = (AppSelectorUiState) SnapshotStateKt.collectAsState(((AppSelectorViewModel) this.activity.viewModelLazy.getValue()).uiState, null, composer, 0, 1).getValue();
            AppSelectorActivity appSelectorActivity = this.activity;
            // Each remembered slot is rebuilt only when the activity instance differs from the
            // last composition or the slot is still empty. The two slots are read in a fixed
            // order, and each rememberedValue call returns its own callback only while that order
            // holds.
            boolean zChangedInstance = composer.changedInstance(appSelectorActivity);
            Object objRememberedValue = composer.rememberedValue();
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ResultCallbackLambda(this.activity, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            AppSelectorActivity appSelectorActivity2 = this.activity;
            boolean zChangedInstance2 = composer.changedInstance(appSelectorActivity2);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                // Action id 0 of ActivityActionCallback sets result code 0 and finishes this
                // activity.
                objRememberedValue2 = new ActivityActionCallback(this.activity, 0);
                composer.updateRememberedValue(objRememberedValue2);
            }
            this.activity.appSelectorRoute(value, function1, (Function0) objRememberedValue2, composer, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
