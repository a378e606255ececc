/*
 * Restart callback that re-runs CalendarCountdownWidgetPreview with the captured float when
 * Compose recomposes the scope; the Integer argument is ignored.
 */
package app.widget.countdown;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlaceholderLambda implements Function2 {
    public final float $padding;
    public final int $$changed;

    public PlaceholderLambda(float padding, int changed) {
        this.$padding = padding;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        ((Integer) num).intValue();
        // The captured flags first get their lowest bit set (for example, 2 becomes 3) and then go
        // through updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CalendarCountdownWidgetPreviewKt.CalendarCountdownWidgetPreview(this.$padding, composer2, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
