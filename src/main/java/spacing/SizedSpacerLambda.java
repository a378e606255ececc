/*
 * Re-invokes ControlCenterGridWidgetPreview with the size, flags and index captured at
 * construction. It uses the Composer supplied to invoke and returns Unit.
 */
package spacing;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SizedSpacerLambda implements Function2 {
    public final float size;
    public final int changedFlags;
    public final int index;

    public SizedSpacerLambda(float size, int changedFlags, int index) {
        this.size = size;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from the saved value with bit 0 set, not from the invoke argument. The
        // index goes after the flags, in fourth position.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ControlCenterGridWidgetPreviewKt.ControlCenterGridWidgetPreview(this.size, composer, updateChangedFlags, this.index);
        return Unit.INSTANCE;
    }
}
