package app.photos.model

/**
 * Where a photo widget takes its photos from: the photos of a picked folder, or photos picked one
 * by one and copied into the app.
 */
enum class PhotoFolder {
    DIRECTORY,
    PHOTOS,
}
