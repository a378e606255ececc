/*
 * Restart lambda that re-invokes the big daily weather preview with the stored width and height
 * whenever its recompose scope runs again.
 */
package g2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SquareLayoutWrapper implements Function2 {
    public final float width;
    public final float height;
    public final int changedFlags;

    public SquareLayoutWrapper(float width, float height, int changedFlags) {
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The composer's incoming flags are ignored. The captured changedFlags, with bit 1 set, go
        // through updateChangedFlags instead.
        WeatherBigDailyWidgetPreviewKt.WeatherBigDailyWidgetPreview(this.width, this.height, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
