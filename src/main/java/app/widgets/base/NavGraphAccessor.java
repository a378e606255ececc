/*
 * A one-argument function with no captured state besides kind. Kind 0 reads an app's index from a
 * SortableAppInfo, and any other kind passes a NavDestination to NavGraphBuilder.a.
 */
package app.widgets.base;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraphBuilder;

import app.picker.ui.SortableAppInfo;

import kotlin.jvm.functions.Function1;

public final class NavGraphAccessor implements Function1 {
    public final int kind;

    public NavGraphAccessor(final int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a SortableAppInfo here, or the cast throws.
                return ((SortableAppInfo) obj).appInfo.index;
            default:
                return NavGraphBuilder.a((NavDestination) obj);
        }
    }
}
