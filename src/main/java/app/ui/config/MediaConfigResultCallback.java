package app.ui.config;

import app.widgets.base.SaveNameCoroutine;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel;
import com.talvarex.dev.somethingwidgets.widgets.media.MediaWidgetsConfigActivity;

import m5.F_2;
import m5.W_2;

public final class MediaConfigResultCallback implements ActivityResultCallback {
    public final MediaWidgetsConfigActivity activity;

    public MediaConfigResultCallback(MediaWidgetsConfigActivity mediaWidgetsConfigActivity) {
        this.activity = mediaWidgetsConfigActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        String packageName = (String) result;
        int defaultCode = MediaWidgetsConfigActivity.DEFAULT_CODE;
        // A null package name saves nothing.
        if (packageName != null) {
            BaseViewModel baseViewModel = activity.getBaseViewModel();
            F_2 viewModelScope = ViewModelKt.getViewModelScope(baseViewModel);
            t5.c_2 dispatcher = W_2.a;
            // The save is launched in the view-model scope, so it is cancelled with the view model
            // rather than with the activity.
            m5.g.c(viewModelScope, t5.b_2.d, null, new SaveNameCoroutine(baseViewModel, packageName, null), 2);
        }
    }
}
