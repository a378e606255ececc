package com.talvarex.dev.somethingwidgets

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.google.firebase.FirebaseApp
import com.talvarex.dev.somethingwidgets.ui.Widget
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.billing.StubBillingClient
import java.io.File
import java.time.Duration

/**
 * The app's start on the Robolectric host: the Application (from the manifest), then MainActivity;
 * the screen is saved as a PNG. Runs only when asked for:
 *   mvn -B test -Dtest=Start -Dstart.shot=target/main.png [-Dstart.category=Battery]
 * With start.category the category's picker sheet is opened and saved instead; with
 * start.activity (a class name, e.g. com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity)
 * that activity is started instead of MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Start {

    @Test
    fun start() {
        val shot = System.getProperty("start.shot")
        assumeTrue("no -Dstart.shot given", !shot.isNullOrBlank())
        // The host starts no content provider, so FirebaseInitProvider's part is done here.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Infinite animations (the home grid's bouncing arrow) would keep the paused looper busy.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The Play Store is not on the host: billing talks to its stand-in, which answers unpaid.
        StubBillingClient.install()
        val started = System.getProperty("start.activity")?.takeIf { it.isNotBlank() } ?: MainActivity::class.java.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(started) as Class<out Activity>).setup().get()
        idle()
        var view: View = activity.window.decorView
        System.getProperty("start.category")?.takeIf { it.isNotBlank() }?.let { name ->
            (activity as MainActivity).pendingWidget.value = (Widget.entries.map { it.category } + WidgetCategory.NewWidgets)
                .first { it.javaClass.simpleName == name }
            idle()
            view = ShadowDialog.getLatestDialog().window!!.decorView
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(shot).apply { absoluteFile.parentFile?.mkdirs() }.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("start: saved ${File(shot).absolutePath}")
    }

    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
