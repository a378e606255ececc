/*
 * Restart lambda that replays a SwingingBellKt.SwingingBell call. It captures the modifier,
 * resource id, amplitude, animation length, delay and iteration count, plus the changed and
 * defaults flags. When Compose recomposes it, it re-issues the call with those values.
 */
package app.widgets.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderContentLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final float $amplitude;
    public final int $delayMillis;
    public final int $iterations;
    public final long $lengthMillis;
    public final Modifier $modifier;
    public final int $resId;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the stored flags is forced on, e.g. 2 becomes 3; $$default passes through
        // unchanged as the last argument.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        int iIntValue = this.$resId;
        float f = this.$amplitude;
        long jLongValue = this.$lengthMillis;
        SwingingBellKt.SwingingBell(modifier, iIntValue, f, jLongValue, this.$delayMillis, this.$iterations, composer, iUpdateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }

    /**
     * After the six call arguments come the changed flags and then the defaults mask; the length
     * is a long while delay and iterations are ints.
     */
    public SliderContentLambda(Modifier modifier, int i, float f, long j, int i2, int i3, int i4, int i5) {
        this.$modifier = modifier;
        this.$resId = i;
        this.$amplitude = f;
        this.$lengthMillis = j;
        this.$delayMillis = i2;
        this.$iterations = i3;
        this.$$changed = i4;
        this.$$default = i5;
    }
}
