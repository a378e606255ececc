/*
 * Zero-argument callback that runs one of three actions, chosen by classId. Value 0 builds the
 * multi-app picker's result string from the selected apps in the view model, returns it as
 * RESULT_OK and closes the activity. Value 1 clears MainActivity's pending widget state. Any other
 * value hands the NavController to NavController.b and returns whatever that call returns.
 */
package app.picker.ui;

import android.content.Intent;

import androidx.navigation.NavController;

import com.talvarex.dev.somethingwidgets.MainActivity;
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity;

import java.util.ArrayList;

public final class ConfirmSelectionCallback implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged lambdas this instance runs.
    public final int classId;
    public final Object target;

    public ConfirmSelectionCallback(Object obj, int i) {
        classId = i;
        target = obj;
    }

    @Override
    public final Object invoke() {
        int classId = this.classId;
        Object target = this.target;
        switch (classId) {
            case 0: {
                MultiAppSelectorActivity activity = (MultiAppSelectorActivity) target;
                int stability = MultiAppSelectorActivity.stability;
                // Filtering keeps the order of allApps, and that order decides the positions
                // written below.
                ArrayList allApps = activity.getViewModel().allApps;
                ArrayList selectedApps = new ArrayList<>();
                for (Object app : allApps) {
                    if (((AppInfo) app).selected) {
                        selectedApps.add(app);
                    }
                }
                // Each selected app is written as "<package>_<position>".
                ArrayList entries = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedApps, 10));
                int index = 0;
                for (Object app : selectedApps) {
                    int next = index + 1;
                    // index turns negative only after it wraps past Int.MAX_VALUE, and then an
                    // exception is thrown instead of writing a negative position.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    entries.add(((AppInfo) app).packageName + "_" + index);
                    index = next;
                }
                // Entries are joined with commas and no prefix or postfix. A limit of -1 means no
                // truncation, so the "..." marker is never added.
                String selected = kotlin.collections.CollectionsKt.joinToString(entries, ",", "", "", -1, "...", new SelectedAppTransform(0));
                // Result code -1 is Activity.RESULT_OK. An empty selection still returns OK, with
                // the string produced by joining an empty list.
                activity.setResult(-1, new Intent().putExtra("selected_apps", selected));
                activity.finish();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                MainActivity activity = (MainActivity) target;
                int stability = MainActivity.stability;
                // Setting the state to null lets any composable that reads pendingWidget recompose
                // without a pending widget.
                activity.pendingWidget.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            default:
                return NavController.b((NavController) target);
        }
    }
}
