package app.contacts.picker;

import android.app.Activity;

import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;

/**
 * Parameterless actions capturing one target; {@code kind} selects the body:
 * finishing the contacts picker, invoking a wrapped callback, or creating a
 * {@link SavedStateRegistryController} for a registry owner.
 */
public final class ActivityFinishAction implements kotlin.jvm.functions.Function0 {

    static final int CONTACTS_PICKER_CLOSE = 0;
    static final int INVOKE_ANY_FUNCTION0 = 1;

    public final int kind;
    public final Object target;

    public ActivityFinishAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target must match the kind's expected type, or the cast throws ClassCastException.
        switch (kind) {
            case CONTACTS_PICKER_CLOSE: {
                ((Activity) (ContactsPickerActivity) target).finish();
                // finish() only requests closing; the activity ends after this call returns.
                return kotlin.Unit.INSTANCE;
            }
            case INVOKE_ANY_FUNCTION0: {
                ((kotlin.jvm.functions.Function0) target).invoke();
                return kotlin.Unit.INSTANCE;
            }
            default:
                // Unlike the other kinds, this returns a new controller instead of the unit value.
                return SavedStateRegistryController.Companion.create((SavedStateRegistryOwner) target);
        }
    }
}
