package app.ralvalix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PermissionSettingsDialogWrapper implements M3.p_2 {
  public final int $changed;

  public final M3.a_2 onConfirm;

  public final M3.a_2 onDismiss;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ((Integer) obj2).intValue();
    // Restarts the dialog on recomposition. OR-ing in 1 sets the force bit so it runs even with
    // the same callbacks.
    ContactsPickerComposablesKt.PermissionSettingsDialog(this.onConfirm, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
    return x3.C_2.a;
  }

  public PermissionSettingsDialogWrapper(M3.a_2 function0, M3.a_2 function02, int i) {
    this.onConfirm = function0;
    this.onDismiss = function02;
    this.$changed = i;
  }
}
