/*
 * Restart lambda for a preview composable: when Compose calls it with a composer, it redraws
 * SurfaceKt2.drawPreview with the captured thickness and type and passes updated changed flags.
 */
package app.widget.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigPreviewLambda implements Function2 {
    public final int $res;
    public final float $thickness;
    public final int $type;

    public ConfigPreviewLambda(float f, int i, int i2) {
        this.$thickness = f;
        this.$res = i;
        this.$type = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured $res value serves as the changed flags, with bit 0 forced on before
        // updateChangedFlags, e.g. 4 becomes 5; the int Compose passes in is ignored.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$res | 1);
        float f = this.$thickness;
        SurfaceKt2.drawPreview(f, composer, iUpdateChangedFlags, this.$type);
        return Unit.INSTANCE;
    }
}
