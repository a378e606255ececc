/*
 * Root content of MultiAppSelectorActivity. It collects the view model's UI state flow with
 * lifecycle awareness, builds three remembered callbacks, and passes all of them to
 * AppSelectorRoute. Toggle is a reference to the view model's toggleAppSelection, cancel is
 * ActivityResultCallback2 with 0, and confirm is ConfirmSelectionCallback with 0. Each
 * rememberedValue call reads the next slot, so these three blocks must keep the same order on
 * every recomposition.
 */
package app.picker.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity;
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity$ToggleAppSelectionReference;

public final class MultiAppSelectorContentLambda implements kotlin.jvm.functions.Function2 {
    public final MultiAppSelectorActivity activity;

    public MultiAppSelectorContentLambda(MultiAppSelectorActivity multiAppSelectorActivity) {
        this.activity = multiAppSelectorActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        int stability = MultiAppSelectorActivity.stability;
        final MultiAppSelectorActivity multiAppSelectorActivity = this.activity;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-941718822, changed, -1, "com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity.onCreate.<anonymous> (MultiAppSelectorActivity.kt:52)");
            }
            // Reading the collected value here makes this lambda recompose whenever the view model
            // emits a new state. Collection follows the activity's lifecycle rather than running
            // unconditionally.
            final AppSelectorUiState state = (AppSelectorUiState) FlowExtKt.collectAsStateWithLifecycle((kotlinx.coroutines.flow.StateFlow) multiAppSelectorActivity.getViewModel().uiState, (LifecycleOwner) null, (Lifecycle.State) null, (kotlin.coroutines.CoroutineContext) null, composer, 0, 7).getValue();
            final AppSelectorViewModel viewModel = multiAppSelectorActivity.getViewModel();
            // changedInstance compares by identity. A new view model instance, or an empty slot on
            // first composition, rebuilds the toggle reference; otherwise the same reference is
            // reused and AppSelectorRoute sees a stable argument.
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object toggleCallback = composer.rememberedValue();
            if (viewModelChanged || toggleCallback == Composer.Companion_2.getEmpty()) {
                // The reference binds to this specific view model instance, which is why it must
                // be rebuilt when the instance changes.
                MultiAppSelectorActivity$ToggleAppSelectionReference reference = new MultiAppSelectorActivity$ToggleAppSelectionReference(1, viewModel, AppSelectorViewModel.class, "toggleAppSelection", "toggleAppSelection(Lcom/talvarex/dev/somethingwidgets/ui/compose/commons/apppicker/AppInfo;)V", 0);
                composer.updateRememberedValue(reference);
                toggleCallback = reference;
            }
            final kotlin.jvm.functions.Function1 onToggle = (kotlin.jvm.functions.Function1) toggleCallback;
            // Checked again for each callback because every changedInstance and rememberedValue
            // pair occupies its own slots.
            boolean activityChanged = composer.changedInstance(multiAppSelectorActivity);
            Object cancelCallback = composer.rememberedValue();
            if (activityChanged || cancelCallback == Composer.Companion_2.getEmpty()) {
                // Kind 0 sets RESULT_CANCELED and finishes this activity.
                cancelCallback = new ActivityResultCallback2(multiAppSelectorActivity, 0);
                composer.updateRememberedValue(cancelCallback);
            }
            kotlin.jvm.functions.Function0 onCancel = (kotlin.jvm.functions.Function0) cancelCallback;
            boolean activityChanged2 = composer.changedInstance(multiAppSelectorActivity);
            Object confirmCallback = composer.rememberedValue();
            if (activityChanged2 || confirmCallback == Composer.Companion_2.getEmpty()) {
                // Kind 0 builds the selected-apps result, returns it as OK and finishes this
                // activity.
                confirmCallback = new ConfirmSelectionCallback(multiAppSelectorActivity, 0);
                composer.updateRememberedValue(confirmCallback);
            }
            multiAppSelectorActivity.AppSelectorRoute(state, onToggle, onCancel, (kotlin.jvm.functions.Function0) confirmCallback, composer, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
