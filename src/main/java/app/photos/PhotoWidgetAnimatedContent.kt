package app.photos

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import os.ConfigUiState
import os.PhotoWidgetOptions

// Content shown inside the preview's AnimatedVisibility
fun previewContent(
    options: PhotoWidgetOptions,
    onAction: (ConfigUiState.ConfigEventAction) -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    PhotoWidgetPreview(
        options.previewPhotos,
        onAction,
        options.aspectRatio,
        options.shape,
        options.cornerRadius,
        null,
    )
}
