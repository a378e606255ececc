/*
 * Holds the dismiss callback and changed-flag bits from one PermissionDeniedContent call, so
 * Compose can rerun that call with the same callback when the recompose scope restarts.
 */
package app.contacts.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PermissionDialogWrapper implements kotlin.jvm.functions.Function2 {
  public final kotlin.jvm.functions.Function0 onDismiss;

  /**
   * Bits recorded at the first call. updateChangedFlags derives the restarted call's flags from
   * them.
   */
  public final int $changed;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ((Integer) obj2).intValue();
    // Restarts the denied content on recomposition. OR-ing in 1 forces a run with the same
    // callback.
    ContactsPickerComposablesKt.PermissionDeniedContent(this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
    return kotlin.Unit.INSTANCE;
  }

  public PermissionDialogWrapper(kotlin.jvm.functions.Function0 function0, int i) {
    this.onDismiss = function0;
    this.$changed = i;
  }
}
