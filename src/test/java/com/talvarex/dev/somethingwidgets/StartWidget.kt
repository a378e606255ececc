package com.talvarex.dev.somethingwidgets

import android.Manifest
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.FirebaseApp
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.talvarex.dev.somethingwidgets.widgets.calendar.TestCalendarProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * A widget on the Robolectric host: binds the named receiver's widget, sends it its size and the
 * update broadcast as a launcher does and saves what the host shows as a PNG. Runs only when asked for:
 *   mvn -B test -Dtest=StartWidget -Dstart.widget=<receiver class> -Dstart.shot=target/widget.png
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartWidget {

    @Test
    fun bindUpdateAndSave() {
        val receiver = System.getProperty("start.widget")
        val shot = System.getProperty("start.shot")
        assumeTrue("no -Dstart.widget and -Dstart.shot given", !receiver.isNullOrBlank() && !shot.isNullOrBlank())
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // -Dstart.events=Dentist+3,Meeting+30: the host's calendar provider holds these events (title
        // + hours from now, one hour long; an empty value: none), and the app may read it.
        System.getProperty("start.events")?.let { events ->
            shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
            Robolectric.setupContentProvider(TestCalendarProvider::class.java, "com.android.calendar")
            events.split(',').filter { it.isNotBlank() }.forEachIndexed { i, event ->
                TestCalendarProvider.rows += TestCalendarProvider.event(i + 1L, event.substringBefore('+'), event.substringAfter('+', "1").toLong())
            }
        }
        val widgetId = 1
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
        val host = shadowOf(AppWidgetManager.getInstance(app))
        host.addInstalledProvider(provider)
        host.addBoundWidget(widgetId, provider)
        AppWidgetManager.getInstance(app).giveSize(widgetId)
        // The size the launcher gives reaches the widget as an options change (widgets that keep
        // their time or date in state write it then), before the update; sent twice, as Glance
        // learns of the receiver on the first one while the receiver already looks for its widgets.
        repeat(2) {
            app.deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setComponent(provider.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, AppWidgetManager.getInstance(app).getAppWidgetOptions(widgetId)))
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        }
        app.deliver(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider.provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        var view: View? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            view = host.getViewFor(widgetId)
            if (view != null && i > 40) break
        }
        val shown = checkNotNull(view) { "the host shows nothing for $receiver" }
        val size = (RuntimeEnvironment.getApplication().resources.displayMetrics.density * 250).toInt()
        shown.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
        shown.layout(0, 0, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        shown.draw(Canvas(bitmap))
        File(shot).apply { absoluteFile.parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: saved ${File(shot).absolutePath}")
    }
}
