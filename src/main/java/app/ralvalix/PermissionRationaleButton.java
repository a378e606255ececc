package app.ralvalix;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class PermissionRationaleButton implements M3.p_2 {
  public final M3.a_2 onClick;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int intValue = ((Integer) obj2).intValue();
    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(365333072, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.contacts.PermissionRationaleDialog.<anonymous> (ContactsPickerActivity.kt:472)");
      }
      M3.a_2 function0 = this.onClick;
      ComposableLambda function2 = ComposableSingletons.cancelButtonLambda;
      ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (M3.q_2) function2, composer, 805306368, 510);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return x3.C_2.a;
  }

  public PermissionRationaleButton(M3.a_2 function0) {
    this.onClick = function0;
  }
}
