package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import M3.a_2;
import M3.l;
import M3.p_2;
import x3.C_2;

/**
 * Re-invokes HomeScreen with the modifier, flags, callbacks and changed mask captured at
 * construction.
 */
public final class HomeGridContent2 implements p_2 {

    public final Modifier modifier;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public final a_2 onFirstClick;

    public final l onSelect;

    public final a_2 onSecondClick;

    public final int changed;

    public HomeGridContent2(Modifier modifier, boolean firstFlag, boolean secondFlag, boolean thirdFlag, a_2 onFirstClick, l onSelect, a_2 onSecondClick, int changed) {
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.onFirstClick = onFirstClick;
        this.onSelect = onSelect;
        this.onSecondClick = onSecondClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // OR-ing in bit 0 forces HomeScreen to run its body instead of skipping;
        // updateChangedFlags then adjusts the stored mask for reuse.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HomeScreenKt.HomeScreen(this.modifier, this.firstFlag, this.secondFlag, this.thirdFlag, this.onFirstClick, this.onSelect, this.onSecondClick, (Composer) composerArg, updateChangedFlags);
        return C_2.a;
    }
}
