package app.photos.model

import android.net.Uri

/**
 * One photo of a photo widget: a copy in the app's files ([imageUrl], a path) or a photo of a
 * picked folder ([imageSource]).
 */
data class NavigationItem(
    val id: String,
    val imageUrl: String? = null,
    val imageSource: Uri? = null,
)
