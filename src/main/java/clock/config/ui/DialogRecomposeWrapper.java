/*
 * Restart lambda that calls ExactAlarmPermissionDialog again, passing the same callbacks and the
 * change flags saved from the earlier call.
 */
package clock.config.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DialogRecomposeWrapper implements Function2 {
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final int changed;

    public DialogRecomposeWrapper(Function0 onDismiss, Function0 onConfirm, int i) {
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0, the bit the other bodies here pass to shouldExecute as intValue & 1, before
        // updateChangedFlags adjusts the saved flags.
        ExactAlarmPermissionDialogKt.ExactAlarmPermissionDialog(this.onDismiss, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
