/*
 * Restart lambda for the action picker: when its scope recomposes, it calls
 * PickerComposables.ActionPicker again with the two captured callbacks.
 */
package pickers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionRecomposer implements Function2 {
    public final Function1 onConfirm;
    public final Function0 onDismiss;
    public final int changed;

    public ActionRecomposer(Function1 onConfirm, Function0 onDismiss, int changed) {
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The callee takes dismiss before confirm, the reverse of the constructor's order. The
        // flags handed to invoke are read and dropped, and the captured flags are passed on with
        // their lowest bit set after updateChangedFlags.
        PickerComposables.ActionPicker(this.onDismiss, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
