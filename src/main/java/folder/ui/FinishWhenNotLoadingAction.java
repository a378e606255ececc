/*
 * Callback that finishes the launch activity only when the isLoading state currently holds false.
 * While the state is true, calling it does nothing.
 */
package folder.ui;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderLaunchActivity;

// Stop the activity once loading completes.
public final class FinishWhenNotLoadingAction implements kotlin.jvm.functions.Function0 {
    public final AppsFolderLaunchActivity activity;
    public final MutableState isLoading;

    public FinishWhenNotLoadingAction(AppsFolderLaunchActivity activity, MutableState isLoading) {
        this.activity = activity;
        this.isLoading = isLoading;
    }

    @Override
    public final Object invoke() {
        int i = AppsFolderLaunchActivity.defaultIndex;
        // The state must hold a Boolean, or the unboxing cast fails.
        if (!((Boolean) isLoading.getValue()).booleanValue()) {
            activity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
