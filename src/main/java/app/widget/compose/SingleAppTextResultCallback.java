/*
 * Receives activity results in one of two modes chosen by kind. With kind 0, a non-null String
 * result is saved as the name through the activity's base view model, in a coroutine on that view
 * model's scope. With any other kind, the result is handed to ActivityResultCallerKt.a together
 * with owner cast to a Function1.
 */
package app.widget.compose;

import kotlin.jvm.functions.Function1;

import app.widgets.base.SaveNameCoroutine;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;
import androidx.lifecycle.ViewModelKt;

import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel;
import com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextConfigActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class SingleAppTextResultCallback implements ActivityResultCallback {
    public final int kind;
    public final Object owner;

    public SingleAppTextResultCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                BaseConfigActivity activity = (SingleAppTextConfigActivity) owner;
                String text = (String) result;
                int zero = SingleAppTextConfigActivity.zero;
                // A null result is ignored and no coroutine starts.
                if (text != null) {
                    BaseViewModel baseViewModel = activity.getBaseViewModel();
                    baseViewModel.getClass();
                    // Using viewModelScope ties the save to the view model's lifetime: it is
                    // cancelled when the view model is cleared, not when the activity is
                    // recreated.
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(baseViewModel);
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // The save runs on the IO dispatcher and is scheduled at once
                    // (CoroutineStart.DEFAULT). SaveNameCoroutine receives the view model, the
                    // text and null.
                    kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveNameCoroutine(baseViewModel, text, null));
                }
                return;
            }
            default:
                // Owner must be a Function1 in this mode, or the cast throws.
                ActivityResultCallerKt.a((Function1) owner, result);
                return;
        }
    }
}
