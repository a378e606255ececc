/*
 * Hosts the setup screen for a photo widget. A Compose screen reads the state flow of
 * PhotoWidgetConfigureViewModel and reports user actions back to methods here, and most of those
 * methods rewrite that state directly with update. The photo, folder and crop pickers are
 * registered as activity result launchers, and their callbacks pass results into the same view
 * model. One-off events queued in the state are handled one at a time, starting with the head of
 * the list. The WidgetAdded event saves the widget, schedules a service restart and returns the
 * widget id to the host with RESULT_OK; until then the result stays RESULT_CANCELED.
 */
package com.talvarex.dev.somethingwidgets.widgets.photos

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.service.ServiceManager
import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.photos.PhotoWidgetConfigureViewModel
import app.photos.RequestPinCoroutine
import app.photos.WidgetAddCoroutine
import photomodel.Photo
import photomodel.PhotosConfigState
import util.setUpActivity
import util.withAdded
import util.withRemoved
import app.widget.setAppWidgetId

@AndroidEntryPoint
class PhotosWidgetConfigActivity : Hilt_PhotosWidgetConfigActivity() {

    private val mainViewModel by viewModels<PhotoWidgetConfigureViewModel>()
    /**
     * Its factory gets the widget id from the launching intent and falls back to 0 when the extra
     * is absent.
     */
    private val baseViewModel by viewModels<BaseViewModel>(extrasProducer = { defaultViewModelCreationExtras.withCreationCallback<BaseViewModel.BaseViewModelFactory> { it.create(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)) } })

    /**
     * GetMultipleContents hands back an empty list when the user picks nothing, so an import only
     * runs for a non-empty selection.
     */
    val photoPickerLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { photos ->
        val viewModel = mainViewModel
        if (photos.isNotEmpty()) {
            viewModel.viewModelScope.launch { viewModel.importPhotos(photos) }
        }
    }

    /**
     * The cropped file's path comes from UCrop's output Uri. When the crop is cancelled or gives
     * no output, the whole crop queue is dropped, so no further photos in it are cropped.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { UCrop.getOutput(it)?.path }?.let { croppedImageUriPath ->
            updateCroppedPhoto(croppedImageUriPath)
        } ?: mainViewModel.state.update { it.copy(cropQueue = emptyList()) }
    }

    /**
     * OpenDocumentTree yields null if the user backs out, and then nothing is imported.
     */
    val dirPickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        val viewModel = mainViewModel
        if (uri != null) {
            viewModel.viewModelScope.launch { viewModel.importDirectory(uri) }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setUpActivity(this)
        // This is set before any UI shows, so leaving the screen by any route other than the
        // WidgetAdded branch reports cancellation to the widget host.
        setResult(Activity.RESULT_CANCELED)
        setContent {
            themed {
                val state = mainViewModel.state.collectAsState()
                // Each callback maps a screen action to a method in this class. Theme changes are
                // saved on Dispatchers.Default in the base view model's scope, off the main
                // thread.
                ConfigurationScreen(
                    state = state.value,
                    onSubtitleChange = ::updateTitle,
                    onScaleChange = ::updateScale,
                    onPrimaryAction = ::addWidget,
                    onThemeChange = { theme ->
                        baseViewModel.viewModelScope.launch(Dispatchers.Default) { baseViewModel.saveTheme(theme) }
                    },
                    onUriSelected = ::selectUri,
                    addItem = ::pickPhotos,
                    pickDirectory = ::pickDirectory,
                    removeItem = ::removePhoto,
                    restoreItem = ::restorePhoto,
                    selectItem = ::selectPhoto,
                    onFlip = ::toggleSortingMode,
                )
                LaunchedEffect(Unit) { }
                // Handles the oldest pending event of the configuration state
                LaunchedEffect(state.value.events) {
                    val activity = this@PhotosWidgetConfigActivity
                    // The effect is keyed on the events list, so it restarts each time that list
                    // changes, and only the head is handled per run. A later event therefore waits
                    // until the earlier one has been reported through onEventHandled. Dialog
                    // events report on dismiss, which holds the next event back while a dialog is
                    // open.
                    when (val event = state.value.events.firstOrNull()) {
                        null -> Unit
                        is PhotosConfigState.Event.ImportError -> MaterialAlertDialogBuilder(activity)
                            .setMessage(R.string.photo_widget_configure_import_error)
                            .setPositiveButton(R.string.photo_widget_action_continue) { dialog, _ -> dialog.dismiss() }
                            .setOnDismissListener { mainViewModel.onEventHandled(event) }
                            .show()
                        is PhotosConfigState.Event.TooManyPhotos -> MaterialAlertDialogBuilder(activity)
                            .setMessage(R.string.photo_widget_configure_too_many_photos_error)
                            .setPositiveButton(R.string.photo_widget_action_got_it) { dialog, _ -> dialog.dismiss() }
                            .setOnDismissListener { mainViewModel.onEventHandled(event) }
                            .show()
                        is PhotosConfigState.Event.Crop -> {
                            // The aspect ratio is forced only when the event enables it; otherwise
                            // UCrop lets the user crop freely. The output is capped at 1024 by
                            // 1024 and written as PNG.
                            val aspectRatio = event.aspectRatio
                            val crop = UCrop.of(event.source, event.destination)
                            if (aspectRatio.enabled) {
                                crop.withAspectRatio(aspectRatio.x, aspectRatio.y)
                            }
                            val sizedCrop = crop.withMaxResultSize(1024, 1024)
                            val options = UCrop.Options()
                            options.setCompressionFormat(Bitmap.CompressFormat.PNG)
                            options.setActiveControlsWidgetColor(activity.getColor(R.color.color_primary))
                            cropLauncher.launch(sizedCrop.withOptions(options).getIntent(activity))
                            // This is reported right after launching, not when the crop returns;
                            // the cropped result arrives later through cropLauncher.
                            mainViewModel.onEventHandled(event)
                        }
                        is PhotosConfigState.Event.ActivityTask -> {
                            activity.lifecycleScope.launch { RequestPinCoroutine(activity).run() }
                            mainViewModel.onEventHandled(event)
                        }
                        is PhotosConfigState.Event.WidgetAdded -> {
                            // The event is marked handled first, before the activity finishes
                            // further down this branch.
                            mainViewModel.onEventHandled(event)
                            val appWidgetId = event.appWidgetId
                            val viewModel = mainViewModel
                            viewModel.viewModelScope.launch { viewModel.saveWidget() }
                            GlobalScope.launch { WidgetAddCoroutine(activity).run() }
                            // Restart the background service so the new widget gets refreshed
                            val applicationContext = activity.applicationContext
                            Log.d("ServiceManager", "Enqueuing work to refresh service")
                            // With REPLACE, a pending request under the same unique name is
                            // cancelled and this one takes its place, so repeated widget additions
                            // leave one pending start request.
                            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                                "ServiceStartWorkerOnce",
                                ExistingWorkPolicy.REPLACE,
                                OneTimeWorkRequestBuilder<ServiceManager.ServiceStartWorker>().build(),
                            )
                            // The host expects the configured widget id back in the result intent
                            // together with RESULT_OK.
                            val resultIntent = Intent()
                            resultIntent.setAppWidgetId(appWidgetId)
                            activity.setResult(Activity.RESULT_OK, resultIntent)
                            activity.finish()
                        }
                        is PhotosConfigState.Event.MissingPhotos -> MaterialAlertDialogBuilder(activity)
                            .setMessage(R.string.photo_widget_configure_missing_photos_error)
                            .setPositiveButton(R.string.photo_widget_action_got_it) { dialog, _ -> dialog.dismiss() }
                            .setOnDismissListener { mainViewModel.onEventHandled(event) }
                            .show()
                        is PhotosConfigState.Event.Close -> {
                            activity.finish()
                            mainViewModel.onEventHandled(event)
                        }
                    }
                }
            }
        }

        // The id is 0 both when the extras bundle is missing and when the extra is absent. In
        // either case the activity closes, since there is no widget to configure.
        val appWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: 0
        if (appWidgetId == 0) {
            finish()
        }
    }

    // Stores the cropped file on the photo that was being cropped and moves on to the next one in the queue
    private fun updateCroppedPhoto(path: String) {
        val viewModel = mainViewModel
        val state = viewModel.state
        // The photo being cropped is the first one flagged cropping. If no photo is flagged, the
        // crop result is ignored.
        val croppedPhoto = state.value.config.photos.firstOrNull { it.cropping } ?: return
        val id = croppedPhoto.id
        // Only the matching photo gets the new path and a fresh updatedAt. The selected copy also
        // gets the path so the preview shows the crop, and the photo leaves the crop queue.
        state.update { current ->
            val selected = current.selectedPhoto
            current.copy(
                config = current.config.copy(
                    photos = current.config.photos.map { photo ->
                        if (photo.id == id) photo.copy(path = path, updatedAt = System.currentTimeMillis()) else photo
                    },
                ),
                selectedPhoto = if (selected != null && selected.id == id) selected.copy(path = path) else selected,
                cropQueue = current.cropQueue.filter { it.id != id },
            )
        }
        // Example: with the queue [A, B] and A just cropped, the queue becomes [B] and B is
        // cropped next. Once the queue is empty the chain stops.
        val queue = state.value.cropQueue
        if (queue.isNotEmpty()) {
            val next = queue.first()
            viewModel.viewModelScope.launch { viewModel.cropPhoto(next) }
        }
    }

    private fun addWidget() {
        // The view model call runs through launchAction on the base view model rather than through
        // a bare launch.
        baseViewModel.launchAction { mainViewModel.addWidget() }
    }

    private fun pickPhotos() {
        // The MIME filter limits the picker to images.
        photoPickerLauncher.launch("image/*")
    }

    private fun pickDirectory() {
        // Passing null means no starting folder is suggested to the tree picker.
        dirPickerLauncher.launch(null)
    }

    private fun selectUri(uri: Uri) {
        val viewModel = mainViewModel
        viewModel.viewModelScope.launch { viewModel.selectUri(uri) }
    }

    // Moves the photo from the widget's photos to the removed ones
    private fun removePhoto(photo: Photo) {
        val id = photo.id
        mainViewModel.state.update { current ->
            val config = current.config
            // The photo must be present in config.photos, because first throws
            // NoSuchElementException otherwise.
            val removed = config.photos.first { it.id == id }
            val remaining = config.photos.filter { it.id != id }
            val selected = current.selectedPhoto
            // If the removed photo was selected, the selection moves to the first remaining photo,
            // or to null when none remain. Example: with photos [A, B, C] and B selected, removing
            // B leaves [A, C] and selects A.
            current.copy(
                config = config.copy(photos = remaining, removedPhotos = config.removedPhotos + removed),
                selectedPhoto = if (selected?.id == id) remaining.firstOrNull() else selected,
                removedPhotoIds = withAdded(current.removedPhotoIds, id),
            )
        }
    }

    // Puts a removed photo back into the widget's photos
    private fun restorePhoto(photo: Photo) {
        val id = photo.id
        mainViewModel.state.update { current ->
            val config = current.config
            // The restored photo is appended at the end rather than at its former position, and
            // selectedPhoto is left unchanged.
            current.copy(
                config = config.copy(
                    photos = config.photos + photo,
                    removedPhotos = current.config.removedPhotos.filter { it.id != id },
                ),
                removedPhotoIds = withRemoved(current.removedPhotoIds, id),
            )
        }
    }

    private fun selectPhoto(photo: Photo) {
        mainViewModel.state.update { it.copy(selectedPhoto = photo) }
    }

    private fun toggleSortingMode() {
        mainViewModel.state.update {
            // Each call flips the flag, so two calls restore the original mode.
            it.copy(config = it.config.copy(sortingMode = !it.config.sortingMode))
        }
    }

    private fun updateTitle(name: String) {
        mainViewModel.state.update {
            it.copy(config = it.config.copy(label = name))
        }
    }

    fun updateScale(value: Float) {
        mainViewModel.state.update {
            it.copy(config = it.config.copy(scale = value))
        }
    }
}
