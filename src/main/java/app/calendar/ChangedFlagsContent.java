/*
 * Recomposes one of two previews with a stored size and two stored flag values. Variant 0 selects
 * the small just-day calendar preview, and any other value selects the camera launcher preview.
 */
package app.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cameraconfig.CameraLauncherWidgetPreviewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangedFlagsContent implements Function2 {
    public final int variant;
    public final float $sizeDp;
    public final int $extraFlags;
    public final int $extraSizeFlags;

    public ChangedFlagsContent(float sizeDp, int extraFlags, int extraSizeFlags, int variant) {
        this.variant = variant;
        this.$sizeDp = sizeDp;
        this.$extraFlags = extraFlags;
        this.$extraSizeFlags = extraSizeFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The incoming changed argument is ignored. The dirty flags are recomputed from extraFlags
        // with its lowest bit forced on, so extraFlags 6 becomes 7 before updateChangedFlags.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$extraFlags | 1);
        // The variant selects which preview is recomposed.
        switch (this.variant) {
            case 0:
                CalendarSmallJustDayWidgetPreviewKt.CalendarSmallJustDayWidgetPreview(this.$sizeDp, (Composer) $composer, $dirty, this.$extraSizeFlags);
                return Unit.INSTANCE;
            default:
                CameraLauncherWidgetPreviewKt.CameraLauncherWidgetPreview(this.$sizeDp, (Composer) $composer, $dirty, this.$extraSizeFlags);
                return Unit.INSTANCE;
        }
    }
}
