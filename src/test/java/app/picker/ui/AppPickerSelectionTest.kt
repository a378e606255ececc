package app.picker.ui

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.ClearSelectionAction
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.ToggleAppAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPickerSelectionTest {

    @Test
    fun theFolderPickerStartsFromTheFolderAppsAndClearsToNothing() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        for ((pkg, label) in listOf("com.example.maps" to "Maps", "com.example.mail" to "Mail")) {
            shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
                nonLocalizedLabel = label
                activityInfo = ActivityInfo().apply {
                    packageName = pkg
                    name = "$pkg.Main"
                    applicationInfo = ApplicationInfo().apply { packageName = pkg }
                }
            })
        }
        val viewModel = AppSelectorViewModel(app)

        // The folder already holds Maps: the picker opens with Maps checked, the list sorted by name.
        LoadAppsAction(viewModel, listOf("com.example.maps")).run()
        assertEquals(listOf("Mail", "Maps"), viewModel.uiState.value.filteredApps.map { it.name }.filter { it.startsWith("Ma") })
        assertEquals(1, viewModel.uiState.value.selectedAppsCount)

        viewModel.ToggleAppAction(viewModel.allApps.first { it.name == "Mail" })
        assertEquals(2, viewModel.uiState.value.selectedAppsCount)

        viewModel.ClearSelectionAction()
        assertEquals(0, viewModel.uiState.value.selectedAppsCount)
        assertEquals(emptyList<AppInfo>(), viewModel.allApps.filter { it.selected })
    }
}
