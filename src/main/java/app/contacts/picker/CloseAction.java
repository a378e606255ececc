/*
 * Bundles several no-argument callbacks into one Function0, where kind picks the body invoke()
 * runs against the captured object. Kind 0 clears a contacts picker's search flag and finishes it,
 * kind 1 passes a main activity to ComposableSummaryLambda.performAction, and any other kind
 * delegates to FrameworkSQLiteOpenHelper.a.
 */
package app.contacts.picker;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import com.talvarex.dev.somethingwidgets.MainActivity;
import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;

import app.widget.ComposableSummaryLambda;

public final class CloseAction implements kotlin.jvm.functions.Function0 {
  /**
   * The object the chosen body acts on. Its runtime type must match kind, or the cast in invoke()
   * throws ClassCastException.
   */
  public final Object captured;

  // Selects which of the grouped lambda bodies invoke() runs.
  public final int kind;

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        ContactsPickerActivity contactsPickerActivity = (ContactsPickerActivity) this.captured;
        int i = ContactsPickerActivity.DEFAULT_REQUEST_CODE;
        // Clearing isSearching removes the settings dialog from the next composition before
        // finish() closes the activity.
        contactsPickerActivity.isSearching.setValue(false);
        contactsPickerActivity.finish();
        return kotlin.Unit.INSTANCE;
      case 1: {
        MainActivity mainActivity = (MainActivity) this.captured;
        int i5 = MainActivity.DEFAULT_INDEX;
        ComposableSummaryLambda.performAction(mainActivity);
        return kotlin.Unit.INSTANCE;
      }
      default: {
        return FrameworkSQLiteOpenHelper.a((FrameworkSQLiteOpenHelper) this.captured);
      }
    }
  }

  public CloseAction(Object obj, int i) {
    this.kind = i;
    this.captured = obj;
  }
}
