/*
 * Groups three Function0 bodies selected by kind. Kind 0 hides the contacts permission rationale
 * and starts the READ_CONTACTS request. Kind 1 builds a DefaultUseCaseScope from a boolean
 * MutableState. Any other kind returns BaseControlCenterConfigActivity.provideLazyValue for the
 * captured activity.
 */
package app.contacts.picker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;
import com.talvarex.dev.somethingwidgets.widgets.controls.BaseControlCenterConfigActivity;

import app.usecase.DefaultUseCaseScope;
import app.widgets.base.UseCaseStateIgnorer;
import app.widgets.base.NavigationArgumentLambda;
import app.widgets.base.DispatchLambda;

public final class PermissionRequestAction implements kotlin.jvm.functions.Function0 {
  public final Object captured;

  // Selects which of the grouped lambda bodies invoke() runs.
  public final int kind;

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        ContactsPickerActivity contactsPickerActivity = (ContactsPickerActivity) this.captured;
        int i = ContactsPickerActivity.DEFAULT_REQUEST_CODE;
        // The rationale flag is cleared before launching, so the dialog leaves the composition
        // whatever the permission result is.
        contactsPickerActivity.permissionRationaleShown.setValue(false);
        ((ActivityResultLauncher) contactsPickerActivity.permissionLauncher.getValue()).launch("android.permission.READ_CONTACTS");
        return kotlin.Unit.INSTANCE;
      case 1: {
        MutableState mutableState = (MutableState) this.captured;
        boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
        // The scope takes the state's value at call time plus a DispatchLambda over the same
        // state. Each call allocates a new scope, so calls made after the state changes get a
        // different flag.
        DefaultUseCaseScope defaultUseCaseScope = new DefaultUseCaseScope(booleanValue, true, new UseCaseStateIgnorer(), new NavigationArgumentLambda(0), new DispatchLambda(mutableState, 0));
        return defaultUseCaseScope;
      }
      default: {
        return BaseControlCenterConfigActivity.provideLazyValue((BaseControlCenterConfigActivity) this.captured);
      }
    }
  }

  public PermissionRequestAction(Object obj, int i) {
    this.kind = i;
    this.captured = obj;
  }
}
