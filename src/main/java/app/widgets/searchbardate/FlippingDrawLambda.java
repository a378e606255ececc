/*
 * Re-runs SearchBarDateWidgetPreview with a captured width and height, returning Unit. It shares
 * its simple name with the FlippingDrawLambda in app.calendar.flipping, so imports must pick the
 * right package.
 */
package app.widgets.searchbardate;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class FlippingDrawLambda implements Function2 {
    public final float width;
    public final float height;
    public final int changed;

    public FlippingDrawLambda(float width, float height, int changed) {
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the captured changed feeds the flags, with its lowest bit set. The integer given to
        // invoke passes the cast and is then ignored.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SearchBarDateWidgetKt.SearchBarDateWidgetPreview(this.width, this.height, composer, _changed);
        return Unit.INSTANCE;
    }
}
