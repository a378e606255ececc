/*
 * Shows a photo decoded from an arbitrary source, scaled down to the width the layout offers and
 * passed through a caller-supplied transformer before it is drawn. The `keys` restart both the
 * decode and the 300 ms loading-indicator timer, and they rebuild the derived transformed image.
 * Changing `any` without changing `keys` therefore reloads nothing. State moves from loading,
 * which only appears after the delay, to either an error placeholder or the transformed image with
 * the caller's overlay drawn on top.
 */
package pickers.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import app.ui.main.DrawableResources
import kotlinx.coroutines.delay

@Composable
fun AsyncPhotoViewer(
    any: Any?,
    vararg keys: Any,
    contentScale: ContentScale,
    modifier: Modifier,
    transformer: (Bitmap) -> Bitmap?,
    overlay: @Composable BoxWithConstraintsScope.() -> Unit
) {
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        val isInspection = LocalInspectionMode.current
        val context = LocalContext.current

        // Not keyed, so a previously decoded bitmap stays in place across key changes until the
        // new decode overwrites it. In preview tools it starts as the sample drawable, because no
        // decode runs there.
        val bitmap = remember {
            mutableStateOf(if(isInspection)
                BitmapFactory.decodeResource(
                    context.resources,
                    DrawableResources.nothing_photo_sample
                ) else null
            )
        }

        // Recomputes whenever `bitmap.value` changes. The `transformer` lambda is captured here,
        // so a new lambda only takes effect after `keys` change.
        val transformedBitmap by remember(*keys) {
            derivedStateOf {
                bitmap.value?.let { nonNullBitmap ->
                    transformer(nonNullBitmap)?.asImageBitmap()
                }
            }
        }

        val isLoading = remember { mutableStateOf(false) }
        val isError = remember { mutableStateOf(false) }

        // `lazy` defers building the factory until the first decode. `remember` keeps that single
        // instance for this composition.
        val photosRepository by remember {
            lazy { PhotosFactory(context, ProcessorType.Picker) }
        }
        val density = LocalDensity.current
        // Decoded width follows the available width, capped at 720 px
        val imageDimension = remember(maxWidth) { with(density) { maxWidth.toPx().toInt() }.coerceAtMost(720) }
        // A null source is reported as an error right away, and loading is cleared.
        LaunchedEffect(*keys) {
            any ?: run {
                isLoading.value = false
                isError.value = true
                return@LaunchedEffect
            }
            bitmap.value = photosRepository.decodeBitmap(any, width = imageDimension)
            isLoading.value = false
            isError.value = false
        }

        // Show the loading indicator only if decoding takes longer than 300 ms
        LaunchedEffect(*keys) {
            delay(300)
            // Only turns the indicator on if, after 300 ms, a non-null source still has no bitmap
            // and no error. A quick decode never flashes it. If `keys` change sooner, this check
            // is cancelled.
            isLoading.value = any != null && bitmap.value == null && !isError.value
        }

        when {
            // Loading is checked before error, so it wins if both flags are set.
            isLoading.value -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator(modifier = Modifier.fillMaxSize(0.8f))
            }
            isError.value -> Box(
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.errorContainer, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(DrawableResources.nothing_photo_sample),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(0.8f),
                    contentScale = contentScale
                )
            }
            else -> {
                // If the transformer returns null, or nothing is decoded yet, neither the image
                // nor the overlay is drawn.
                if(transformedBitmap != null)
                {
                    Image(
                        bitmap = transformedBitmap!!,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = contentScale
                    )
                    overlay()
                }
            }
        }
    }
}
