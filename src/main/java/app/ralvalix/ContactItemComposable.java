package app.ralvalix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo;

/**
 * Recomposition restart block for a single contact item.
 */
public final class ContactItemComposable implements M3.p_2 {

    /**
     * Holds the arguments of the last ContactItem call so the item can be redrawn without its
     * parent.
     */
    public final ContactInfo contact;
    public final Modifier modifier;
    public final M3.l onContactClick;
    public final ContactItemPosition itemState;
    public final int changed;

    public ContactItemComposable(
            ContactInfo contact,
            Modifier modifier,
            M3.l onContactClick,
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

        // Bit 0 is set on the captured flags before they are rebuilt, so the restarted call always
        // has that bit set. For example, 4 becomes 5.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ContactsPickerComposablesKt.ContactItem(
                contact,
                modifier,
                onContactClick,
                itemState,
                composer,
                $changed);
        return x3.C_2.a;
    }
}
