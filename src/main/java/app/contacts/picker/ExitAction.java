/*
 * Holds two no-argument callbacks over an activity, chosen by kind. Kind 0 hides a contacts
 * picker's permission rationale and finishes it. Any other kind returns
 * BaseControlCenterConfigActivity.provideLazyDefault for a control center config activity.
 */
package app.contacts.picker;

import androidx.activity.ComponentActivity;

import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;
import com.talvarex.dev.somethingwidgets.widgets.controls.BaseControlCenterConfigActivity;

public final class ExitAction implements kotlin.jvm.functions.Function0 {
  /**
   * Typed as ComponentActivity, but each kind casts it to a narrower activity class, so a
   * mismatched pair throws ClassCastException.
   */
  public final ComponentActivity captured;

  // Selects which of the grouped lambda bodies invoke() runs.
  public final int kind;

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        ContactsPickerActivity contactsPickerActivity = (ContactsPickerActivity) this.captured;
        int i = ContactsPickerActivity.DEFAULT_REQUEST_CODE;
        contactsPickerActivity.permissionRationaleShown.setValue(false);
        contactsPickerActivity.finish();
        return kotlin.Unit.INSTANCE;
      }
      default: {
        return BaseControlCenterConfigActivity.provideLazyDefault((BaseControlCenterConfigActivity) this.captured);
      }
    }
  }

  public ExitAction(ComponentActivity componentActivity, int i) {
    this.kind = i;
    this.captured = componentActivity;
  }
}
