/*
 * Draws one TextButton that runs the onClick given to the constructor and uses the shared
 * cancelButtonLambda as its label. The body runs only when shouldExecute allows it. Otherwise the
 * group is skipped.
 */
package app.contacts.picker;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class PermissionRationaleButton implements kotlin.jvm.functions.Function2 {
  public final kotlin.jvm.functions.Function0 onClick;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int intValue = ((Integer) obj2).intValue();
    // If the low two bits equal 2, the inputs are marked unchanged and the call asks to skip. If
    // bit 0 is set, it asks for a forced run.
    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(365333072, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.contacts.PermissionRationaleDialog.<anonymous> (ContactsPickerActivity.kt:472)");
      }
      kotlin.jvm.functions.Function0 function0 = this.onClick;
      // The label lambda is a static field, so every instance reuses the same one.
      ComposableLambda function2 = ComposableSingletons.cancelButtonLambda;
      ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) function2, composer, 805306368, 510);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return kotlin.Unit.INSTANCE;
  }

  public PermissionRationaleButton(kotlin.jvm.functions.Function0 function0) {
    this.onClick = function0;
  }
}
