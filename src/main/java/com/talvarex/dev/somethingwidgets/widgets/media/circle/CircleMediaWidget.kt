/*
 * Draws a round media-control home-screen widget with Glance. It shows a two-layer tinted circle,
 * the current cover art cropped to a circle in the middle, and volume and previous/play-pause/next
 * buttons arranged around it. provideGlance maps the Glance id to an app widget id and loads that
 * widget's stored configuration, or a default one. It reads theme, colour, cover file name and the
 * playing flag from the widget's Preferences state, and prefers the live controller exposed by
 * MediaTrackingService for playback state. Taps are sent to LaunchAppAction, AdjustVolumeAction
 * and MediaControlCallback as action parameters, and a settings prompt replaces the buttons while
 * notification listener access is missing. The companion's updateAll writes each placed widget's
 * configuration into its state and then asks Glance to redraw it.
 */
package com.talvarex.dev.somethingwidgets.widgets.media.circle

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.media.AudioManager
import android.media.session.PlaybackState
import android.provider.Settings
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.LaunchAppAction
import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.media.small.MediaControlCallback
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import logcat.LogPriority
import logcat.logcat
import app.widget.util.ResourceUtils
import app.widgets.base.PreferenceKeys
import app.glance.common.GlanceTextV2
import app.glance.ThemeMode2
import java.io.File
import kotlin.math.roundToInt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import calendar.preview.PreferenceReader
import app.widget.parseHexColor
import app.widget.isNotificationListenerEnabled

class CircleMediaWidget : GlanceAppWidget() {

    /**
     * Preferences-backed state, which is what both currentState<Preferences>() calls in
     * provideGlance read.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * With Exact mode, LocalSize.current reports the real size of each placed widget, so every
     * dimension computed in provideGlance scales with it.
     */
    override val sizeMode: SizeMode.Exact = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @Composable
    private fun CoverArt(modifier: GlanceModifier, cacheFilename: String?, size: Dp) {
        val context = LocalContext.current

        if (cacheFilename != null) {
            Box(
                modifier = modifier.size(size)
            ) {
                val file = File(context.cacheDir, cacheFilename)
                // BitmapFactory.decodeFile returns null when the file is missing or not a
                // decodable image, which leaves the Box empty.
                val bitmap = android.graphics.BitmapFactory.decodeFile(file.absolutePath)

                if (bitmap != null) {
                    // Center-crop to a square and mask it to a circle
                    val side = minOf(bitmap.height, bitmap.width)
                    // The crop keeps the middle of the longer side; a 400x300 bitmap gives side
                    // 300, top 0, left 50, so sourceRect is (50, 0, 350, 300).
                    val top = (bitmap.height - side) / 2
                    val left = (bitmap.width - side) / 2
                    val sourceRect = Rect(left, top, left + side, side + top)
                    // The target starts at the origin with the same size as the crop, so the
                    // square is copied 1:1 into img.
                    val targetRect = Rect(0, 0, sourceRect.width(), sourceRect.height())
                    val img = Bitmap.createBitmap(sourceRect.width(), sourceRect.height(), Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(img)
                    val paint = Paint()
                    paint.isAntiAlias = true
                    // Works out to 255, fully opaque.
                    paint.alpha = (100f * 255 / 100).toInt()
                    // Clears the new bitmap to transparent so everything outside the circle stays
                    // see-through.
                    canvas.drawARGB(0, 0, 0, 0)
                    // The circle is inscribed in the square: centred, with a radius of half the
                    // side (150 in the 300 example).
                    canvas.drawCircle(
                        sourceRect.width() / 2f,
                        sourceRect.height() / 2f,
                        sourceRect.width() / 2f,
                        paint
                    )
                    // SRC_IN keeps source pixels only where the destination is already opaque, so
                    // the next drawBitmap paints the cover only inside the circle drawn above.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    canvas.drawBitmap(bitmap, sourceRect, targetRect, paint)
                    // The cropped bitmap is rebuilt from the file on every composition, since
                    // nothing here caches it.
                    val provider = ImageProvider(img)

                    Image(
                        provider = provider,
                        contentDescription = "Cover art",
                        modifier = GlanceModifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    private fun MissingPermissionView(widgetSize: Dp, themeMode: ThemeMode2, primaryColor: Color) {
        val context = LocalContext.current
        val missingPermissionClickModifier = GlanceModifier
            .padding(16.dp)
            .fillMaxSize()
            .clickable {
                val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                // The context here is not an Activity, and starting an activity from such a
                // context needs FLAG_ACTIVITY_NEW_TASK.
                intent.flags += Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }

        // Provide UI when notification access is not granted
        Column(
            modifier = missingPermissionClickModifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                provider = ImageProvider(R.drawable.ic_notification_statussvg),
                contentDescription = null,
                modifier = GlanceModifier.size(widgetSize * 0.35f),
                colorFilter = ResourceUtils.createTintFilter(themeMode, context, ColorFilter)
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            GlanceTextV2(
                text = context.getString(R.string.please_grant_notification_access_permission),
                fontSize = 12f,
                width = widgetSize.value.roundToInt(),
                maxLines = 2,
                color = primaryColor,
                fontRes = R.font.doto_rounded_black,
                alignment = Layout.Alignment.ALIGN_CENTER
            )
        }
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val applicationData =
                EntryPointAccessors.fromApplication<AppEntryPoint>(context).widgetConfigurationStore()
            // Map the Glance id to the app widget id used by the configuration repository
            val widgetId = runBlocking {
                id.toId(context, CircleMediaWidget::class.java)
            }

            // An unmapped id ends this composition with no UI at all.
            widgetId ?: return@provideContent

            // Takes the first value emitted by the store for this widget, and falls back to a
            // default configuration when the flow is empty or emits null.
            val widgetConfiguration = runBlocking {
                applicationData
                        .get(widgetId)
                        .firstOrNull()
                    ?: WidgetConfiguration.createDefault(
                        widgetId
                    )
            }

            // Shadows the provideGlance parameter; the code below uses Glance's LocalContext.
            val context = LocalContext.current

            val widgetPreferences = currentState<Preferences>()
            // ThemeMode2.valueOf throws for any stored string that is not the exact name of an
            // entry.
            val widgetTheme =
                ThemeMode2.valueOf(
                    widgetPreferences.getPreference(PreferenceKeys.widgetTheme, "Auto"),
                )
            val primaryColor =
                widgetPreferences
                    .getPreference(PreferenceKeys.primaryColor, "#FFD71921")
                    .parseHexColor()

            val timestamp: Long = PreferenceReader.read(widgetPreferences, PreferenceKeys.timestamp)
            val mediaController = MediaTrackingService.controller

            val mediaPreferences = currentState<Preferences>()

            val cacheFileName = mediaPreferences[PreferenceKeys.coverPath]
            // Live playback state wins, and the stored flag is used only when there is no
            // controller or no playback state. The final == true turns a null result into false.
            // For example, a controller in STATE_PAUSED yields false even if the stored flag is
            // true.
            val isPlaying =
                (mediaController?.playbackState?.let { it.state == PlaybackState.STATE_PLAYING }
                    ?: mediaPreferences[PreferenceKeys.isPlaying]) == true
            // The package is chosen in order: the player package stored in state, then the app
            // package from the configuration, then the live controller's package.
            val appPackageName: String? =
                mediaPreferences.get(PreferenceKeys.playerPackage)
                    ?: widgetConfiguration!!.appPackageName
                    ?: mediaController?.packageName

            logcat("_DCI_", LogPriority.DEBUG) { "CircleMediaWidget -> isPlaying = $isPlaying" }

            val localSize = LocalSize.current
            // Everything scales from the shorter side. A 180x200dp widget gives coverSize 180,
            // control cells of 30, icons of 20 and a cover box of 81.
            val coverSize = minOf(localSize.height, localSize.width)
            val subDivStartAndEnd = coverSize / 6
            val playPauseNextPreviousSize = coverSize / 9
            val albumCoverSize = coverSize * 0.45f

            // LaunchAppAction always receives a package_name value, which is an empty string when
            // no package could be determined.
            val actionParams = actionParametersOf(
                ActionParameters.Key<String>("package_name") to (if (appPackageName != null) {
                    appPackageName
                } else {
                    ""
                })
            )

            // Main circular box with background and controls
            Box(
                modifier = GlanceModifier.size(coverSize).clickable(actionRunCallback<LaunchAppAction>(actionParams)),
                contentAlignment = Alignment.Center
            ) {
                // The same circle drawable is drawn twice. The outer copy uses the theme
                // background; the inner one is inset by 4dp and uses a colour that depends on the
                // configuration's dark-mode style, which leaves a 4dp ring at the edge.
                Image(
                    provider = ImageProvider(R.drawable.background_circle_widget),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(ColorProvider(widgetTheme.backgroundColor(context)))
                )

                Image(
                    provider = ImageProvider(R.drawable.background_circle_widget),
                    contentDescription = null,
                    modifier = GlanceModifier.padding(4.dp).fillMaxSize(),
                    colorFilter = ColorFilter.tint(ColorProvider(widgetTheme.backgroundColor(
                        context,
                        widgetConfiguration!!.resolveDarkModeStyle()
                    )))
                )

                // Display Cover Art
                Box(modifier = GlanceModifier.size(albumCoverSize)) {
                    CoverArt(
                        modifier = GlanceModifier.size(coverSize / 2),
                        cacheFilename = cacheFileName,
                        size = albumCoverSize
                    )
                }

                // The permission is checked on each composition, so the buttons appear on the next
                // redraw after access is granted.
                if (!isNotificationListenerEnabled(context)) {
                    MissingPermissionView(coverSize, widgetTheme, primaryColor)
                } else {
                    // Content Column for Buttons
                    Column(
                        modifier = GlanceModifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = GlanceModifier.defaultWeight())

                        Box(
                            modifier = GlanceModifier.defaultWeight().clickable(
                                actionRunCallback<AdjustVolumeAction>(
                                    actionParametersOf(AdjustVolumeAction.actionKey to AudioManager.ADJUST_RAISE)
                                )
                            ).size(subDivStartAndEnd),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                provider = ImageProvider(R.drawable.ic_volume_up),
                                contentDescription = "volume_up",
                                modifier = GlanceModifier.size(playPauseNextPreviousSize),
                                colorFilter = ColorFilter.tint(ColorProvider(widgetTheme.textColor(context)))
                            )
                        }

                        Spacer(modifier = GlanceModifier.defaultWeight())
                        Spacer(modifier = GlanceModifier.defaultWeight())

                        // Row for Previous, Play/Pause and Next Buttons
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Previous and next use the primary colour only while playing and the
                            // theme's inactive colour otherwise; play/pause below is always white.
                            val previousNextTint = if (isPlaying) {
                                ColorProvider(
                                    primaryColor
                                )
                            } else ColorProvider(
                                widgetTheme.inactiveColor(context)
                            )

                            // MediaControlCallback receives one of three command strings under its
                            // actionKey: "playpause", "next" or "previous".
                            val playPauseParams = actionParametersOf(
                                MediaControlCallback.actionKey to "playpause"
                            )
                            val nextParams = actionParametersOf(
                                MediaControlCallback.actionKey to "next"
                            )
                            val previousParams = actionParametersOf(
                                MediaControlCallback.actionKey to "previous"
                            )

                            // The row mirrors the column: spacer, previous, two spacers,
                            // play/pause, two spacers, next, spacer. This keeps play/pause
                            // horizontally centred.
                            Spacer(modifier = GlanceModifier.defaultWeight())
                            Image(
                                provider = ImageProvider(R.drawable.ic_previous_minimal),
                                contentDescription = "previous",
                                modifier = GlanceModifier.defaultWeight().size(subDivStartAndEnd).clickable(
                                    actionRunCallback<MediaControlCallback>(previousParams)
                                ),
                                colorFilter = ColorFilter.tint(previousNextTint)
                            )


                            Spacer(modifier = GlanceModifier.defaultWeight())
                            Spacer(modifier = GlanceModifier.defaultWeight())
                            // The icon shows the action a tap would take: pause while playing,
                            // play otherwise.
                            Image(
                                provider = ImageProvider(if (isPlaying) R.drawable.ic_pause_minimal else R.drawable.ic_play_minimal),
                                contentDescription = if (isPlaying) "Pause" else "Play",
                                modifier = GlanceModifier.defaultWeight().size(subDivStartAndEnd).clickable(
                                    actionRunCallback<MediaControlCallback>(playPauseParams)
                                ),
                                colorFilter = ColorFilter.tint(ColorProvider(Color.White))
                            )
                            Spacer(modifier = GlanceModifier.defaultWeight())
                            Spacer(modifier = GlanceModifier.defaultWeight())
                            Image(
                                provider = ImageProvider(R.drawable.ic_next_minimal),
                                contentDescription = "next",
                                modifier = GlanceModifier.defaultWeight().size(subDivStartAndEnd).clickable(
                                    actionRunCallback<MediaControlCallback>(nextParams)
                                ),
                                colorFilter = ColorFilter.tint(previousNextTint)
                            )

                            Spacer(modifier = GlanceModifier.defaultWeight())
                        }

                        Spacer(modifier = GlanceModifier.defaultWeight())
                        Spacer(modifier = GlanceModifier.defaultWeight())

                        // Mirrors the volume-up cell above, sending ADJUST_LOWER instead of
                        // ADJUST_RAISE.
                        Box(
                            modifier = GlanceModifier.defaultWeight().clickable(
                                actionRunCallback<AdjustVolumeAction>(
                                    actionParametersOf(AdjustVolumeAction.actionKey to AudioManager.ADJUST_LOWER)
                                )
                            ).size(subDivStartAndEnd),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                provider = ImageProvider(R.drawable.ic_volume_down),
                                contentDescription = "previous",
                                modifier = GlanceModifier.size(playPauseNextPreviousSize),
                                colorFilter = ColorFilter.tint(ColorProvider(widgetTheme.textColor(context)))
                            )
                        }

                        Spacer(modifier = GlanceModifier.defaultWeight())
                    }
                }
            }
        }
    }

    companion object {
        /**
         * True when at least one instance of this widget is placed on a home screen.
         */
        suspend fun hasWidgets(context: Context): Boolean {
            return context.getGlanceIds(
                CircleMediaWidget::class.java
            ).isNotEmpty()
        }

        /**
         * Visits every placed instance and skips any Glance id that cannot be mapped to an app
         * widget id. It loads the stored configuration, or a default one, and writes it into that
         * widget's state before calling update, so the recomposition that follows reads the new
         * state.
         */
        suspend fun updateAll(context: Context) {
            val applicationData =
                EntryPointAccessors.fromApplication<AppEntryPoint>(context).widgetConfigurationStore()

            context.getGlanceIds(
                CircleMediaWidget::class.java
            ).forEach { glanceId ->
                val widgetId = glanceId.toId(context, CircleMediaWidget::class.java) ?: return@forEach

                val widgetConfiguration =
                    applicationData
                        .get(widgetId)
                        .firstOrNull() ?: WidgetConfiguration.createDefault(widgetId)

                // The empty trailing block adds no extra state changes beyond what
                // updateWidgetState does with the configuration.
                updateWidgetState(
                    context,
                    glanceId,
                    widgetConfiguration,
                ) {}

                // A fresh widget instance is enough to trigger the update, because update(context,
                // glanceId) targets the instance placed under that id.
                CircleMediaWidget().update(context, glanceId)
            }
        }
    }
}
