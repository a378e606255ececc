/*
 * Restart lambda that recomposes PremiumWidgetInfoPage with the captured action, passing the
 * captured changed flags with bit 0 forced on.
 */
package app.widgets.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContentLambda implements Function2 {
    public final Function0 $action;
    public final int $$changed;

    public ActionContentLambda(Function0 function0, int i) {
        this.$action = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: $$changed 6 becomes 7 before updateChangedFlags; the int argument supplied by
        // Compose is ignored.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        PremiumWidgetInfoPageKt.PremiumWidgetInfoPage(this.$action, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
