/*
 * Restart lambda that re-invokes the square clock preview with the stored size whenever its
 * recompose scope runs again. The integer flag argument the composer supplies is ignored.
 */
package app.clock.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ClockPreviewWrapper implements Function2 {
    public final float size;
    public final int changedFlags;

    public ClockPreviewWrapper(float size, int changedFlags) {
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is OR'd into the stored flags before they pass through updateChangedFlags.
        ClockAnalogSquarePreviewKt.ClockAnalogSquareWidgetPreview(this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
