/*
 * Callback that reads packageName from the captured IconTransformer and launches
 * SetAppsFolderIconPackAction with it on the IO dispatcher in the view model's scope. It then sets
 * showDialog to false, without waiting for that work.
 */
package folder.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel;
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

import app.widget.IconPackManager;
import app.widgets.base.SetAppsFolderIconPackAction;

import kotlinx.coroutines.Dispatchers;

// Starts SetAppsFolderIconPackAction with the selected package and hides the dialog.
public final class SubmitFolderNameAction implements kotlin.jvm.functions.Function0 {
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
        // Read once when the callback runs, so the coroutine receives the name held at that
        // moment.
        final String packageName = nameHolder.packageName;
        viewModel.getClass();
        kotlinx.coroutines.CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SetAppsFolderIconPackAction(viewModel, packageName, null));
        // The dialog is hidden right after launch returns, before the coroutine has done its work.
        showDialog.setValue(false);
        return kotlin.Unit.INSTANCE;
    }
}
