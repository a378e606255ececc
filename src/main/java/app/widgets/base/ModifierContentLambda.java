/*
 * Restart lambda that replays a BatteryOptimisationsBanner call with its captured modifier and
 * click handler when Compose recomposes it.
 */
package app.widgets.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierContentLambda implements Function2 {
    public final int $$default;
    public final int $$changed;
    public final Modifier $modifier;
    public final Function0 $onClick;

    public ModifierContentLambda(Modifier modifier, Function0 function0, int i, int i2) {
        this.$modifier = modifier;
        this.$onClick = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the captured flags is set, so 4 becomes 5, while the defaults mask $$default
        // goes through unchanged as the last argument.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        Function0 function0 = this.$onClick;
        ConfigContentKt.BatteryOptimisationsBanner(modifier, function0, composer, iUpdateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
