/*
 * Draws a wide media widget with Glance. It shows a tinted background and blurred cover art that
 * fades from the widget's solid color on the left to transparent on the right. Over that sit the
 * track title, the artist, and previous, play/pause and next buttons. provideGlance loads the
 * widget's stored configuration, then builds each track field from the live
 * MediaTrackingService.controller first and the values saved in the Preferences state second. If
 * notification listener access is off, the text and buttons give way to a prompt that opens system
 * settings. The companion redraws each instance whose id resolves, writing its configuration into
 * state before each redraw.
 */
package com.talvarex.dev.somethingwidgets.widgets.media.wide.fadedart

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Shader
import android.media.MediaMetadata
import android.media.session.PlaybackState
import android.os.Build
import android.provider.Settings
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.min
import androidx.core.content.ContextCompat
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
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.core.intents.LaunchAppAction
import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.media.small.MediaControlCallback
import app.widget.compose.VerticalSpacer
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import logcat.LogPriority
import logcat.logcat
import com.talvarex.dev.somethingwidgets.R
import app.widgets.base.PreferenceKeys
import app.glance.common.GlanceTextV2
import app.glance.ThemeMode2 as WidgetStyle
import app.glance.DarkModeStyle as WidgetTheme
import app.widget.blurBitmap
import app.widget.getGlanceIds
import app.widget.getPreference
import app.widget.toId
import app.widget.updateWidgetState
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory
import app.widget.util.ResourceUtils.createTintFilter
import app.widget.parseHexColor
import app.widget.getAppIconBitmap
import app.widget.isNotificationListenerEnabled

// ── HELPERS ───────────────────────────────────────────────────────────────────

private fun openNotificationListenerSettings(context: Context) {
    // FLAG_ACTIVITY_NEW_TASK is needed because the context here comes from a widget, not an
    // Activity, and starting an activity from a non-Activity context without it throws.
    context.startActivity(
        Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}



// ── WIDGET CLASS ──────────────────────────────────────────────────────────────

class WideFadedArtMediaWidget : GlanceAppWidget() {

    /**
     * currentState<Preferences>() in provideGlance depends on this Preferences-backed definition,
     * so every key read there comes from this store.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition


    /**
     * Exact mode makes LocalSize report the real widget size, and all the layout math in
     * provideGlance scales from that size.
     */
    override val sizeMode = SizeMode.Exact

    // ── Cover art: blurred artwork faded into the solid widget color ────────
    @SuppressLint("RestrictedApi")
    @Composable
    private fun CoverArt(
        modifier: GlanceModifier,
        artworkFile: String?,
        style: WidgetStyle,
        theme: WidgetTheme,
        size: Dp
    ) {
        // The context is read before the early return so the composable reads the composition
        // local on every call, even when it draws nothing.
        val context = LocalContext.current
        // With no stored artwork name nothing is drawn, and the Row in provideGlance then holds
        // only its weighted spacer.
        if (artworkFile == null) return

        Box(modifier = modifier.size(size)) {
            // The stored artwork value is a file name relative to the app cache directory, not a
            // full path.
            val path = File(context.cacheDir, artworkFile).absolutePath
            // decodeFile gives null for a missing or unreadable file, in which case the Box stays
            // empty and no fade is built.
            val bitmap = android.graphics.BitmapFactory.decodeFile(path)

            bitmap?.let { src ->

                // ── 1. Blur ────────────────────────────────────────────────
                val blurred = blurBitmap(src, 24f, 4)

                // ── 2. 3-stop fade using solid widget color ────────────────
                // Resolve the real color from theme
                val solidColor = ContextCompat.getColor(context, style.backgroundColorRes(context, theme))

                // The fade bitmap takes the blurred bitmap's dimensions, so the gradient spans the
                // full artwork width.
                val fadeWidth = blurred.width
                val fadeHeight = blurred.height
                // ARGB_8888 keeps an alpha channel, which the transparent right edge of the
                // gradient needs.
                val faded = Bitmap.createBitmap(fadeWidth, fadeHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(faded)

                // Draw blurred image underneath
                canvas.drawBitmap(blurred, 0f, 0f, null)

                // Draw gradient using COLOR and TRANSPARENT — no BitmapShader
                val paint = android.graphics.Paint().apply {
                    // Stops at 0, 0.35 and 1 of the width. For a 200 px wide bitmap, the color is
                    // opaque at x=0, reaches alpha 0xD4 at x=70, and thins out linearly to fully
                    // transparent at x=200. The middle color masks off solidColor's alpha byte and
                    // puts 0xD4 in its place, keeping the same RGB.
                    shader = android.graphics.LinearGradient(
                        0f, 0f, fadeWidth.toFloat(), 0f,
                        intArrayOf(
                            solidColor,                        // opaque color at very left
                            solidColor and 0x00FFFFFF or (0xD4 shl 24),  // ~83% opacity (212/255)
                            android.graphics.Color.TRANSPARENT   // gone at very right
                        ),
                        floatArrayOf(0f, 0.35f, 1f),
                        Shader.TileMode.CLAMP
                    )
                }
                // Painting the gradient over the already drawn blur uses default source-over
                // blending, so the left side shows mostly solid color and the right side shows the
                // art.
                canvas.drawRect(0f, 0f, fadeWidth.toFloat(), fadeHeight.toFloat(), paint)

                // The image is built from the composited bitmap, not from the raw or blurred
                // source.
                val imageProvider = ImageProvider(faded)
                // Fit keeps the artwork's aspect ratio inside the square box of side size, which
                // the caller sets to the full widget height.
                Image(
                    provider = imageProvider,
                    contentDescription = "Cover art",
                    modifier = GlanceModifier.size(size),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }

    // ── Missing permission ───────────────────────────────────────────────────
    @SuppressLint("RestrictedApi")
    @Composable
    private fun MissingPermissionView(size: Dp, style: WidgetStyle, color: Color) {
        // The context is captured here because the click lambda below runs outside composition and
        // cannot read LocalContext itself.
        val context = LocalContext.current
        // The whole column is the click target, so a tap anywhere on the prompt opens the
        // notification listener settings.
        Column(
            modifier = GlanceModifier
                .padding(16.dp).fillMaxSize()
                .clickable { openNotificationListenerSettings(context) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is 35% of the given size. provideGlance passes minSide, so a 100dp minSide
            // gives a 35dp icon.
            Image(
                provider = ImageProvider(R.drawable.ic_notification_statussvg),
                contentDescription = null,
                modifier = GlanceModifier.size(size * 0.35f),
                colorFilter = createTintFilter(style, context, ColorFilter)
            )
            VerticalSpacer(12, GlanceModifier)
            // The text width is the size's dp value rounded to an int, the same basis that sizes
            // the icon above.
            GlanceTextV2(
                text = context.getString(
                    R.string.please_grant_notification_access_permission
                ),
                fontRes = R.font.doto_rounded_black,
                fontSize = 12f,
                color = color,
                alignment = Layout.Alignment.ALIGN_CENTER,
                maxLines = 2,
                width = size.value.roundToInt()
            )
        }
    }

    // ── Main content ─────────────────────────────────────────────────────────
    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Everything, including the configuration lookup, runs inside provideContent, so each
        // recomposition reads the configuration and state again.
        provideContent {
            val configurationRepository =
                EntryPointAccessors.fromApplication<AppEntryPoint>(context).widgetConfigurationStore()
            // If the GlanceId cannot be mapped to an app widget id, the content lambda returns and
            // nothing is composed.
            val widgetId = runBlocking {
                id.toId(context, WideFadedArtMediaWidget::class.java)
            } ?: return@provideContent
            // An empty configuration flow, or a null first emission, falls back to a default
            // configuration for this widget id.
            val widgetConfig = runBlocking {
                configurationRepository.get(widgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(widgetId)
            }
            val glanceContext = LocalContext.current
            val prefs = currentState<Preferences>()

            // The stored theme name goes straight to valueOf, so a stored string that is not a
            // WidgetStyle constant throws. An unset key uses "Auto".
            val style = WidgetStyle.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            // An unset primary color falls back to the default hex string before parsing.
            val accentColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
            val lastRefresh: Long = PreferenceReader.read(prefs, PreferenceKeys.timestamp)

            // When the controller is null, each track field below falls back to the value saved in
            // state.
            val controller = MediaTrackingService.controller
            val mediaState = currentState<Preferences>()

            val meta = controller?.metadata
            // Title order: controller description title, then the stored title, then "Unknown". So
            // the title is never null.
            val trackTitle = meta?.description?.title?.toString() ?: mediaState[PreferenceKeys.title] ?: "Unknown"
            // The artist can still end up null. The second text line then shows the album instead.
            val trackArtist =
                meta?.getString(MediaMetadata.METADATA_KEY_ARTIST) ?: mediaState[PreferenceKeys.artist]
            val trackAlbum =
                meta?.getString(MediaMetadata.METADATA_KEY_ALBUM) ?: mediaState[PreferenceKeys.album] ?: ""
            val artworkFile = mediaState[PreferenceKeys.coverPath]
            // The controller's playback state wins when present. Otherwise the stored flag is
            // used. If both are missing, null == true is false, so the widget shows Play.
            val isPlaying = (controller?.playbackState?.let { it.state == PlaybackState.STATE_PLAYING }
                ?: mediaState[PreferenceKeys.isPlaying]) == true
            // Package order: stored player package, then the configured app package, then the
            // controller's package. All three can be null.
            val packageName = mediaState[PreferenceKeys.playerPackage]
                ?: widgetConfig.appPackageName
                ?: controller?.packageName

            logcat("_WIDGETS_", LogPriority.DEBUG) {
                "WideFadedArtMediaWidget -> isPlaying = $isPlaying"
            }

            val widgetSize = LocalSize.current
            // Padding is subtracted on both sides of each axis to get the space inside the content
            // padding.
            val availableHeight = widgetSize.height - WidgetDimens.contentPadding * 2
            val availableWidth = widgetSize.width - WidgetDimens.contentPadding * 2
            val minSide = min(availableHeight, availableWidth)
            // Base unit for text and icon sizes, scaled from the smaller side
            val unit = minSide / 10f
            // With 300dp of available width and 100dp of available height, minSide is 100dp, unit
            // is 10dp, the app icon is 15dp, each control is 20dp, and the text size is 10.
            val iconSize = unit * 1.5f
            val controlSize = 2 * unit
            // A null package is sent as an empty string, so LaunchAppAction always receives a
            // value under "package_name".
            val launchParameters = actionParametersOf(
                ActionParameters.Key<String>("package_name") to (packageName ?: "")
            )

            // A tap on the root box, outside the controls, runs LaunchAppAction with the chosen
            // package.
            Box(
                modifier = GlanceModifier.fillMaxSize()
                    .clickable(actionRunCallback<LaunchAppAction>(launchParameters)),
                contentAlignment = Alignment.Center
            ) {
                // The background drawable is tinted at draw time from the configuration and style
                // through ColorFilterFactory.
                Image(
                    provider = ImageProvider(R.drawable.background_widget_light),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(widgetConfig, style, glanceContext, ColorFilter)
                )
                // The weighted spacer pushes the cover art to the right edge. The art is sized by
                // the full widget height, not the padded height.
                Row(modifier = GlanceModifier.fillMaxWidth()) {
                    Spacer(GlanceModifier.defaultWeight())
                    // The fade color is resolved from the same style and the configuration's dark
                    // mode setting that theme the rest of the widget.
                    CoverArt(GlanceModifier, artworkFile, style, widgetConfig.resolveDarkModeStyle(), widgetSize.height)
                }
                // Permission is checked on every render, so granting access shows the controls on
                // the next update.
                if (!isNotificationListenerEnabled(glanceContext)) {
                    // minSide sizes the prompt, so it scales with the smaller padded side like the
                    // rest of the layout.
                    MissingPermissionView(minSide, style, accentColor)
                } else {
                    // The music note shows when packageName is null and also when getAppIconBitmap
                    // returns null, because the inner let then yields null into the elvis.
                    Column(modifier = GlanceModifier.padding(WidgetDimens.contentPadding).fillMaxSize()) {
                        // App icon of the playing app, music note as fallback
                        packageName?.let { pkg ->
                            getAppIconBitmap(glanceContext, pkg)?.let { icon ->
                                Image(
                                    provider = ImageProvider(icon),
                                    contentDescription = null,
                                    modifier = GlanceModifier.defaultWeight().size(iconSize),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        } ?: Image(
                            provider = ImageProvider(R.drawable.ic_music_note_pixelated),
                            contentDescription = null,
                            modifier = GlanceModifier.defaultWeight().size(iconSize),
                            colorFilter = createTintFilter(style, glanceContext, ColorFilter)
                        )
                        // This weighted spacer, together with the weighted icon above, pushes the
                        // text and controls to the bottom of the column.
                        Spacer(GlanceModifier.defaultWeight())
                        // Bottom alignment keeps the text block and the control row stacked
                        // against the lower edge.
                        Column(
                            modifier = GlanceModifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Bottom,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Column(
                                modifier = GlanceModifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Bottom,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The title is a single line in the accent color, sized by unit
                                // and as wide as the padded width.
                                GlanceTextV2(
                                    text = trackTitle,
                                    fontRes = R.font.doto_rounded_bold,
                                    fontSize = unit.value,
                                    color = accentColor,
                                    alignment = Layout.Alignment.ALIGN_NORMAL,
                                    maxLines = 1,
                                    width = availableWidth.value.roundToInt()
                                )
                                // Album is the fallback when there is no artist. Album defaults to
                                // an empty string, so this line always gets a non-null text.
                                GlanceTextV2(
                                    text = trackArtist ?: trackAlbum,
                                    fontRes = R.font.doto_rounded_extrabold,
                                    fontSize = unit.value,
                                    color = style.secondaryTextColor(glanceContext),
                                    alignment = Layout.Alignment.ALIGN_NORMAL,
                                    maxLines = 1,
                                    width = availableWidth.value.roundToInt()
                                )
                            }
                            // A square spacer of contentPadding separates the text from the
                            // controls, in the same unit as the outer padding.
                            Spacer(GlanceModifier.size(WidgetDimens.contentPadding))
                            Row(horizontalAlignment = Alignment.Start) {
                                // All three controls share one tint: the accent color while
                                // playing, and the style's inactive color otherwise.
                                val tint = if (isPlaying) {
                                    ColorProvider(accentColor)
                                } else {
                                    ColorProvider(style.inactiveColorRes(glanceContext))
                                }
                                // These strings are passed under MediaControlCallback.actionKey
                                // as the command to run.
                                val playPauseParameters =
                                    actionParametersOf(MediaControlCallback.actionKey to "playpause")
                                val nextParameters =
                                    actionParametersOf(MediaControlCallback.actionKey to "next")
                                val previousParameters =
                                    actionParametersOf(MediaControlCallback.actionKey to "previous")
                                // Each control sends its command string through
                                // MediaControlCallback under the same action key.
                                Image(
                                    provider = ImageProvider(R.drawable.ic_previous_minimal),
                                    contentDescription = "previous",
                                    modifier = GlanceModifier.size(controlSize)
                                        .clickable(actionRunCallback<MediaControlCallback>(previousParameters)),
                                    colorFilter = ColorFilter.tint(tint)
                                )
                                // The gap between controls is a fixed 12dp and does not scale with
                                // unit.
                                Spacer(GlanceModifier.width(12.dp))
                                // Only the icon and description change with isPlaying. The click
                                // always sends "playpause", so the same button toggles in both
                                // states.
                                Image(
                                    provider = ImageProvider(
                                        if (isPlaying) R.drawable.ic_pause_minimal else R.drawable.ic_play_minimal
                                    ),
                                    contentDescription = if (isPlaying) "Pause" else "Play",
                                    modifier = GlanceModifier.size(controlSize)
                                        .clickable(actionRunCallback<MediaControlCallback>(playPauseParameters)),
                                    colorFilter = ColorFilter.tint(tint)
                                )
                                Spacer(GlanceModifier.width(12.dp))
                                Image(
                                    provider = ImageProvider(R.drawable.ic_next_minimal),
                                    contentDescription = "next",
                                    modifier = GlanceModifier.size(controlSize)
                                        .clickable(actionRunCallback<MediaControlCallback>(nextParameters)),
                                    colorFilter = ColorFilter.tint(tint)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // ── Companion / refresher ────────────────────────────────────────────────
    companion object {

        /**
         * An id that cannot be resolved is skipped, and widgets after it are still refreshed in
         * this call.
         */
        suspend fun updateAllWidgets(context: Context) {
            // The repository comes from the Hilt application entry point, because this companion
            // runs outside any injected class.
            val configurationRepository =
                EntryPointAccessors.fromApplication<AppEntryPoint>(context).widgetConfigurationStore()
            // The loop covers every Glance id placed for this widget class and works through them
            // one at a time.
            for (glanceId in context.getGlanceIds(WideFadedArtMediaWidget::class.java)) {
                val appWidgetId =
                    glanceId.toId(context, WideFadedArtMediaWidget::class.java) ?: continue
                // As in provideGlance, an empty or null configuration falls back to a default for
                // this id.
                val config = configurationRepository.get(appWidgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(appWidgetId)
                // State is written before update() so that the provideGlance run it triggers reads
                // the new configuration.
                updateWidgetState(context, glanceId, config) { }
                // update() re-runs provideGlance for just this glanceId. A fresh instance is
                // enough, since the class keeps no per-instance data.
                WideFadedArtMediaWidget().update(context, glanceId)
            }
        }

        /**
         * True when at least one instance of this widget is placed.
         */
        suspend fun hasWidgets(context: Context): Boolean {
            return (context.getGlanceIds(WideFadedArtMediaWidget::class.java)
                .isNotEmpty())
        }
    }

}
