/*
 * Re-invokes ControlCenterSliderVerticalWidgetPreview with the captured width and captured change
 * flags, and returns Unit. The Int given to invoke is unboxed and not used.
 */
package app.widget.slider;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class WidthLambda implements Function2 {
    public final float width;
    public final int changedFlags;

    public WidthLambda(float f, int i) {
        this.width = f;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // For example, captured flags of 0 become 1 before updateChangedFlags adjusts them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ControlCenterSliderVerticalWidgetPreviewKt.ControlCenterSliderVerticalWidgetPreview(this.width, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
