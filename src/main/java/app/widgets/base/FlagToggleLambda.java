/*
 * Restart lambda that re-invokes PermissionScreenKt.PermissionScreen with a captured boolean and
 * two callbacks when Compose recomposes it.
 */
package app.widgets.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagToggleLambda implements Function2 {
    public final int $$changed;
    public final boolean $canScroll;
    public final Function0 $onSelectFalse;
    public final Function0 $onSelectTrue;

    /**
     * $onSelectTrue and $onSelectFalse become PermissionScreen's second and third arguments, in
     * that order.
     */
    public FlagToggleLambda(boolean z, Function0 function0, Function0 function02, int i) {
        this.$canScroll = z;
        this.$onSelectTrue = function0;
        this.$onSelectFalse = function02;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags get bit 0 set, e.g. 0 becomes 1, before updateChangedFlags; the int
        // Compose passes in is ignored.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        boolean z = this.$canScroll;
        Function0 function0 = this.$onSelectTrue;
        PermissionScreenKt.PermissionScreen(z, function0, this.$onSelectFalse, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
