package folder.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel;
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

import app.widget.IconPackManager;
import app.widgets.base.SetAppsFolderIconPackAction;

import m5.W_2;

// Starts SetAppsFolderIconPackAction with the selected package and hides the dialog.
public final class SubmitFolderNameAction implements M3.a_2 {
    public final AppsFolderConfigActivity activity;
    public final IconPackManager.IconTransformer nameHolder;
    public final MutableState showDialog;

    public SubmitFolderNameAction(AppsFolderConfigActivity activity, IconPackManager.IconTransformer nameHolder, MutableState showDialog) {
        this.activity = activity;
        this.nameHolder = nameHolder;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        int i = AppsFolderConfigActivity.DEFAULT_VALUE;
        final BaseViewModel viewModel = activity.getBaseViewModel();
        // The package name is read now, so a later change to nameHolder does not affect this
        // submission.
        final String packageName = nameHolder.packageName;
        // Throws NullPointerException here if there is no view model, and the dialog then stays
        // shown.
        viewModel.getClass();
        m5.F_2 viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        t5.c_2 dispatcher = W_2.a;
        m5.g.c(viewModelScope, t5.b_2.d, null, new SetAppsFolderIconPackAction(viewModel, packageName, null), 2);
        // The dialog hides right after the call, whatever the outcome of
        // SetAppsFolderIconPackAction.
        showDialog.setValue(false);
        return x3.C_2.a;
    }
}
