/*
 * Composes the About destination: it tells the shared top bar to show its actions, hides the FAB
 * and sets the title. It then hands AboutScreen the premium flag, the Crashlytics flag, and
 * activity callbacks for feedback, the store, the libraries screen, the privacy policy and the
 * Crashlytics toggle.
 */
package app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.about.AboutScreen
import app.ui.navigation.TabBarItem
import com.talvarex.dev.somethingwidgets.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import utils.openPlayStore

@Composable
fun AnimatedContentScope.AboutRoute(
    aboutRoute: TabBarItem,
    activity: MainActivity,
    navController: NavHostController,
    aboutLibrariesRoute: TabBarItem,
    showTitleActions: MutableState<Boolean>,
    showFab: MutableState<Boolean>,
    titleState: MutableState<String>,
    premiumState: State<Boolean>
) {
    // Starts from the current Crashlytics collection setting.
    val crashlyticsState = remember {
        mutableStateOf(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
    }
    // These shared states are written on every composition of this route, so coming back here
    // restores the About top bar.
    showTitleActions.value = true
    // About hides the FAB, unlike the home route.
    showFab.value = false
    titleState.value = aboutRoute.title
    val booleanValue = premiumState.value
    val booleanValue2 = crashlyticsState.value
    val value3 = activity::sendFeedback
    val value5 = activity::openPrivacyPolicy
    val value8 = { openPlayStore(activity) }
    // This goes to the libraries route (aboutLibrariesRoute) through navController.
    val value10 = { navController.navigate(aboutLibrariesRoute.title) }
    // The local state is updated right after the activity call, so the switch redraws with the new
    // value. remember keeps this state only while the route stays composed; coming back to the
    // route reads Firebase again.
    val value12 = { isEnabled: Boolean ->
        activity.setCrashlyticsCollectionEnabled(isEnabled)
        crashlyticsState.value = isEnabled
    }
    AboutScreen(null, booleanValue, booleanValue2, value3, value8, value10, value5, value12)
}
