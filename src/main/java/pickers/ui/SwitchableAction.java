/*
 * Zero-argument action with three bodies chosen by variant. Variant 0 sets a boolean state to
 * false. Variant 1 builds a ContactDaoImpl over the given database. Any other value returns
 * BaseControlCenterConfigActivity.lazyValue of the target.
 */
package pickers.ui;

import androidx.compose.runtime.MutableState;

import app.contacts.ContactDaoImpl;
import com.talvarex.dev.somethingwidgets.data.contacts.ContactsDatabase_Impl;
import com.talvarex.dev.somethingwidgets.widgets.controls.BaseControlCenterConfigActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchableAction implements Function0 {
    public final int variant;
    /**
     * Its type must match variant: a MutableState for 0, a ContactsDatabase_Impl for 1, and a
     * BaseControlCenterConfigActivity otherwise. A mismatch fails with ClassCastException at
     * invoke.
     */
    public final Object target;

    public SwitchableAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                dismiss((MutableState) target);
                return Unit.INSTANCE;
            case 1:
                int ignored = ContactsDatabase_Impl.REQUEST_CONTACTS_PICKER;
                // A new ContactDaoImpl is built on every call; no instance is cached here.
                return new ContactDaoImpl((ContactsDatabase_Impl) target);
            default:
                return BaseControlCenterConfigActivity.lazyValue((BaseControlCenterConfigActivity) target);
        }
    }

    /**
     * Writes false into the state and returns Unit, which case 0 also returns.
     */
    private static final Unit dismiss(MutableState mutableState) {
        mutableState.setValue(false);
        return Unit.INSTANCE;
    }
}
