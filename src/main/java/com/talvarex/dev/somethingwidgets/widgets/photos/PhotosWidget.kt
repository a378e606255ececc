/*
 * Shows one photo from a per-widget photo configuration as a home-screen Glance widget; tapping it
 * runs the OpenGalleryAppAction callback. Rendering reads the widget's Preferences state and
 * starts a coroutine keyed on the stored timestamp. That coroutine loads the chosen photo at a
 * size bounded by the screen's pixel count, crops it, and stores it in compose state, which
 * triggers a redraw. The companion's updateAllWidgets writes fresh configuration and a new
 * timestamp into each widget's state and then calls update, so the reload runs again.
 */
package com.talvarex.dev.somethingwidgets.widgets.photos

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenGalleryAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widgets.base.PreferenceKeys
import app.util.ConfigurationLoader
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import logcat.LogcatLogger
import app.photos.model.AspectRatio
import app.glance.ThemeMode2 as ThemeMode
import kotlin.math.roundToInt
import kotlin.math.sqrt
import app.widget.getGlanceIds
import app.widget.resetWidgetState
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import logcat.logcat
import app.util.ColorFilterFactory
import app.widget.cropToAspectRatio
import app.widget.cropToShape

class PhotosWidget : GlanceAppWidget() {

    /**
     * State is a Preferences store per widget, which is what currentState<Preferences>() reads
     * during composition.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val preferences = currentState<Preferences>()
            // The timestamp key must already be in state (resetWidgetState writes it); if it is
            // absent, the !! throws and nothing renders.
            val timestamp = preferences[PreferenceKeys.timestamp]!!

            // Falls back to "Auto" when no theme is stored; a stored name that matches no constant
            // makes valueOf throw.
            val theme = ThemeMode.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)

            val widgetConfig = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, preferences, PreferenceKeys.widgetConfig)
            )

            // The state holders survive recompositions. Both start null, so the first frame draws
            // an empty clickable box until the effect finishes. rawBitmap holds the uncropped
            // load, and displayBitmap holds what is drawn.
            var rawBitmap by remember { mutableStateOf<Bitmap?>(null) }
            var displayBitmap by remember { mutableStateOf<Bitmap?>(null) }

            // Because the key is the timestamp, a new timestamp cancels any running load and
            // starts a fresh one; recompositions with the same timestamp do not reload.
            LaunchedEffect(key1 = timestamp) {
                val photoEntryPoint =
                    EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
                val sourceLoader = photoEntryPoint.createPhotoWidgetHelper()
                val glanceAppWidgetManager = GlanceAppWidgetManager(context)
                val widgetId = glanceAppWidgetManager.getAppWidgetId(id)
                val imageLoader = photoEntryPoint.imageRepository()
                // first() takes a single snapshot of the configuration, so later changes are
                // picked up only when the effect restarts.
                val photoConfig = sourceLoader.observeConfig(widgetId).first()

                val displayMetrics = context.resources.displayMetrics
                val width = displayMetrics.widthPixels
                val height = displayMetrics.heightPixels
                val density = displayMetrics.density

                // Memory budget in bytes (4 bytes per pixel) and the largest square side that fits in it
                val bitmapSize = width * height
                // Example with a 1080x2400 screen at density 2.75: 2,592,000 px, times 4 =
                // 10,368,000, times 1.5 / 2 = 7,776,000. Then 7,776,000 / 4 = 1,944,000 (integer
                // division), / 2.75 ≈ 706,909, sqrt ≈ 840.8, rounded to 841.
                val maxMemoryAllowed = (bitmapSize * 4 * 1.5 / 2).roundToInt()
                val maxDirtyDimension = sqrt(maxMemoryAllowed / 4 / density)
                val maxDimension = maxDirtyDimension.roundToInt()

                // Falls back to the first item when the selected index is out of range
                val photo = photoConfig.navigationItems.getOrNull(photoConfig.selectedIndex)
                    ?: photoConfig.navigationItems.firstOrNull()
                    ?: return@LaunchedEffect

                val link = photo.imageUrl
                // filePath is the size handed to loadImage. SQUARE is capped at 720, so 841
                // becomes 720; other ratios keep 841.
                val filePath =
                    if (photoConfig.aspectRatio == AspectRatio.SQUARE) maxDimension.coerceAtMost(720) else maxDimension

                logcat { "Creating widget bitmap (maxMemoryAllowed=$maxMemoryAllowed,maxDimension=$filePath)" }
                // A non-empty imageUrl wins; otherwise imageSource is passed as is, which may be
                // null.
                val source: Any? = if (!link.isNullOrEmpty()) link else photo.imageSource
                // A thrown exception (other than cancellation) and a null result both become null. displayBitmap then ends
                // up null and the box stays empty.
                val bitmap = try {
                    // requireNotNull turns a null result into an IllegalArgumentException, so the
                    // catch below handles it.
                    requireNotNull(imageLoader.loadImage(source, filePath))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that a timestamp change can still stop this
                    // coroutine instead of the cancellation being logged as a failure.
                    throw e
                } catch (e: Exception) {
                    logcat { "Loading the photo failed: ${e.stackTraceToString()}" }
                    null
                }

                // rawBitmap is set before the transform reads it back, so a failed load leaves the
                // transform returning null.
                rawBitmap = bitmap

                logcat { "Transforming the bitmap" }
                val aspectRatio = photoConfig.aspectRatio
                val cornerRadius = photoConfig.cornerRadius
                val opacity = photoConfig.opacity
                // Square photos are cut to the configured shape. Every other ratio is cropped to
                // that ratio with rounded corners.
                val transformedBitmap = if (aspectRatio == AspectRatio.SQUARE) {
                    rawBitmap?.cropToShape(
                        photoConfig.shape, opacity
                    )
                } else rawBitmap?.cropToAspectRatio(
                    aspectRatio, cornerRadius, opacity
                )
                // Writing this state triggers recomposition, and the Box below then draws the
                // images.
                displayBitmap = transformedBitmap
            }

            Box(
                modifier = GlanceModifier.clickable(actionRunCallback<OpenGalleryAppAction>()).wrapContentSize(),
                contentAlignment = Alignment.Center
            ) {
                // The local copy lets the null check smart-cast, which a delegated var does not
                // allow.
                val bitmap = displayBitmap
                if (bitmap != null) {
                    // The Box stacks children in order. This full-size copy is tinted by the
                    // configuration and theme, and the unfiltered copy inset by 6dp is drawn over
                    // it, so the tint shows mainly around the edges.
                    Image(
                        ImageProvider(bitmap),
                        contentDescription = null,
                        modifier = GlanceModifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilterFactory.create(widgetConfig, theme, context)
                    )
                    Image(
                        ImageProvider(bitmap),
                        contentDescription = null,
                        modifier = GlanceModifier.padding(6.dp).fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }

    companion object {

        /**
         * True when at least one PhotosWidget instance exists on the home screen.
         */
        suspend fun hasAnyWidget(context: Context) =
            context.getGlanceIds(PhotosWidget::class.java).isNotEmpty()

        suspend fun updateAllWidgets(context: Context) {
            // The configuration store is resolved once and reused for every widget in the loop.
            val configStore = EntryPointAccessors
                .fromApplication(context.applicationContext, AppEntryPoint::class.java)
                .widgetConfigurationStore()

            context.getGlanceIds(PhotosWidget::class.java).forEach { id ->
                // Skips a widget that has no app widget id and goes on with the rest
                val widgetId = id.toId(context, PhotosWidget::class.java) ?: return@forEach
                // A widget with no saved configuration gets a default one built for its id.
                val widgetConfig = configStore.loadConfiguration(widgetId)
                    ?: WidgetConfiguration.createDefault(widgetId)
                // Writes the configuration, its theme and a timestamp into this widget's state
                // before update, so the next render reads the fresh values.
                resetWidgetState(context, id, widgetConfig)
                // update re-runs provideGlance for this id, so the changed timestamp restarts the
                // load.
                PhotosWidget().update(context, id)
            }
        }
    }

}
