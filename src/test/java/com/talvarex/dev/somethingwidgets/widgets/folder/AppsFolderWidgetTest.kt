/*
 * Tests the apps-folder, circle-folder and single-app text widgets through their configuration
 * screens. install adds three launcher apps to the shadow PackageManager. pick follows the
 * activity the configuration row starts for a result: it builds that picker, filters and taps apps
 * in it, then hands its result back to the configuration activity. Each case then presses Add and
 * waits for the screen to finish. It counts the clickable views in the hosted widget and clicks
 * the first, which must start Mail's main activity. Each widget's update receiver is registered
 * alone before it is placed, so one widget's broadcast cannot draw another.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder

import com.talvarex.dev.somethingwidgets.clickables
import com.talvarex.dev.somethingwidgets.place
import com.talvarex.dev.somethingwidgets.shownTexts
import com.talvarex.dev.somethingwidgets.nodes
import com.talvarex.dev.somethingwidgets.tap
import com.talvarex.dev.somethingwidgets.texts
import com.talvarex.dev.somethingwidgets.waitFor
import com.talvarex.dev.somethingwidgets.TextCanvas
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity
import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity
import com.talvarex.dev.somethingwidgets.widgets.folder.circle.CircleFolderReceiver
import com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextConfigActivity
import com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Before
import stubs.billing.StubBillingClient

@RunWith(RobolectricTestRunner::class)
@Config(
    application = SomethingApp::class,
    shadows = [TextCanvas::class],
)
class AppsFolderWidgetTest {

    @Before
    fun store() {
        com.google.firebase.FirebaseApp.initializeApp(app)
        StubBillingClient.install()
        // The settings rows' infinite highlight animation would keep the paused looper busy.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    /** The config screen's row opens the picker: the user searches "Ma", taps the apps (then Done); the result goes back. */
    private fun pick(config: Activity, row: String, apps: List<String>) {
        config.tap(row)
        // The configuration row's tap is recorded as an activity started for a result. The test
        // builds the named picker class itself, passing that same intent.
        val launched = shadowOf(config).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val picker = Robolectric.buildActivity(Class.forName(launched.intent.component!!.className) as Class<Activity>, launched.intent).setup().get()
        // The picker is ready once the label "Notes" appears, meaning the installed apps are
        // listed.
        waitFor { "Notes" in picker.texts() }
        // The search text goes into the first node that accepts SetText.
        picker.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ma"))
        // Keeps only the three installed app labels, in the order the picker shows them.
        fun listed() = picker.texts().filter { it in listOf("Mail", "Maps", "Notes") }
        // "Ma" matches Mail and Maps but not Notes, so the filtered list must be exactly those
        // two.
        waitFor { listed() == listOf("Mail", "Maps") }
        assertEquals(listOf("Mail", "Maps"), listed())
        // The looper is idled after each tap so every selection is handled before the next one.
        apps.forEach { picker.tap(it); shadowOf(Looper.getMainLooper()).idle() }
        // Done is tapped only when the picker is not an AppSelectorActivity. Either way the picker
        // must finish before its result is read.
        if (picker !is AppSelectorActivity) picker.tap("Done")
        waitFor { picker.isFinishing }
        // Delivers the picker's result code and data to the configuration activity against the
        // original request intent, as onActivityResult would.
        shadowOf(config).receiveResult(launched.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** Installs the launcher apps Mail (under the given package), Maps and Notes. */
    private fun install(mailPackage: String) {
        // The Mail package is the only one that varies, so each test can check the launch against
        // its own package name.
        for ((pkg, label) in listOf(mailPackage to "Mail", "com.example.maps" to "Maps", "com.example.notes" to "Notes")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
            // Each app gets a 48×48 bitmap icon.
            shadowOf(app.packageManager).setApplicationIcon(pkg, BitmapDrawable(app.resources, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)))
            // The launch activity is the package name plus ".Main". For "com.example.maps" that is
            // "com.example.maps.Main".
            val main = ComponentName(pkg, "$pkg.Main")
            shadowOf(app.packageManager).addActivityIfNotPresent(main)
            // A MAIN/LAUNCHER intent filter makes the activity count as a launcher app for queries
            // on the PackageManager.
            shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    @Test
    fun theAppsPickedInThePickersShowAndATapStartsTheApp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        install("com.example.mail")
        val host = shadowOf(AppWidgetManager.getInstance(app))
        // Widget id, its receiver, and the apps the user taps in the picker.
        val widgets = listOf(
            Triple(71, AppsFolderReceiver::class.java, listOf("Mail", "Maps")),
            Triple(72, CircleFolderReceiver::class.java, listOf("Mail", "Maps")),
            Triple(73, SingleAppTextReceiver::class.java, listOf("Mail")),
        )
        // Every case repeats the whole flow on its own widget id: register the receiver, place the
        // widget, configure, pick, add, then check the view.
        for ((widgetId, receiver, apps) in widgets) {
            // On a device the update a screen sends on Add reaches the receiver it names alone.
            shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE) }
                .map { it.broadcastReceiver }.distinct().forEach { app.unregisterReceiver(it) }
            // The receiver class is instantiated through its no-argument constructor and
            // registered for the update action only.
            app.registerReceiver(receiver.getDeclaredConstructor().newInstance(), IntentFilter(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
            // The launcher's update on placing the widget, drawn before it opens the config screen with the id.
            app.place(widgetId, receiver)
            // The single-app screen differs in three ways: its row reads "Select app" instead of
            // "0 selected", it is a different activity, and its pick lands in appPackageName
            // instead of appsFolderPackages.
            val single = receiver == SingleAppTextReceiver::class.java
            val screen = if (single) SingleAppTextConfigActivity::class.java else AppsFolderConfigActivity::class.java
            val config: BaseConfigActivity = Robolectric.buildActivity(screen, Intent(app, screen).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()
            pick(config, if (single) "Select app" else "0 selected", apps)
            // Add is pressed only after the picked app or apps have reached the view model's
            // configuration state.
            waitFor { (if (single) config.baseViewModel.configState.value.appPackageName else config.baseViewModel.configState.value.appsFolderPackages) != null }
            config.onAddWidgetPressed()
            waitFor { config.isFinishing }

            // The apps (and the circle's menu) take taps; the single-app widget writes the app's name.
            val taps = apps.size + if (receiver == CircleFolderReceiver::class.java) 1 else 0
            waitFor { host.getViewFor(widgetId).clickables().size == taps }
            assertEquals("widget $widgetId", taps, host.getViewFor(widgetId).clickables().size)
            if (single) assertEquals(listOf("Mail"), host.getViewFor(widgetId).shownTexts())
            // Clearing earlier launches means the next started activity can only be the one this
            // click triggers.
            shadowOf(app).clearNextStartedActivities()
            host.getViewFor(widgetId).clickables().first().performClick()
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            // The first clickable has to open Mail's main activity.
            assertEquals(ComponentName("com.example.mail", "com.example.mail.Main"), shadowOf(app).nextStartedActivity?.component)
        }
    }

    @Test
    fun anAppWhosePackageHasAnUnderscoreShowsInTheFolder() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        install("com.example.my_mail")
        val host = shadowOf(AppWidgetManager.getInstance(app))
        // Leaves AppsFolderReceiver as the only receiver of the update action.
        shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE) }
            .map { it.broadcastReceiver }.distinct().forEach { app.unregisterReceiver(it) }
        app.registerReceiver(AppsFolderReceiver(), IntentFilter(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
        app.place(74, AppsFolderReceiver::class.java)
        val config: BaseConfigActivity = Robolectric.buildActivity(AppsFolderConfigActivity::class.java,
            Intent(app, AppsFolderConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 74)).setup().get()
        pick(config, "0 selected", listOf("Mail"))
        waitFor { config.baseViewModel.configState.value.appsFolderPackages != null }
        config.onAddWidgetPressed()
        waitFor { config.isFinishing }

        waitFor { host.getViewFor(74).clickables().size == 1 }
        assertEquals(1, host.getViewFor(74).clickables().size)
        shadowOf(app).clearNextStartedActivities()
        host.getViewFor(74).clickables().first().performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ComponentName("com.example.my_mail", "com.example.my_mail.Main"), shadowOf(app).nextStartedActivity?.component)
    }
}
