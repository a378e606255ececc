/*
 * Re-runs RollingDrawHelper.draw with a captured size and defaults mask, returning Unit to the
 * composer that calls it.
 */
package dialogs;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class RollingDrawLambda implements Function2 {
    public final float size;
    public final int changed;
    public final int defaults;

    public RollingDrawLambda(float size, int changed, int defaults) {
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from the captured changed with the lowest bit set, not from invoke's
        // integer. Defaults is passed unchanged after them.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RollingDrawHelper.draw(this.size, composer, _changed, this.defaults);
        return Unit.INSTANCE;
    }
}
