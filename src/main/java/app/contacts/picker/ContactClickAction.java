/*
 * Binds one contact to a one-argument click callback so it can be used where a parameterless
 * action is expected. invoke passes the contact on, ignores the callback's result and returns
 * Unit.
 */
package app.contacts.picker;

import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo;

/**
 * Invokes the click callback for a specific contact.
 */
public final class ContactClickAction implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function1 onContactClick;
    public final ContactInfo contact;

    public ContactClickAction(kotlin.jvm.functions.Function1 onContactClick, ContactInfo contact) {
        this.onContactClick = onContactClick;
        this.contact = contact;
    }

    @Override
    public final Object invoke() {
        onContactClick.invoke(contact);
        return kotlin.Unit.INSTANCE;
    }
}
