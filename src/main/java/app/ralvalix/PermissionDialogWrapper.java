package app.ralvalix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PermissionDialogWrapper implements M3.p_2 {
  public final M3.a_2 onDismiss;

  public final int $changed;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ((Integer) obj2).intValue();
    // Restarts the denied content on recomposition. OR-ing in 1 forces a run with the same
    // callback.
    ContactsPickerComposablesKt.PermissionDeniedContent(this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
    return x3.C_2.a;
  }

  public PermissionDialogWrapper(M3.a_2 function0, int i) {
    this.onDismiss = function0;
    this.$changed = i;
  }
}
