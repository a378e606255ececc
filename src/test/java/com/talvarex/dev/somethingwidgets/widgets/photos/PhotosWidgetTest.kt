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
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.Configuration
import androidx.work.WorkManager
import app.photos.model.AspectRatio
import android.app.Application
import androidx.room.Room
import app.photos.PhotoSourceManager
import app.photos.PhotoWidgetAlarmScheduler
import app.photos.PhotoWidgetConfigureViewModel
import androidx.lifecycle.SavedStateHandle
import usecases.WidgetCopier
import usecases.WidgetSaver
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
import app.widgets.base.PreferenceKeys
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PhotosWidgetTest.PhotosApp::class)
class PhotosWidgetTest {

    /**
     * The photo bindings of the app's graph (AppComponent ids 21-25), built the same way, for a
     * test that runs while the rest of the graph does not build yet.
     */
    class PhotosApp : Application(), GeneratedComponentManager<AppEntryPoint> {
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
        private val imageRepository by lazy { ImageRepository(this, coil3.ImageLoader.Builder(this).build()) }
        private val component = object : AppEntryPoint, GeneratedComponent {
            override fun widgetConfigurationStore() = TODO()
            override fun appScope() = CoroutineScope(Dispatchers.Default)
            override fun locationRepository() = TODO()
            override fun sunriseRepository() = TODO()
            override fun contactLookup() = TODO()
            override fun imageRepository() = imageRepository
            override fun createPhotoWidgetHelper() = WidgetSourceLoader(storage)
            override fun createPhotoSyncHelper() = PhotoSyncHelper(this@PhotosApp, storage)
            override val photoWidgetManager get() = TODO()
        }
        override fun generatedComponent(): AppEntryPoint = component
    }

    private val app get() = RuntimeEnvironment.getApplication() as PhotosApp

    private fun photo(name: String, color: Int): Uri {
        val file = File(app.cacheDir, "$name.png")
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun imagesOf(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { imagesOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    // The colour in the middle of the photo the host shows, once the widget has drawn one.
    private fun shownColor(widgetId: Int, previous: Int?): Int? {
        val host = shadowOf(AppWidgetManager.getInstance(app))
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
            val view: View? = host.getViewFor(widgetId)
            // The untinted copy, drawn over the tinted one.
            val bitmap = view?.let(::imagesOf)?.mapNotNull { (it.drawable as? BitmapDrawable)?.bitmap }?.lastOrNull()
            val color = bitmap?.getPixel(bitmap.width / 2, bitmap.height / 2)
            if (color != null && color != previous) return color
        }
        return null
    }

    @Test
    fun theWidgetShowsTheFirstPhotoThenTheNextOneOnTheNextPhotoAlarm() = runBlocking {
        WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.build())
        val widgetId = 31
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(app, PhotosWidgetReceiver::class.java) }
        val host = shadowOf(AppWidgetManager.getInstance(app))
        host.addInstalledProvider(provider)
        host.addBoundWidget(widgetId, provider)
        AppWidgetManager.getInstance(app).giveSize(widgetId)

        // On the configure screen: a wide frame, two picked photos, then "add widget".
        val storage = app.storage
        storage.saveAspectRatio(widgetId, AspectRatio.WIDE)
        val loader = WidgetSourceLoader(storage)
        val config = PhotoWidgetConfigureViewModel(
            SavedStateHandle(mapOf("appWidgetId" to widgetId)), storage, loader,
            WidgetCopier(loader, storage), WidgetSaver(storage, PhotoWidgetAlarmScheduler(app, storage)),
        )
        config.importPhotos(listOf(photo("red", Color.RED), photo("blue", Color.BLUE)))
        config.addWidget()
        config.saveWidget()
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(widgetId)
        updateAppWidgetState(app, glanceId) { it[PreferenceKeys.timestamp] = System.currentTimeMillis() }

        app.deliver(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, app, PhotosWidgetReceiver::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        )
        assertEquals(Color.RED, shownColor(widgetId, null))

        // The interval alarm's broadcast.
        app.deliver(
            Intent("ACTION_VIEW_NEXT_PHOTO", null, app, PhotosWidgetReceiver::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        )
        assertEquals(Color.BLUE, shownColor(widgetId, Color.RED))
    }

    @Test
    fun theIntervalModeSetsARepeatingNextPhotoAlarmForTheWidget() {
        app.storage.saveMode(8, ConfigMode.Interval(CycleInterval(30, TimeUnit.MINUTES)))

        PhotoWidgetAlarmScheduler(app, app.storage).scheduleAlarm(8)

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(30 * 60 * 1000L, alarm.interval)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("ACTION_VIEW_NEXT_PHOTO", intent.action)
        assertEquals(PhotosWidgetReceiver::class.java.name, intent.component?.className)
        assertEquals(8, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
