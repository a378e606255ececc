/*
 * Composes the contacts picker screen: a Scaffold with remembered top bar and content lambdas,
 * then up to two permission dialogs. The activity's permissionRationaleShown and isSearching
 * states decide which dialogs appear. Each dialog's buttons get action objects from this package,
 * remembered against the activity. The four State objects are only forwarded to the list content.
 */
package app.contacts.picker;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;

public final class ContactsPickerContent implements kotlin.jvm.functions.Function2 {


  public final ContactsPickerActivity activity;
  public final State state;
  public final State state2;
  public final State state3;
  public final State state4;

  public ContactsPickerContent(ContactsPickerActivity contactsPickerActivity, State state, State state2, State state3, State state4) {
    this.activity = contactsPickerActivity;
    this.state = state;
    this.state2 = state2;
    this.state3 = state3;
    this.state4 = state4;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int intValue = ((Integer) obj2).intValue();
    int i = ContactsPickerActivity.DEFAULT_REQUEST_CODE;
    // The body runs unless the mask's low two bits are 0b10 (nothing changed) and the composer may
    // skip: a mask of 2 skips, while 3 or 0 runs. The skip path calls skipToGroupEnd so the slot
    // table stays aligned.
    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-628331910, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity.onCreate.<anonymous>.<anonymous> (ContactsPickerActivity.kt:121)");
      }

      ContactsPickerActivity activity = this.activity;
      // Both slot lambdas are remembered under fixed keys, so recomposition reuses the same lambda
      // objects and only refreshes what they capture.
      ScaffoldKt.Scaffold_TvnljyQ(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1598616638, true, new TopBarContent(activity, 0), composer, 54), null, null, null, 0, 0L, 0L, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1986265289, true, new ContactsContent(activity, this.state, this.state2, this.state3, this.state4), composer, 54), composer, 805306416, 509);
      if (((Boolean) this.activity.permissionRationaleShown.getValue()).booleanValue()) {
        // Each branch opens a replace group with its own key, and the shared endReplaceGroup
        // closes it. This keeps group nesting balanced whether or not the dialog shows.
        composer.startReplaceGroup(-1160480524);

        boolean isChanged = composer.changedInstance(activity);
        Object rememberedValue = composer.rememberedValue();
        // The callback is rebuilt only when the activity instance changed or the slot is still
        // empty on first composition, so the dialog does not get a new lambda each pass.
        // Remembered slots are read in call order, so both remember steps must keep their order.
        boolean computationChanged = isChanged || rememberedValue == Composer.Companion.getEmpty();

        if (computationChanged) {
          rememberedValue = new PermissionRequestAction(activity, 0);
          composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue;

        boolean isChanged2 = composer.changedInstance(activity);
        Object rememberedValue2 = composer.rememberedValue();
        boolean computationChanged2 = isChanged2 || rememberedValue2 == Composer.Companion.getEmpty();

        if (computationChanged2) {
          rememberedValue2 = new ExitAction(activity, 0);
          composer.updateRememberedValue(rememberedValue2);
        }
        // Confirm hides the rationale and requests READ_CONTACTS; dismiss hides it and finishes
        // the activity.
        ContactsPickerComposablesKt.PermissionRationaleDialog(function0, (kotlin.jvm.functions.Function0) rememberedValue2, composer, 0);
      } else {
        composer.startReplaceGroup(-1173735256);
      }
      composer.endReplaceGroup();
      if (((Boolean) this.activity.isSearching.getValue()).booleanValue()) {
        composer.startReplaceGroup(-1159740027);

        boolean isChanged3 = composer.changedInstance(activity);

        Object rememberedValue3 = composer.rememberedValue();
        boolean computationChanged3 = isChanged3 || rememberedValue3 == Composer.Companion.getEmpty();

        if (computationChanged3) {
          rememberedValue3 = new SettingsAction(activity, 0);
          composer.updateRememberedValue(rememberedValue3);
        }
        kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue3;
        boolean isChanged4 = composer.changedInstance(activity);

        Object rememberedValue4 = composer.rememberedValue();
        boolean computationChanged4 = isChanged4 || rememberedValue4 == Composer.Companion.getEmpty();

        if (computationChanged4) {
          rememberedValue4 = new CloseAction(activity, 0);
          composer.updateRememberedValue(rememberedValue4);
        }
        // Confirm opens the app's system settings page and dismiss finishes the activity; both
        // clear isSearching first.
        ContactsPickerComposablesKt.PermissionSettingsDialog(function0, (kotlin.jvm.functions.Function0) rememberedValue4, composer, 0);
      } else {
        composer.startReplaceGroup(-1173735256);
      }
      composer.endReplaceGroup();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return kotlin.Unit.INSTANCE;
  }
}
