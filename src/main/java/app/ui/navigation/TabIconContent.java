/*
 * Composable slot content for one tab's icon. It forwards the item's selected and unselected
 * icons, its title and the selected flag to TabBarIconView. It skips the whole group when Compose
 * reports the inputs unchanged and skipping is allowed.
 */
package app.ui.navigation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;

public final class TabIconContent implements Function2 {

    public final boolean selected;
    public final TabBarItem item;

    public TabIconContent(TabBarItem tabBarItem, boolean selected) {
        this.selected = selected;
        this.item = tabBarItem;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // Only a changed mask whose low two bits are 2, meaning inputs known unchanged, can reach
        // skipToGroupEnd.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(225511494, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.navigation.TabView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TabView.kt:64)");
            }
            TabBarItem tabBarItem = this.item;
            ImageVector imageVector = tabBarItem.selectedIcon;
            ImageVector imageVector2 = tabBarItem.unselectedIcon;
            String str = tabBarItem.title;
            // The default mask 16 has only bit 4 set, so the fifth parameter, given as null, takes
            // its default. Changed flags 0 state nothing known about the arguments.
            TabViewKt.TabBarIconView(this.selected, imageVector, imageVector2, str, null, composer, 0, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
