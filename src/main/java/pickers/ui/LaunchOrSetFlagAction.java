/*
 * Runs one of two no-argument actions on a target object, chosen by a variant number. Variant 0
 * sets a boolean state to true, and any other value starts the contacts picker launcher held by a
 * contacts config activity.
 */
package pickers.ui;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.contacts.BaseContactsConfigActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchOrSetFlagAction implements Function0 {
    public final int variant;
    /**
     * Its type must match the variant (a MutableState for 0, the activity otherwise), or invoke
     * throws ClassCastException.
     */
    public final Object target;

    public LaunchOrSetFlagAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((MutableState) this.target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // The launcher takes Unit as its input, so the same Unit is passed in and
                // returned.
                ActivityResultLauncher<Unit> contactsPickerLauncher = ((BaseContactsConfigActivity) this.target).contactsPickerLauncher;
                Unit unit = Unit.INSTANCE;
                contactsPickerLauncher.launch(unit);
                return unit;
        }
    }
}
