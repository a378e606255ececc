/*
 * Activity result handler that treats the result as a package name string and, when one arrives,
 * saves it by launching SaveNameCoroutine with the activity's BaseViewModel. The work runs on the
 * IO dispatcher inside viewModelScope, so it is tied to the view model's lifetime rather than the
 * activity's.
 */
package app.ui.config;

import app.widgets.base.SaveNameCoroutine;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel;
import com.talvarex.dev.somethingwidgets.widgets.media.MediaWidgetsConfigActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class MediaConfigResultCallback implements ActivityResultCallback {
    public final MediaWidgetsConfigActivity activity;

    public MediaConfigResultCallback(MediaWidgetsConfigActivity mediaWidgetsConfigActivity) {
        this.activity = mediaWidgetsConfigActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        String packageName = (String) result;
        int defaultCode = MediaWidgetsConfigActivity.$stable;
        // A null result launches nothing; a result that is not a String fails the cast above with
        // ClassCastException.
        if (packageName != null) {
            BaseViewModel baseViewModel = activity.getBaseViewModel();
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(baseViewModel);
            kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveNameCoroutine(baseViewModel, packageName, null));
        }
    }
}
