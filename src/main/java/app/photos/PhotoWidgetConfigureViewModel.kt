/*
 * Holds the configure screen's state for one widget id as a flow of photos, the selected photo, a
 * crop queue and pending events. When created, it seeds the photos by copying another widget's
 * setup (duplicate first, then restore) or, if neither yields options, by collecting the widget's
 * stored config. The import methods write the source and photos to storage, then rebuild the photo
 * list. Picked photos can queue crops, which the screen carries out after receiving Crop events.
 * Events build up in state until the screen reports each one through onEventHandled.
 */
package app.photos

import android.appwidget.AppWidgetManager
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import photomodel.PhotosConfigState as ConfigUiState
import photomodel.PhotosConfigState.Event as ConfigEventAction
import usecases.WidgetCopier
import usecases.WidgetSaver
import app.widget.source.WidgetSourceLoader
import app.widget.SavedStateProperty
import app.widget.savedStateProperty
import app.photos.model.AspectRatio as PhotoWidgetAspectRatio
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logcat.logcat
import photowidget.storage.PhotoWidgetStorage
import javax.inject.Inject
import app.photos.model.NavigationItem
import app.photos.model.PhotoFolder
import app.widget.source.PhotoConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import photomodel.Photo

@HiltViewModel
internal class PhotoWidgetConfigureViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val storage: PhotoWidgetStorage,
    sourceLoader: WidgetSourceLoader,
    copier: WidgetCopier,
    val saver: WidgetSaver
) : ViewModel() {
    /**
     * Backed by the SavedStateHandle under the key appWidgetId; it defaults to
     * INVALID_APPWIDGET_ID, which addWidget answers with ActivityTask.
     */
    var appWidgetId by SavedStateProperty(savedStateHandle, "appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
        private set

    /**
     * When set, init copies that widget's setup into this one before any restore is tried.
     */
    private var duplicateFromId by savedStateHandle.savedStateProperty<Int?>()

    private var restoreFromId by savedStateHandle.savedStateProperty<Int?>()

    private var aspectRatio by savedStateHandle.savedStateProperty<PhotoWidgetAspectRatio?>()

    /**
     * The screen observes uiState, a read-only view of this flow.
     */
    val state = MutableStateFlow(ConfigUiState())
    val uiState = state.asStateFlow()

    init {
        logcat { "Configuring widget (appWidgetId=$appWidgetId)" }

        viewModelScope.launch {
            // A failed duplication falls back to restoring
            val options = duplicateFromId?.let { id ->
                logcat { "Duplicating widget (duplicateFromId=$id)" }
                copier.copy(id, appWidgetId)
            } ?: restoreFromId?.let { id ->
                logcat { "Restoring widget (restoreFromId=$id)" }
                copier.copy(id, appWidgetId)
            }
            if (options != null) {
                this@PhotoWidgetConfigureViewModel.updateOptions(options)
            } else {
                // With nothing copied, photos follow the widget's stored config; the nested launch
                // keeps collecting for the life of the view model, and each emission replaces the
                // photo list and selection.
                val source = sourceLoader.observeConfig(appWidgetId)
                viewModelScope.launch {
                    source.collect {
                        this@PhotoWidgetConfigureViewModel.updateOptions(it)
                    }
                }
            }
        }
    }

    /**
     * The screen calls this after acting on an event, so the event is dropped from the pending
     * list and not handled twice.
     */
    internal fun onEventHandled(message: ConfigEventAction) {
        state.update {
            it.copy(
                events = it.events - message
            )
        }
    }

    /**
     * Uses imageUrl and falls back to imageSource's string; the path is null when both are null,
     * and cropPhoto skips such photos.
     */
    private fun toPhoto(item: NavigationItem) = Photo(item.id, item.imageUrl ?: item.imageSource?.toString())

    private fun updateOptions(config: PhotoConfig) {
        val photos = config.navigationItems.map(::toPhoto)
        state.update {
            // Keeps the stored index when it is in range, else the first photo, or null for no
            // photos; e.g. three photos with selectedIndex 5 select photos[0].
            it.copy(config = it.config.copy(photos = photos), selectedPhoto = photos.getOrNull(config.selectedIndex) ?: photos.firstOrNull())
        }
    }

    /**
     * Copies the picked photos into the widget; up to five new photos are then cropped one by one.
     * Picking photos after a folder replaces the folder's photos.
     */
    suspend fun importPhotos(uris: List<Uri>) {
        // Read before saveSource overwrites it; it decides whether the existing photos are
        // replaced or kept.
        val fromFolder = storage.getSource(appWidgetId) == PhotoFolder.DIRECTORY
        storage.saveSource(appWidgetId, PhotoFolder.PHOTOS)
        // Storage IO runs off the main thread; addPhotos can return fewer photos than uris, which
        // adds ImportError below.
        val added = withContext(Dispatchers.IO) { storage.addPhotos(appWidgetId, uris) }.map(::toPhoto)
        // The selection moves to the first added photo when coming from a folder or when none was
        // selected. All added photos are queued for cropping only if there are at most five; e.g.
        // six picks queue nothing.
        state.update {
            it.copy(
                config = it.config.copy(photos = (if (fromFolder) emptyList() else it.config.photos) + added),
                selectedPhoto = it.selectedPhoto.takeUnless { fromFolder } ?: added.firstOrNull(),
                cropQueue = if (added.size <= 5) added else emptyList(),
                events = if (added.size < uris.size) it.events + ConfigUiState.Event.ImportError else it.events,
            )
        }
        // Only the head of the queue is started here.
        state.value.cropQueue.firstOrNull()?.let { cropPhoto(it) }
    }

    /** Shows the photos of the picked folder, beside the widget's other folders. */
    suspend fun importDirectory(uri: Uri) {
        // An inaccessible folder stops here with ImportError, leaving the stored source and dirs
        // unchanged.
        if (!storage.dirChecker.canAccess(uri)) {
            state.update { it.copy(events = it.events + ConfigUiState.Event.ImportError) }
            return
        }
        storage.saveSource(appWidgetId, PhotoFolder.DIRECTORY)
        // Appends to the widget's stored dirs, so earlier folders stay.
        storage.saveDirs(appWidgetId, storage.getDirs(appWidgetId) + uri)
        // Reloads every photo of the widget, not only the new folder's.
        val photos = withContext(Dispatchers.IO) { storage.loadPhotos(appWidgetId) }.map(::toPhoto)
        state.update {
            // Selection resets to the first photo, and any pending crops are dropped.
            it.copy(config = it.config.copy(photos = photos), selectedPhoto = photos.firstOrNull(), cropQueue = emptyList())
        }
    }

    /** Marks [photo] as the one being cropped and asks the screen to crop its file in place. */
    fun cropPhoto(photo: Photo) {
        // A photo without a path returns with no state change.
        val file = Uri.fromFile(File(photo.path ?: return))
        val aspectRatio = storage.getAspectRatio(appWidgetId)
        // Flags only this photo as cropping and clears the flag on all others.
        state.update { current ->
            current.copy(
                config = current.config.copy(photos = current.config.photos.map { it.copy(cropping = it.id == photo.id) }),
                events = current.events + ConfigUiState.Event.Crop(file, file, aspectRatio),
            )
        }
    }

    /** The widget shows the photo that [uri] names first. */
    fun selectUri(uri: Uri) {
        val photos = state.value.config.photos
        // Matches either the full uri string or only its path, so a photo stored either way is
        // found; the first match wins.
        val index = photos.indexOfFirst { it.path == uri.toString() || it.path == uri.path }
        // An unknown uri changes neither storage nor state.
        if (index >= 0) {
            storage.saveIndex(appWidgetId, index)
            state.update { it.copy(selectedPhoto = photos[index]) }
        }
    }

    /** A widget needs photos; with no widget id the screen asks the launcher to pin one. */
    fun addWidget() {
        // Missing photos are checked first, so an empty widget reports MissingPhotos even without
        // a valid id.
        val event = when {
            state.value.config.photos.isEmpty() -> ConfigUiState.Event.MissingPhotos
            appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID -> ConfigUiState.Event.ActivityTask
            else -> ConfigUiState.Event.WidgetAdded(appWidgetId)
        }
        state.update { it.copy(events = it.events + event) }
    }

    /** Finishes saving even when the screen closes meanwhile. */
    suspend fun saveWidget() = withContext(NonCancellable) {
        // Saves the config as it stands when this line runs; later state edits are not included.
        saver.save(appWidgetId, state.value.config)
    }
}
