/*
 * Re-invokes WideMinimalArtPreviewKt.Preview with a captured height, as a Compose function taking
 * a composer and changed flags.
 */
package app.widgets.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatParamContentLambda implements Function2 {
    public final float height;
    public final int flags;

    public FloatParamContentLambda(float f, int i) {
        this.height = f;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Forwards the captured flags with the low bit set; the changed value passed in is
        // ignored.
        WideMinimalArtPreviewKt.Preview(this.height, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
