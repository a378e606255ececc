/*
 * Composable body of the navigation host that draws the tab view for the given items and nav
 * controller, skipping when the composer reports that nothing changed.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavHostController;

import app.ui.navigation.TabViewKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** NavHost content — composes TabView. */
public final class NavHostContent implements Function2 {

    public final List items;
    public final NavHostController navController;

    public NavHostContent(List items,
                          NavHostController navController) {
        this.items = items;
        this.navController = navController;
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        Composer composer = (Composer) a1;
        int changed = (Integer) a2;

        // Executes unless the low two bits of changed equal 2 and skipping is allowed; the else
        // branch keeps the prior composition.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        211708378, changed, -1,
                        "com.talvarex.dev.somethingwidgets.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:247)");
            }
            // Passes 0 as TabView's changed mask, so TabView compares its inputs itself instead of
            // relying on information from the caller.
            TabViewKt.TabView(items, navController, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
