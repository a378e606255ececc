/*
 * Drives MultiAppSelectorActivity through a folder's app selection under the full SomethingApp.
 * Two launcher activities are registered with the package manager, and the picker is opened for a
 * folder that already holds Maps. The test reads the Compose semantics tree for labels and toggle
 * states, taps entries, clears the selection and confirms. It then parses the result the activity
 * returned.
 */
package app.picker.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState.Off
import androidx.compose.ui.state.ToggleableState.On
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.tap
import com.talvarex.dev.somethingwidgets.nodes
import com.talvarex.dev.somethingwidgets.texts
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity
import com.talvarex.dev.somethingwidgets.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SomethingApp::class)
class AppPickerSelectionTest {

    @Test
    fun theFolderPickerStartsFromTheFolderAppsAndClearsToNothing() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Each fake app gets an activityInfo with its package name and applicationInfo, and a
        // label, so that a query for the launcher intent returns it under that label.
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
        // The folder already holds Maps: its config screen opens the picker with Maps checked, the list sorted by name
        // (Mail, Maps, then this app).
        val picker = Robolectric.buildActivity(MultiAppSelectorActivity::class.java, MultiAppSelectorContract().createIntent(app, "com.example.maps_0")).setup().get()
        waitFor { "Maps" in picker.texts() }
        // checks() lists the toggle state of every node that has one, in tree order, so the three
        // states belong to Mail, Maps and the third entry.
        fun checks() = picker.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
        // Only labels starting with "Ma" are compared, which leaves out the third entry.
        assertEquals(listOf("Mail", "Maps"), picker.texts().filter { it.startsWith("Ma") })
        assertEquals(listOf(Off, On, Off), checks())

        picker.tap("Mail")
        waitFor { checks() == listOf(On, On, Off) }
        // The clear button (drawn last, over the list) unchecks both: Done hands back no app.
        picker.nodes().last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { On !in checks() }
        picker.tap("Done")
        waitFor { picker.isFinishing }
        // An empty selection comes back from parseResult as the empty string.
        assertEquals("", MultiAppSelectorContract().parseResult(shadowOf(picker).resultCode, shadowOf(picker).resultIntent))
    }
}
