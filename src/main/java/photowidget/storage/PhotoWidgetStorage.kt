/*
 * A single front for a photo widget's data. Settings calls pass straight to the selection store.
 * The photo methods tie together the copied files, their thumbnails, the order table and the
 * pending-deletion table. Removal takes two steps: removePhotos marks the ids as pending and drops
 * them from the order, and deletePendingPhotos later deletes their files and clears the pending
 * rows.
 */
package photowidget.storage

import android.net.Uri
import app.photos.model.AspectRatio
import app.photos.model.ConfigMode
import app.photos.model.NavigationItem
import app.photos.model.PhotoFolder
import com.talvarex.dev.somethingwidgets.widgets.photos.data.PendingDeletionWidgetPhotoDto
import com.talvarex.dev.somethingwidgets.widgets.photos.data.PhotoWidgetOrderDto
import storage.PendingDeletionDao
import storage.PhotoWidgetOrderDao

/**
 * Everything a photo widget keeps: its settings ([selectionStore]), its picked photos (files in
 * [fileStorage], their order in photos.db), thumbnails, and the photos removed but not yet deleted.
 */
class PhotoWidgetStorage(
    private val selectionStore: PhotoWidgetMediaStore,
    private val thumbnailStorage: PhotoWidgetThumbnailStorage,
    private val fileStorage: PhotoWidgetExternalFileStorage,
    private val orderDao: PhotoWidgetOrderDao,
    private val pendingDeletionDao: PendingDeletionDao,
) {
    /**
     * Reads the selection store's PhotoSourceManager on each access.
     */
    val dirChecker get() = selectionStore.sourceManager

    /**
     * This and the settings accessors below, through saveIndex, delegate one-to-one to
     * selectionStore and keep its defaults and encodings.
     */
    fun getMode(appWidgetId: Int): ConfigMode = selectionStore.getMode(appWidgetId)

    fun saveMode(appWidgetId: Int, mode: ConfigMode) = selectionStore.saveMode(appWidgetId, mode)

    fun getSource(appWidgetId: Int): PhotoFolder = selectionStore.getSource(appWidgetId)

    fun saveSource(appWidgetId: Int, source: PhotoFolder) = selectionStore.saveSource(appWidgetId, source)

    fun getDirs(appWidgetId: Int): Set<Uri> = selectionStore.getDirs(appWidgetId)

    fun saveDirs(appWidgetId: Int, dirs: Set<Uri>) = selectionStore.saveDirs(appWidgetId, dirs)

    fun getAspectRatio(appWidgetId: Int): AspectRatio = selectionStore.getAspectRatio(appWidgetId)

    fun saveAspectRatio(appWidgetId: Int, aspectRatio: AspectRatio) =
        selectionStore.saveAspectRatio(appWidgetId, aspectRatio)

    fun getShape(appWidgetId: Int): String = selectionStore.getShape(appWidgetId)

    fun saveShape(appWidgetId: Int, shape: String) = selectionStore.saveShape(appWidgetId, shape)

    fun getIndex(appWidgetId: Int): Int = selectionStore.getIndex(appWidgetId)

    fun saveIndex(appWidgetId: Int, index: Int) = selectionStore.saveIndex(appWidgetId, index)

    /**
     * Copies the picked photos into the widget's files and appends them to its order; the photos
     * that could be read.
     */
    suspend fun addPhotos(appWidgetId: Int, uris: List<Uri>): List<NavigationItem> {
        // Unreadable uris are dropped, so three uris with one unreadable yield two ids.
        val added = uris.mapNotNull { uri -> fileStorage.copyPhoto(appWidgetId, uri) }
        // When a thumbnail cannot be decoded, save returns null, which is ignored; the photo is
        // still added.
        added.forEach { photoId -> thumbnailStorage.save(appWidgetId, photoId, fileStorage.file(appWidgetId, photoId)) }
        // New ids go after the existing order: an order of [a, b] plus the added [c] is rewritten
        // as [a, b, c].
        saveOrder(appWidgetId, orderDao.getWidgetOrder(appWidgetId).map { it.photoId } + added)
        // Returns only the photos added in this call, not the whole list.
        return added.map { photoItem(appWidgetId, it) }
    }

    /**
     * The widget's photos in order: its folders' photos for a folder source, else its picked
     * photos.
     */
    suspend fun loadPhotos(appWidgetId: Int): List<NavigationItem> = when (getSource(appWidgetId)) {
        // Folder photos are not copied. Their id is the uri text, and they never enter the order
        // table.
        PhotoFolder.DIRECTORY -> selectionStore.loadDirPhotos(appWidgetId).map { uri ->
            NavigationItem(id = uri.toString(), imageSource = uri)
        }
        // Picked photos are mapped to their files in the sequence getWidgetOrder returns.
        PhotoFolder.PHOTOS -> orderDao.getWidgetOrder(appWidgetId).map { photoItem(appWidgetId, it.photoId) }
    }

    suspend fun saveOrder(appWidgetId: Int, photoIds: List<String>) {
        // Each id's list position becomes its index, so [x, y] becomes x at 0 and y at 1. Callers
        // must pass every id they want to keep.
        orderDao.replaceWidgetOrder(
            appWidgetId,
            photoIds.mapIndexed { index, photoId -> PhotoWidgetOrderDto(appWidgetId, index, photoId) },
        )
    }

    /**
     * Takes the photos out of the widget's order; their files stay until [deletePendingPhotos].
     */
    suspend fun removePhotos(appWidgetId: Int, photoIds: Collection<String>) {
        // Every id removed in this call shares one timestamp.
        val now = System.currentTimeMillis()
        pendingDeletionDao.insert(photoIds.map { PendingDeletionWidgetPhotoDto(appWidgetId, it, now) })
        // Subtracting a set removes every occurrence of a removed id, keeps the rest in order, and
        // saveOrder renumbers them from 0.
        saveOrder(appWidgetId, orderDao.getWidgetOrder(appWidgetId).map { it.photoId } - photoIds.toSet())
    }

    suspend fun deletePendingPhotos(appWidgetId: Int) {
        // Files are deleted before the pending rows, so if the call fails between the two steps,
        // the rows remain and a later call deletes them again.
        pendingDeletionDao.getPendingDeletionPhotos(appWidgetId).forEach { fileStorage.delete(appWidgetId, it.photoId) }
        pendingDeletionDao.deleteByWidgetId(appWidgetId)
    }

    /**
     * A picked photo is shown through the path of its copied file.
     */
    private fun photoItem(appWidgetId: Int, photoId: String) =
        NavigationItem(id = photoId, imageUrl = fileStorage.file(appWidgetId, photoId).path)
}
