/*
 * Composes the home destination: it takes over the shared title and shows both the title actions
 * and the FAB. It then passes HomeScreen the premium and notification-policy flags, the
 * winter-sale flag from the activity's selected filter, and callbacks for premium, widget choice
 * and the store.
 */
package app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.home.grid.HomeScreen
import app.ui.navigation.TabBarItem
import com.talvarex.dev.somethingwidgets.MainActivity
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import utils.openPlayStore

@Composable
fun AnimatedContentScope.HomeRoute(
    homeRoute: TabBarItem,
    activity: MainActivity,
    titleState: MutableState<String>,
    showTitleActions: MutableState<Boolean>,
    showFab: MutableState<Boolean>,
    premiumState: State<Boolean>,
    notificationPolicyGranted: State<Boolean>
) {
    titleState.value = homeRoute.title
    showTitleActions.value = true
    showFab.value = true
    val booleanValue = premiumState.value
    val booleanValue2 = notificationPolicyGranted.value
    val isWinterSaleActive = activity.selectedFilter.value.isWinterSaleActive
    val value2 = activity::openPremium
    // Setting pendingWidget to a category is what opens the widget picker, because
    // MainScreenContent shows WidgetPickerModal whenever that value is non-null.
    val value4 = { category: WidgetCategory -> activity.pendingWidget.value = category }
    val value5 = { openPlayStore(activity) }
    // Reading premiumState and notificationPolicyGranted above makes this route recompose when either one changes.
    // The first argument is passed as null.
    HomeScreen(null, booleanValue, booleanValue2, isWinterSaleActive, value2, value4, value5)
}
