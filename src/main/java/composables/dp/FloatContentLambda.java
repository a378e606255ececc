/*
 * Restarts IconPlaceholder.Placeholder with the captured size, changed flags and default mask when
 * Compose recomposes its scope.
 */
package composables.dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FloatContentLambda implements Function2 {
    public final float sizeDp;
    public final int $changed;
    public final int $default;

    public FloatContentLambda(float sizeDp, int i, int i2) {
        this.sizeDp = sizeDp;
        this.$changed = i;
        this.$default = i2;
    }


    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 1 is forced on before updateChangedFlags. $default passes through unchanged, so
        // defaulted parameters stay defaulted on restart.
        int i = this.$changed | 1;
        IconPlaceholder.Placeholder(this.sizeDp, composer, RecomposeScopeImplKt.updateChangedFlags(i), this.$default);
        return Unit.INSTANCE;
    }
}
