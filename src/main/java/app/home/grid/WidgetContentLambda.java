/*
 * Re-invokes one of two composables with a stored modifier and changed-flags value, chosen by
 * kind: 0 calls HomeScreenKt.WinterSaleBadge, and any other value calls
 * LoadingIndicatorKt.LoadingIndicator. The composer comes in as the first argument; the second is
 * only cast and dereferenced.
 */
package app.home.grid;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import pickers.ui.LoadingIndicatorKt;

import kotlin.Unit;

public final class WidgetContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int flags;

    public WidgetContentLambda(Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0: {
                // OR-ing in 1 sets the lowest changed bit, which the callee's shouldExecute check
                // treats as force, so the composable runs its body instead of skipping; stored
                // flags 6, for example, become 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HomeScreenKt.WinterSaleBadge(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LoadingIndicatorKt.LoadingIndicator(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
