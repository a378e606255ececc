package app.photos

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract

/**
 * The folders (document trees picked with OpenDocumentTree) that photo widgets read: keeps the
 * read grant across restarts and lists the images a folder holds.
 */
class PhotoSourceManager(private val context: Context) {

    /**
     * Keeps read access to [treeUri]; false when the grant can't be kept.
     */
    fun canAccess(treeUri: Uri): Boolean = try {
        context.contentResolver.takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        true
    } catch (e: SecurityException) {
        false
    }

    /**
     * The images directly in the folder [treeUri], ordered by name.
     */
    fun listPhotos(treeUri: Uri): List<Uri> {
        val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
            treeUri, DocumentsContract.getTreeDocumentId(treeUri)
        )
        val projection = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
        )
        val photos = mutableListOf<Pair<String, Uri>>()
        context.contentResolver.query(childrenUri, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val mimeType = cursor.getString(1) ?: continue
                if (!mimeType.startsWith("image/")) continue
                val documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0))
                photos += (cursor.getString(2) ?: "") to documentUri
            }
        }
        return photos.sortedBy { it.first }.map { it.second }
    }
}
