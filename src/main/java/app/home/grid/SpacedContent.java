/*
 * Restart lambda that calls NewWidgetsPreviewKt.NewBadgePreview again with the saved size and a
 * changed mask forced to run through bit 0; the caller's mask is ignored.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SpacedContent implements Function2 {

    public final float size;

    /**
     * Mask from the original call, the only flags forwarded.
     */
    public final int changed;

    public SpacedContent(float size, int changed) {
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NewWidgetsPreviewKt.NewBadgePreview(this.size, (Composer) composerArg, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
