/*
 * Restart lambda for WeatherBigBlocksWidgetPreview that keeps the size and the original change
 * flags and replays the preview call with each new composer.
 */
package widget.preview.weather;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class FloatContentLambda implements Function2 {
    public final float $size;
    public final int $$changed;

    public FloatContentLambda(float size, int $changed) {
        this.$size = size;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        ((Integer) $changed).intValue();
        float size = this.$size;
        // The incoming flags are ignored. The stored flags get their lowest bit set and then pass
        // through updateChangedFlags.
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        WeatherBigBlocksWidgetPreviewKt.WeatherBigBlocksWidgetPreview(size, (Composer) $composer, $changed2);
        return Unit.INSTANCE;
    }
}
