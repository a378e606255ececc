/*
 * Two unrelated two-argument bodies share this class, picked by kind. Kind 0 is composable content
 * for the contacts picker's top app bar. It uses a fixed title lambda, a remembered
 * ConfigContentLambda for the activity and colours from the current MaterialTheme. Any other kind
 * treats the arguments as a SaverScope and a MutableState and passes them, with the captured
 * Saver, to SavedStateHandleSaverKt.b.
 */
package app.contacts.picker;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity;

public final class TopBarContent implements kotlin.jvm.functions.Function2 {
  /**
   * Holds a ContactsPickerActivity for kind 0 or a Saver for other kinds; a mismatch throws
   * ClassCastException in invoke().
   */
  public final Object captured;

  // Selects which of the grouped lambda bodies invoke() runs.
  public final int kind;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        int i = ContactsPickerActivity.DEFAULT_REQUEST_CODE;
        // The bar is skipped when the mask's low two bits are 0b10 and skipping is allowed;
        // skipToGroupEnd keeps later groups in their slots.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1598616638, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.contacts.ContactsPickerActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (ContactsPickerActivity.kt:123)");
          }
          ContactsPickerActivity contactsPickerActivity = (ContactsPickerActivity) this.captured;
          ComposableLambda function2 = ComposableSingletons.previewLambda;
          // The colour scheme is read through the composer, so a theme change recomposes the bar.
          // Background colours the bar and onBackground fills two of its content colours. The
          // inner lambda is remembered under its own key so it is not rebuilt each pass.
          AppBarKt.TopAppBar_GHTll3U((kotlin.jvm.functions.Function2) function2, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-376467144, true, new ConfigContentLambda(contactsPickerActivity, 0), composer, 54), null, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getBackground_0d7_KjU(), 0L, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU(), 0L, composer, TopAppBarDefaults.$stable << 15, 18), null, composer, 390, 186);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
      default: {
        SaverScope saverScope = (SaverScope) obj;
        MutableState mutableState = (MutableState) obj2;
        Object obj4 = this.captured;
        Saver saver = (Saver) obj4;
        return SavedStateHandleSaverKt.b(saver, saverScope, mutableState);
      }
    }
  }

  public TopBarContent(Object obj, int i) {
    this.kind = i;
    this.captured = obj;
  }
}
