/*
 * Callback that asks the view model to run SetAppsFolderIconPackAction on the IO dispatcher in its
 * viewModelScope, then sets the loading state to false. It passes null where
 * SubmitFolderNameAction passes a package name.
 */
package folder.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel;
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

import app.widgets.base.SetAppsFolderIconPackAction;

import kotlinx.coroutines.Dispatchers;

// Starts SetAppsFolderIconPackAction without a value and clears the flag.
public final class ResetLoadingAction implements kotlin.jvm.functions.Function0 {
    public final AppsFolderConfigActivity activity;
    public final MutableState loading;

    public ResetLoadingAction(AppsFolderConfigActivity activity, MutableState loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public final Object invoke() {
        int i = AppsFolderConfigActivity.DEFAULT_VALUE;
        final BaseViewModel viewModel = activity.getBaseViewModel();
        viewModel.getClass();
        kotlinx.coroutines.CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // launch returns at once, so the flag is cleared before the coroutine finishes. Work in
        // viewModelScope continues after this callback returns, until the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SetAppsFolderIconPackAction(viewModel, null, null));
        loading.setValue(false);
        return kotlin.Unit.INSTANCE;
    }
}
