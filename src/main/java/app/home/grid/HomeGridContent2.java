/*
 * Restart lambda for HomeScreenKt.HomeScreen: it stores the modifier, three flags, three callbacks
 * and the original changed mask, and on invoke calls HomeScreen again with them and the supplied
 * Composer. The changed argument from the caller is unboxed but unused; the stored mask drives the
 * call.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class HomeGridContent2 implements Function2 {

    public final Modifier modifier;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public final Function0 onFirstClick;

    public final Function1 onSelect;

    public final Function0 onSecondClick;

    /**
     * Changed mask from the first call; ORed with 1 on replay so HomeScreen runs instead of
     * skipping.
     */
    public final int changed;

    public HomeGridContent2(Modifier modifier, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function0 onFirstClick, Function1 onSelect, Function0 onSecondClick, int changed) {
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
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Argument order must match HomeScreen exactly, since the three booleans and two Function0
        // callbacks would still compile if swapped.
        HomeScreenKt.HomeScreen(this.modifier, this.firstFlag, this.secondFlag, this.thirdFlag, this.onFirstClick, this.onSelect, this.onSecondClick, (Composer) composerArg, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
