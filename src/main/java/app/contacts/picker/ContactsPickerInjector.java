/*
 * Listens for the activity's context and performs Hilt injection on the first call only, using the
 * activity's injected flag as the guard.
 */
package app.contacts.picker;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;
import com.talvarex.dev.somethingwidgets.ui.contacts.Hilt_ContactsPickerActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the activity once, as soon as its context becomes available.
 */
public final class ContactsPickerInjector implements OnContextAvailableListener {

    public final Hilt_ContactsPickerActivity activity;

    public ContactsPickerInjector(Hilt_ContactsPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the component is fetched, so a second notification skips
            // injection even if this one fails later.
            activity.injected = true;
            ContactsPickerEntryPoint hiltEntryPoint = (ContactsPickerEntryPoint) activity.generatedComponent();
            ContactsPickerActivity castActivity = (ContactsPickerActivity) UnsafeCasts.unsafeCast(activity);
            // Dereferencing the entry point makes a null component fail here with a
            // NullPointerException.
            hiltEntryPoint.getClass();
        }
    }
}
