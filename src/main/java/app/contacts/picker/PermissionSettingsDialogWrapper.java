/*
 * Restart callback that re-runs PermissionSettingsDialog with the same two callbacks when Compose
 * recomposes that scope on its own.
 */
package app.contacts.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PermissionSettingsDialogWrapper implements kotlin.jvm.functions.Function2 {
  public final int $changed;

  public final kotlin.jvm.functions.Function0 onConfirm;

  public final kotlin.jvm.functions.Function0 onDismiss;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ((Integer) obj2).intValue();
    // The int argument is ignored. The stored mask is reused with bit 0 set, which forces the
    // restarted call to run its body instead of skipping.
    ContactsPickerComposablesKt.PermissionSettingsDialog(this.onConfirm, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
    return kotlin.Unit.INSTANCE;
  }

  public PermissionSettingsDialogWrapper(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i) {
    this.onConfirm = function0;
    this.onDismiss = function02;
    this.$changed = i;
  }
}
