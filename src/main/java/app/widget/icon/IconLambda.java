/*
 * Restart callback that re-runs ScreentimeTextWidgetPreview with the captured float whenever
 * Compose re-invokes it.
 */
package app.widget.icon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IconLambda implements Function2 {
    public final float $padding;
    public final int $$changed;

    public IconLambda(float f, int i) {
        this.$padding = f;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        ((Integer) num).intValue();
        // Sets the lowest flag bit, the force bit in Compose's flag layout, before
        // updateChangedFlags; for example, 6 becomes 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ScreentimeTextWidgetPreviewKt.ScreentimeTextWidgetPreview(this.$padding, composer2, changed);
        return Unit.INSTANCE;
    }
}
