/*
 * Turns the READ_CONTACTS request result into state changes on the picker activity. A grant
 * launches a contact load in the view model's scope and clears both dialog flags. A denial raises
 * one of the two flags, chosen by shouldShowRequestPermissionRationale.
 */
package app.contacts.picker;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;

public final class PermissionResultCallback implements ActivityResultCallback {
  public final ContactsPickerActivity activity;

  @Override
  public final void onActivityResult(Object obj) {
    ContactsPickerActivity contactsPickerActivity = this.activity;
    final MutableState state = contactsPickerActivity.isSearching;
    final MutableState state1 = contactsPickerActivity.permissionRationaleShown;
    // obj is the Boolean grant result for READ_CONTACTS.
    boolean granted = ((Boolean) obj).booleanValue();
    int i = ContactsPickerActivity.DEFAULT_REQUEST_CODE;
    // Granted: start loading contacts in the view model's scope, then clear both dialog flags so
    // no dialog stays open.
    if (granted) {
      ContactsViewModel viewModel = contactsPickerActivity.getViewModel();
      // The returned Job is dropped, so the load is bounded only by the view model scope's
      // lifetime.
      kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadContactsCoroutine(viewModel, null));
      state1.setValue(false);
      state.setValue(false);
    } else if (!contactsPickerActivity.shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS")) {
      state.setValue(true);
    } else {
      state1.setValue(true);
    }
  }

  public PermissionResultCallback(ContactsPickerActivity contactsPickerActivity) {
    this.activity = contactsPickerActivity;
  }
}
