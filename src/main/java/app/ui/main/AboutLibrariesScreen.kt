/*
 * Sets the shared title bar state from this screen's destination each time it composes, turning
 * off the title actions and the floating action button. It then shows the list of open-source
 * libraries, which LibrariesContainer builds from a JSON raw resource bundled with the app.
 */
package app.ui.main

import androidx.compose.animation.AnimatedContentScope
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.TabBarItem
import com.talvarex.dev.somethingwidgets.R
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer
import com.mikepenz.aboutlibraries.util.withJson

internal class AboutLibrariesScreen(
    private val destination: TabBarItem,
    private val titleState: MutableState<String>,
    private val showTitleActions: MutableState<Boolean>,
    private val showFab: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The title bar shows this destination's title
        val title = destination.title
        // The assignment runs during composition, so every recomposition of this screen writes the
        // title again.
        titleState.value = title

        // Arriving here hides the title actions and the FAB.
        showTitleActions.value = false
        showFab.value = false

        LibrariesContainer(
            librariesBlock = { it: Context ->
                Libs.Builder()
                    .withJson(it, R.raw.aboutlibraries)
                    .build()
            }
        )
    }
}
