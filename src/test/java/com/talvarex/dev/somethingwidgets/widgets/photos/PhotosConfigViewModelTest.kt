/*
 * Tests PhotoWidgetConfigureViewModel built directly over the test application's storage for
 * widget id 5. Importing three URIs, one of them a missing file, must give an import error event,
 * a crop event for the first photo and a crop queue in pick order. The test then replaces the
 * state as the screen would when a photo is removed, and calls addWidget followed by saveWidget.
 * Only the kept photo must be stored, and the removed photo's file must be deleted.
 */
package com.talvarex.dev.somethingwidgets.widgets.photos

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.photos.PhotoWidgetAlarmScheduler
import app.photos.PhotoWidgetConfigureViewModel
import app.photos.model.AspectRatio
import app.widget.source.WidgetSourceLoader
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import photomodel.PhotosConfigState.Event
import usecases.WidgetCopier
import usecases.WidgetSaver

@RunWith(RobolectricTestRunner::class)
@Config(application = PhotosWidgetTest.PhotosApp::class)
class PhotosConfigViewModelTest {

    private val app get() = RuntimeEnvironment.getApplication() as PhotosWidgetTest.PhotosApp

    /**
     * Writes an 8×8 PNG into the cache directory and returns its file URI, so the import reads a
     * real image.
     */
    private fun photo(name: String): Uri {
        val file = File(app.cacheDir, "$name.png")
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun pickedPhotosAreCroppedInTurnAndTheWidgetKeepsThoseLeftWhenAdded() = runBlocking {
        val storage = app.storage
        val loader = WidgetSourceLoader(storage)
        // The "appWidgetId" entry of 5 is the id later seen in WidgetAdded and used to load the
        // stored photos.
        val viewModel = PhotoWidgetConfigureViewModel(
            SavedStateHandle(mapOf("appWidgetId" to 5)), storage, loader,
            WidgetCopier(loader, storage), WidgetSaver(storage, PhotoWidgetAlarmScheduler(app, storage)),
        )

        // The middle URI names no file, so only the two real images become photos. Destructuring
        // two items would throw if fewer were imported.
        viewModel.importPhotos(listOf(photo("a"), Uri.parse("file:///missing.png"), photo("b")))
        val (a, b) = viewModel.state.value.config.photos
        // The crop event is expected to use the imported copy's file URI as both its source and
        // its destination.
        val file = Uri.fromFile(File(a.path!!))
        assertEquals(listOf(Event.ImportError, Event.Crop(file, file, AspectRatio.SQUARE)), viewModel.state.value.events)
        // Both photos wait to be cropped, in import order, and the first is the one being cropped.
        assertEquals(listOf(a.id, b.id), viewModel.state.value.cropQueue.map { it.id })
        assertTrue(a.cropping)

        // The screen removes b, then adds the widget.
        viewModel.state.update { it.copy(config = it.config.copy(photos = listOf(a), removedPhotos = listOf(b))) }
        viewModel.addWidget()
        assertEquals(Event.WidgetAdded(5), viewModel.state.value.events.last())
        viewModel.saveWidget()

        // After saving, widget 5's stored photos are just a. b's copied file has been deleted from
        // disk.
        assertEquals(listOf(a.id), storage.loadPhotos(5).map { it.id })
        assertFalse(File(b.path!!).exists())
    }
}
