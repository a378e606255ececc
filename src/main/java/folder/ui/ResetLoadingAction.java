package folder.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel;
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

import app.widgets.base.SetAppsFolderIconPackAction;

import m5.W_2;

// Starts SetAppsFolderIconPackAction without a value and clears the flag.
public final class ResetLoadingAction implements M3.a_2 {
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
        // Throws NullPointerException here if there is no view model, before anything is started
        // or the flag changes.
        viewModel.getClass();
        m5.F_2 viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        t5.c_2 dispatcher = W_2.a;
        m5.g.c(viewModelScope, t5.b_2.d, null, new SetAppsFolderIconPackAction(viewModel, null, null), 2);
        // The flag is cleared right after the call, whatever the outcome of
        // SetAppsFolderIconPackAction.
        loading.setValue(false);
        return x3.C_2.a;
    }
}
