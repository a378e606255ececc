/*
 * Composable content for a TextButton that runs the given click callback and shows the fixed
 * content held in ComposableSingletons.lambdaI.
 */
package app.contacts.picker;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class PermissionSettingsDismissButton implements kotlin.jvm.functions.Function2 {
  /**
   * The callback run when the button is clicked; it is set once in the constructor and never
   * replaced.
   */
  public final kotlin.jvm.functions.Function0 onClick;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int intValue = ((Integer) obj2).intValue();
    // The button is skipped when the mask's low two bits read 0b10 and the composer allows
    // skipping; skipToGroupEnd keeps the slot table aligned. Otherwise the button is emitted.
    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-927248650, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.contacts.PermissionSettingsDialog.<anonymous> (ContactsPickerActivity.kt:491)");
      }
      kotlin.jvm.functions.Function0 function0 = this.onClick;
      ComposableLambda function2 = ComposableSingletons.lambdaI;
      ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) function2, composer, 805306368, 510);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return kotlin.Unit.INSTANCE;
  }

  public PermissionSettingsDismissButton(kotlin.jvm.functions.Function0 function0) {
    this.onClick = function0;
  }
}
