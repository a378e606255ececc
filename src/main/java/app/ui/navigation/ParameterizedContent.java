/*
 * Restart lambda that re-runs TabBarBadgeView when Compose recomposes it, passing the stored
 * changed flags with the lowest bit set.
 */
package app.ui.navigation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ParameterizedContent implements Function2 {

    public final int flags;

    public ParameterizedContent(int flags) {
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The null first argument is a placeholder: the trailing default mask 1 marks that first
        // parameter as unspecified, so its default is used.
        TabViewKt.TabBarBadgeView(null, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 1);
        return Unit.INSTANCE;
    }
}
