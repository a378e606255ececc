/*
 * Zero-argument callback that runs one of three actions against target, chosen by classId. Value 0
 * cancels and closes a MultiAppSelectorActivity, 1 forwards the call to another Function0, and any
 * other value sets a MutableState to true. Every branch returns Unit, so the object can be used
 * wherever a Kotlin () -> Unit is expected.
 */
package app.picker.ui;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity;

public final class ActivityResultCallback2 implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged lambdas this instance runs.
    public final int classId;
    /**
     * Its runtime type must match classId; a mismatched pairing fails with ClassCastException
     * inside invoke.
     */
    public final Object target;

    public ActivityResultCallback2(Object obj, int i) {
        classId = i;
        target = obj;
    }

    @Override
    public final Object invoke() {
        int classId = this.classId;
        Object target = this.target;
        switch (classId) {
            case 0: {
                Activity activity = (MultiAppSelectorActivity) target;
                int stability = MultiAppSelectorActivity.stability;
                // Result code 0 is Activity.RESULT_CANCELED, so the caller gets no selection data.
                activity.setResult(0);
                activity.finish();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ((kotlin.jvm.functions.Function0) target).invoke();
                return kotlin.Unit.INSTANCE;
            }
            default:
                ((MutableState) target).setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
