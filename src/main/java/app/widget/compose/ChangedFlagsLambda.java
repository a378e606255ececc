/*
 * Re-invokes SingleAppTextWidgetPreviewKt.SingleAppTextWidgetPreview with the stored size and
 * flags, setting the lowest flag bit so the preview runs its body rather than skipping. The second
 * argument is only cast and dereferenced, so a null or non-Integer value throws.
 */
package app.widget.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ChangedFlagsLambda implements Function2 {
    public final float size;
    public final int flags;

    public ChangedFlagsLambda(float size, int flags) {
        this.size = size;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SingleAppTextWidgetPreviewKt.SingleAppTextWidgetPreview(size, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
