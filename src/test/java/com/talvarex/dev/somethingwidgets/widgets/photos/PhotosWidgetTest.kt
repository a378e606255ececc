/*
 * Drives the photo widget end to end under Robolectric. The first test runs the full app: it opens
 * the configure activity, picks three solid-colour PNGs and crops each in uCrop, then sets a
 * label, shuffle and the dark theme. It then reads the host's rendered views to check that a
 * picked colour shows with the dark frame tint, and that the next-photo broadcast changes it. The
 * other test runs on the lighter PhotosApp, whose lazy storage lets PhotoWidgetAlarmScheduler run
 * without the full graph, and checks the shadow AlarmManager. Rendering finishes asynchronously,
 * so the helpers poll the host view while idling the main looper.
 */
package com.talvarex.dev.somethingwidgets.widgets.photos

import com.talvarex.dev.somethingwidgets.giveSize
import com.talvarex.dev.somethingwidgets.deliver
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.work.Configuration
import android.app.Application
import androidx.room.Room
import app.photos.PhotoSourceManager
import app.photos.PhotoWidgetAlarmScheduler
import app.photos.model.ConfigMode
import app.photos.model.CycleInterval
import android.app.AlarmManager
import java.util.concurrent.TimeUnit
import app.widget.ImageRepository
import app.widget.source.PhotoSyncHelper
import app.widget.source.WidgetSourceLoader
import com.talvarex.dev.somethingwidgets.widgets.photos.data.PhotoWidgetDatabase
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import di.AppEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import photowidget.storage.PhotoWidgetExternalFileStorage
import photowidget.storage.PhotoWidgetMediaStore
import photowidget.storage.PhotoWidgetStorage
import photowidget.storage.PhotoWidgetThumbnailStorage
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import android.app.Activity
import android.content.ClipData
import android.graphics.PorterDuffColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.glance.ThemeMode2
import com.google.firebase.FirebaseApp
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.SomethingApp
import com.talvarex.dev.somethingwidgets.waitFor
import com.talvarex.dev.somethingwidgets.nodes
import com.talvarex.dev.somethingwidgets.tap
import com.yalantis.ucrop.UCropActivity
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import stubs.billing.StubBillingClient
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The class-level application is PhotosApp, but the first test overrides it with SomethingApp, so
 * only the alarm test can cast app to PhotosApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PhotosWidgetTest.PhotosApp::class)
class PhotosWidgetTest {

    /**
     * The photo bindings of the app's graph (AppComponent ids 21-25), built the same way, for the
     * tests that need no more of the graph.
     */
    class PhotosApp : Application(), GeneratedComponentManager<AppEntryPoint> {
        /**
         * Built lazily on first access, so the Room database file "photos.db" and the media,
         * thumbnail and external stores are created only when a test or the component first asks;
         * the thumbnail store is handed the one imageRepository below.
         */
        val storage by lazy {
            val database = Room.databaseBuilder(this, PhotoWidgetDatabase::class.java, "photos.db").build()
            PhotoWidgetStorage(
                PhotoWidgetMediaStore(this, PhotoSourceManager(this)),
                PhotoWidgetThumbnailStorage(this, imageRepository),
                PhotoWidgetExternalFileStorage(this),
                database.photoWidgetOrderDao(),
                database.pendingDeletionDao(),
            )
        }
        /**
         * A single coil-backed repository per app instance, shared by the thumbnail storage and
         * the component's imageRepository() binding.
         */
        private val imageRepository by lazy { ImageRepository(this, coil3.ImageLoader.Builder(this).build()) }
        /**
         * EntryPointAccessors.fromApplication reaches this object through generatedComponent();
         * appScope() builds a new Default-dispatcher scope on each call rather than holding one.
         */
        private val component = object : AppEntryPoint, GeneratedComponent {
            override fun widgetConfigurationStore() = TODO()
            override fun appScope() = CoroutineScope(Dispatchers.Default)
            override fun locationRepository() = TODO()
            override fun sunriseRepository() = TODO()
            override fun contactLookup() = TODO()
            override fun imageRepository() = imageRepository
            // Both helpers get the same lazy storage, so they read and write one database.
            override fun createPhotoWidgetHelper() = WidgetSourceLoader(storage)
            override fun createPhotoSyncHelper() = PhotoSyncHelper(this@PhotosApp, storage)
            override val photoWidgetManager get() = TODO()
        }
        override fun generatedComponent(): AppEntryPoint = component
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Writes a 64x64 bitmap filled with one colour as a lossless PNG in the cache dir and returns
     * a file: Uri; a solid image keeps that exact colour at its centre, which shownColor compares
     * against, and reusing a name overwrites the earlier file.
     */
    private fun photo(name: String, color: Int): Uri {
        val file = File(app.cacheDir, "$name.png")
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Depth-first walk that collects ImageViews in layout order, so the first entry is the
     * earliest view and the last the latest in the tree.
     */
    private fun imagesOf(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { imagesOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    // The colour in the middle of the photo the host shows, once the widget has drawn one.
    private fun shownColor(widgetId: Int, previous: Int?): Int? {
        val host = shadowOf(AppWidgetManager.getInstance(app))
        // Up to 300 rounds, each advancing the paused main looper by 50 ms of virtual time and
        // sleeping 10 ms of real time for background work, about 15 s of looper time in all; null
        // if no new colour appears by then.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            val view: View? = host.getViewFor(widgetId)
            // The untinted copy, drawn over the tinted one.
            val bitmap = view?.let(::imagesOf)?.mapNotNull { (it.drawable as? BitmapDrawable)?.bitmap }?.lastOrNull()
            // Centre pixel of the last bitmap; with previous = Color.RED, a red photo keeps the
            // loop going and only green or blue is returned.
            val color = bitmap?.getPixel(bitmap.width / 2, bitmap.height / 2)
            if (color != null && color != previous) return color
        }
        return null
    }

    // The tint of the widget's frame, the photo's tinted copy under the untinted one.
    private fun frameTint(widgetId: Int): Int? = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId)?.let(::imagesOf)
        ?.firstOrNull()?.let { (it.colorFilter as? PorterDuffColorFilter)?.let { f -> PorterDuffColorFilter::class.java.getMethod("getColor").invoke(f) as Int } ?: it.imageTintList?.defaultColor }

    @Test
    @Config(application = SomethingApp::class)
    fun addedFromItsScreenTheWidgetShowsAPickedPhotoInTheThemeChosenThenTheNextOneOnTheNextPhotoAlarm() = runBlocking {
        // The full SomethingApp needs the stub billing client, Firebase and a synchronous
        // WorkManager in place before any activity starts.
        StubBillingClient.install()
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val widgetId = 31
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, PhotosWidgetReceiver::class.java) }
        val host = shadowOf(AppWidgetManager.getInstance(app))
        // The shadow host must know the provider and have id 31 bound before getViewFor can return
        // this widget's view; giveSize is applied before the configure screen opens.
        host.addInstalledProvider(provider)
        host.addBoundWidget(widgetId, provider)
        AppWidgetManager.getInstance(app).giveSize(widgetId)

        // The configure screen: three photos picked (each cropped in turn), a label, shuffle on, the dark theme, then add.
        val config = Robolectric.buildActivity(PhotosWidgetConfigActivity::class.java,
            Intent(app, PhotosWidgetConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()
        // These colours are also the set of accepted results, since with shuffle on the photo
        // shown can't be predicted.
        val colors = listOf(Color.RED, Color.GREEN, Color.BLUE)
        config.tap(app.getString(R.string.photo_widget_configure_pick_photo))
        val picked = colors.mapIndexed { i, color -> photo("photo$i", color) }
        // Answers the picker the tap started with one ClipData holding all three Uris, the first
        // as its initial item and the rest added after.
        shadowOf(config).receiveResult(shadowOf(config).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri(null, picked[0]).apply { picked.drop(1).forEach { addItem(ClipData.Item(it)) } } })
        // Each picked photo leads the screen to start one uCrop activity; each is built from that
        // intent, and its result code and intent are fed back before the next crop intent is
        // awaited.
        repeat(3) {
            var crop: Intent? = null
            assertTrue(waitFor { shadowOf(config).nextStartedActivityForResult?.intent?.also { crop = it } != null })
            val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
            shadowOf(config).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        }
        // The label field is found as the first Compose semantics node exposing SetText, and its
        // action is invoked directly to enter the text.
        config.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Holiday"))
        config.tap(app.getString(R.string.photo_widget_configure_shuffle_off))
        config.tap(ThemeMode2.Dark.name)
        // Waits until the store holds the Dark theme for this id before adding.
        waitFor { runBlocking { store().loadConfiguration(widgetId)?.themeName } == ThemeMode2.Dark.name }
        config.tap(app.getString(R.string.photo_widget_configure_add_to_home))
        // The activity must finish with RESULT_OK, the result a launcher reads after
        // configuration.
        assertTrue(waitFor { config.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(config).resultCode)

        // With previous null, the first centre colour found is accepted.
        val first = shownColor(widgetId, null)
        assertTrue("$first", first in colors)
        val saved = store().loadConfiguration(widgetId)!!
        // The frame tint must equal, as ARGB, the dark theme's background colour for the saved
        // dark-mode style.
        assertEquals(ThemeMode2.Dark.backgroundColor(app, saved.resolveDarkModeStyle()).toArgb(), frameTint(widgetId))

        // The interval alarm's broadcast.
        app.deliver(
            Intent("ACTION_VIEW_NEXT_PHOTO", null, app, PhotosWidgetReceiver::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        )
        // Passing first as previous makes shownColor wait for a different colour, which must still
        // be one of the three.
        assertTrue(shownColor(widgetId, first) in colors)
    }

    /**
     * Looked up fresh on each call through the application's Hilt entry point.
     */
    private fun store() = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).widgetConfigurationStore()

    /**
     * Runs under PhotosApp: a 30-minute interval mode saved for widget 8 must yield a repeating
     * alarm every 30 × 60 × 1000 = 1,800,000 ms whose PendingIntent names the receiver,
     * ACTION_VIEW_NEXT_PHOTO and id 8.
     */
    @Test
    fun theIntervalModeSetsARepeatingNextPhotoAlarmForTheWidget() {
        (app as PhotosApp).storage.saveMode(8, ConfigMode.Interval(CycleInterval(30, TimeUnit.MINUTES)))

        PhotoWidgetAlarmScheduler(app, (app as PhotosApp).storage).scheduleAlarm(8)

        // single() fails the test if no alarm or more than one was set.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(30 * 60 * 1000L, alarm.interval)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("ACTION_VIEW_NEXT_PHOTO", intent.action)
        assertEquals(PhotosWidgetReceiver::class.java.name, intent.component?.className)
        // The default 0 makes a missing id extra fail the check.
        assertEquals(8, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
