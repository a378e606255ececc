/*
 * Receives the result of an activity launch as a String. When the result is not null, it starts an
 * ApplySelectedAppJob coroutine with that string in the activity's lifecycle scope.
 */
package folder.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

public final class IconPickerResultCallback implements ActivityResultCallback {
    public final AppsFolderConfigActivity activity;

    public IconPickerResultCallback(AppsFolderConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int i = AppsFolderConfigActivity.DEFAULT_VALUE;
        String str = (String) result;
        // A null result starts nothing. Because the job runs in the lifecycle scope, it is
        // cancelled when the activity is destroyed.
        if (str != null) {
            AppsFolderConfigActivity activity = this.activity;
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AppsFolderConfigActivity.ApplySelectedAppJob(activity, str, null));
        }
    }
}
