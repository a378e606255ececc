/*
 * Tab click callback that records the tab's index in the shared integer state and then navigates
 * to the route named by the item's title. The navigation options come from NavigateToStartAction
 * built on the same controller.
 */
package app.ui.navigation;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;
import androidx.navigation.NavController;

import kotlin.Unit;

public final class NavigateAction implements Function0 {

    public final int value;
    public final NavController navController;
    public final TabBarItem content;
    public final MutableIntState state;

    public NavigateAction(int value, NavController navController, TabBarItem tabBarItem, MutableIntState mutableIntState) {
        this.value = value;
        this.navController = navController;
        this.content = tabBarItem;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke() {
        // The selection is written before navigate runs, so it is already updated even if
        // navigation throws.
        this.state.setIntValue(this.value);
        this.navController.navigate(this.content.title, new NavigateToStartAction(this.navController));
        return Unit.INSTANCE;
    }
}
