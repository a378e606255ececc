/*
 * Recomposes the small rolling calendar preview at a stored size. The changed value it is invoked
 * with is replaced by flags derived from the stored extraFlags.
 */
package app.ui.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorContent implements Function2 {
    public final float $sizeDp;
    public final int $extraFlags;

    public ProgressIndicatorContent(float sizeDp, int extraFlags) {
        this.$sizeDp = sizeDp;
        this.$extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // OR with 1 sets the lowest bit, so extraFlags 4 becomes 5.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$extraFlags | 1);
        CalendarSmallRollingWidgetPreviewKt.CalendarSmallRollingWidgetPreview(this.$sizeDp, (Composer) $composer, $dirty);
        return Unit.INSTANCE;
    }
}
