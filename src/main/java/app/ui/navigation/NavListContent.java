/*
 * Restart lambda that re-runs TabView with the stored tab list, navigation controller and changed
 * flags when Compose recomposes that scope; the integer Compose passes in is read and ignored.
 */
package app.ui.navigation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import java.util.List;

import kotlin.Unit;

public final class NavListContent implements Function2 {

    public final List items;
    public final NavController navController;
    public final int flags;

    public NavListContent(List list, NavController navController, int flags) {
        this.items = list;
        this.navController = navController;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // For example, stored flags 4 become 5 before updateChangedFlags adjusts them for the
        // replayed call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TabViewKt.TabView(this.items, this.navController, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
