/*
 * Re-runs CalendarSmallFlippingWidgetPreview with a captured size. The caller supplies only the
 * composer, and the lambda always returns Unit.
 */
package app.calendar.flipping;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class FlippingDrawLambda implements Function2 {
    public final float size;
    public final int changed;

    public FlippingDrawLambda(float size, int changed) {
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The integer passed in is cast and then dropped. The captured changed is used with its
        // lowest bit forced on, so a captured 0 reaches updateChangedFlags as 1.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CalendarSmallFlippingWidgetPreviewKt.CalendarSmallFlippingWidgetPreview(this.size, composer, _changed);
        return Unit.INSTANCE;
    }
}
