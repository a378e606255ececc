/*
 * Restart lambda for HomeScreenKt.HomescreenTopBanner: the modifier, two flags, click callback and
 * changed mask captured here are replayed on invoke with the given Composer, with bit 0 of the
 * mask set so the banner composes again instead of skipping.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToolbarContent implements Function2 {

    public final Modifier modifier;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final Function0 onClick;

    public final int changed;

    public ToolbarContent(Modifier modifier, boolean firstFlag, boolean secondFlag, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HomeScreenKt.HomescreenTopBanner(this.modifier, this.firstFlag, this.secondFlag, this.onClick, (Composer) composerArg, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
