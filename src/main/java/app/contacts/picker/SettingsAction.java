/*
 * Packs five Function0 bodies behind kind, each casting captured to the type it needs. Kind 0 ends
 * a contacts picker's search state and opens the app's system settings page. Kind 1 opens
 * PremiumActivity from a main activity. Kinds 2 and 3 delegate to NavDestinationImpl.b and
 * provideLazyState, and any other kind runs a captured callback.
 */
package app.contacts.picker;

import android.content.Intent;
import android.net.Uri;

import androidx.navigation.internal.NavDestinationImpl;

import com.talvarex.dev.somethingwidgets.MainActivity;
import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity;
import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;
import com.talvarex.dev.somethingwidgets.widgets.controls.BaseControlCenterConfigActivity;

public final class SettingsAction implements kotlin.jvm.functions.Function0 {
  public final Object captured;

  // Selects which of the grouped lambda bodies invoke() runs.
  public final int kind;

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        ContactsPickerActivity contactsPickerActivity = (ContactsPickerActivity) this.captured;
        int i = ContactsPickerActivity.DEFAULT_REQUEST_CODE;
        contactsPickerActivity.isSearching.setValue(false);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds an opaque URI with the package scheme, so a package name p becomes
        // package:p. The settings action uses it to pick which app's details page to show.
        intent.setData(Uri.fromParts("package", contactsPickerActivity.getPackageName(), null));
        contactsPickerActivity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
      case 1: {
        MainActivity mainActivity = (MainActivity) this.captured;
        int i5 = MainActivity.DEFAULT_INDEX;
        mainActivity.startActivity(new Intent(mainActivity, PremiumActivity.class));
        return kotlin.Unit.INSTANCE;
      }
      case 2: {
        String str = (String) this.captured;
        return NavDestinationImpl.b(str);
      }
      case 3: {
        return BaseControlCenterConfigActivity.provideLazyState((BaseControlCenterConfigActivity) this.captured);
      }
      // The captured callback's own result is dropped; this branch returns Unit.
      default: {
        ((kotlin.jvm.functions.Function0) this.captured).invoke();
        return kotlin.Unit.INSTANCE;
      }
    }
  }

  public SettingsAction(Object obj, int i) {
    this.kind = i;
    this.captured = obj;
  }
}
