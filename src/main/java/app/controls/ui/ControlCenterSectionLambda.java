/*
 * Renders ToggleItem again from a captured item, two boolean flags, a click callback and the flags
 * of the first call. It uses the Composer passed to invoke and returns Unit.
 */
package app.controls.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import controls.ControlCenterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ControlCenterSectionLambda implements Function2 {
    public final ControlCenterItem state;
    public final boolean enabled;
    public final boolean visible;
    public final Function1 onClick;
    public final int changedFlags;

    public ControlCenterSectionLambda(ControlCenterItem state, boolean enabled, boolean visible, Function1 onClick, int changedFlags) {
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the saved flags before updateChangedFlags. The changed argument of
        // invoke is not used, so each call rebuilds exactly the same inputs for ToggleItem.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ToggleItemKt.ToggleItem(this.state, this.enabled, this.visible, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
