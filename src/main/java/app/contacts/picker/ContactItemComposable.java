/*
 * Restart block that redraws one contact item with the arguments captured at its first run, so
 * Compose can recompose that item alone.
 */
package app.contacts.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo;

/**
 * Recomposition restart block for a single contact item.
 */
public final class ContactItemComposable implements kotlin.jvm.functions.Function2 {

    public final ContactInfo contact;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function1 onContactClick;
    public final ContactItemPosition itemState;
    /**
     * The changed flags from the original call, reused on each restart instead of the flags handed
     * to invoke.
     */
    public final int changed;

    public ContactItemComposable(
            ContactInfo contact,
            Modifier modifier,
            kotlin.jvm.functions.Function1 onContactClick,
            ContactItemPosition itemState,
            int changed) {
        this.contact = contact;
        this.modifier = modifier;
        this.onContactClick = onContactClick;
        this.itemState = itemState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();

        // This sets bit 0, the bit the skip checks in these files pass as shouldExecute's second
        // argument, which asks for a forced run. For example, captured flags 6 become 7 before
        // updateChangedFlags adjusts them.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ContactsPickerComposablesKt.ContactItem(
                contact,
                modifier,
                onContactClick,
                itemState,
                composer,
                $changed);
        return kotlin.Unit.INSTANCE;
    }
}
