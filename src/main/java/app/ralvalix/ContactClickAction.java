package app.ralvalix;

import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo;

/**
 * Invokes the click callback for a specific contact.
 */
public final class ContactClickAction implements M3.a_2 {

    /**
     * The contact is captured when the action is built, so a click always reports that contact
     * even if the list changes afterwards.
     */
    public final M3.l onContactClick;
    public final ContactInfo contact;

    public ContactClickAction(M3.l onContactClick, ContactInfo contact) {
        this.onContactClick = onContactClick;
        this.contact = contact;
    }

    @Override
    public final Object invoke() {
        // The callback's own result is dropped; callers always get the shared unit value back.
        onContactClick.invoke(contact);
        return x3.C_2.a;
    }
}
