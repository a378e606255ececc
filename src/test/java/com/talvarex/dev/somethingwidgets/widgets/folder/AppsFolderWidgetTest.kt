package com.talvarex.dev.somethingwidgets.widgets.folder

import com.talvarex.dev.somethingwidgets.clickables
import com.talvarex.dev.somethingwidgets.deliver
import com.talvarex.dev.somethingwidgets.giveSize
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Before
import stubs.billing.StubBillingClient

@RunWith(RobolectricTestRunner::class)
@Config(
    application = SomethingApp::class,
)
class AppsFolderWidgetTest {

    @Before
    fun store() = StubBillingClient.install()

    private val app get() = RuntimeEnvironment.getApplication() as SomethingApp

    @Test
    fun thePickedAppsShowAndATapStartsTheApp() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        for (pkg in listOf("com.example.mail", "com.example.maps", "com.example.notes")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg }
            })
            shadowOf(app.packageManager).setApplicationIcon(pkg, BitmapDrawable(app.resources, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)))
            val main = ComponentName(pkg, "$pkg.Main")
            shadowOf(app.packageManager).addActivityIfNotPresent(main)
            shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val widgetId = 71
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, AppsFolderReceiver::class.java) }
        val host = shadowOf(AppWidgetManager.getInstance(app))
        host.addInstalledProvider(provider)
        host.addBoundWidget(widgetId, provider)
        AppWidgetManager.getInstance(app).giveSize(widgetId)
        // The launcher's update on placing the widget: Glance then knows it.
        app.deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, AppsFolderReceiver::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        for (i in 0 until 300) {
            if (AppsFolderWidget.hasPlacedWidgets(app)) break
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // Two of the three apps picked, as the picker hands them back.
        EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).widgetConfigurationStore()
            .saveConfiguration(WidgetConfiguration(widgetId = widgetId, appsFolderPackages = "com.example.mail,com.example.maps", isConfigurationComplete = true))

        AppsFolderWidget.updateAllWidgets(app)
        var view: View? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            view = host.getViewFor(widgetId)
            if (view.clickables().size > 1) break
        }
        assertEquals(2, view.clickables().size)

        view.clickables().first().performClick()
        for (i in 0 until 300) {
            if (shadowOf(app).peekNextStartedActivity() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(ComponentName("com.example.mail", "com.example.mail.Main"), shadowOf(app).nextStartedActivity?.component)
    }
}
