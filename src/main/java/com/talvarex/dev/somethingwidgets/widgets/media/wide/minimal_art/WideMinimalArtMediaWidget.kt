/*
 * Draws a wide Glance home-screen widget with cover art, the track title and artist, and previous,
 * play-pause and next buttons. provideGlance reads the per-widget configuration from the Hilt
 * store, the widget's stored preference state and the live controller held by
 * MediaTrackingService. Controller values win, and stored preferences fill any gaps. Every size is
 * derived from the smaller usable side, so the layout scales with the widget. Tapping the
 * background sends the player package to LaunchAppAction, and each button sends an action string
 * to MediaControlCallback. The companion object writes each instance's configuration into its
 * state and then asks Glance to redraw it.
 */
package com.talvarex.dev.somethingwidgets.widgets.media.wide.minimal_art

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadata
import android.media.session.PlaybackState
import android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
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
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.LaunchAppAction
import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.media.small.MediaControlCallback
import app.widget.compose.VerticalSpacer
import app.widget.isNotificationListenerEnabled
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import app.widgets.base.PreferenceKeys
import app.glance.common.GlanceTextV2
import app.glance.ThemeMode2 as ThemeMode
import app.widget.WidgetDimens
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory
import app.widget.util.ResourceUtils.createTintFilter
import app.widget.parseHexColor
import app.widget.cropToShape

class WideMinimalArtMediaWidget : GlanceAppWidget() {

    /**
     * Preference-backed state is what lets currentState<Preferences>() below read the stored track
     * fields and theme keys.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode makes LocalSize.current report this widget's actual size, so the size
     * calculations below run again for each size it is given.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val configurationRepository = EntryPointAccessors
                .fromApplication<AppEntryPoint>(context)
                .widgetConfigurationStore()
            // This blocks inside composition to resolve the numeric widget id; when there is none,
            // the content lambda ends without drawing anything.
            val widgetId = runBlocking { id.toId(context, WideMinimalArtMediaWidget::class.java) }
                ?: return@provideContent

            // firstOrNull takes only the first emission, and a missing or null value falls back to
            // a default configuration for this id.
            val widgetConfig = runBlocking {
                configurationRepository.get(widgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(widgetId)
            }
            val localContext = LocalContext.current
            val prefs = currentState<Preferences>()
            // The stored theme name is looked up with valueOf, using "Auto" when nothing is stored
            // yet.
            val theme = ThemeMode.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val themeAccent = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
            val lastUpdate: Long = PreferenceReader.read(prefs, PreferenceKeys.timestamp)

            // Media State logic: live controller first, stored metadata as fallback
            val mediaController = MediaTrackingService.controller
            val mc = MediaTrackingService.controller
            val metadata = currentState<Preferences>()
            // The title comes from the controller's description first, then the stored title, and
            // "Unknown" when neither exists.
            val track = mc?.metadata?.description?.title?.toString()
                ?: metadata[PreferenceKeys.title] ?: "Unknown"
            // Artist may stay null here; the subtitle below then shows the album instead.
            val artist = mc?.metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST)
                ?: metadata[PreferenceKeys.artist]
            val album = mc?.metadata?.getString(MediaMetadata.METADATA_KEY_ALBUM)
                ?: metadata[PreferenceKeys.album] ?: ""
            // Cover art comes only from stored state, as a path relative to the cache directory
            // (see CoverArt).
            val coverArt = metadata[PreferenceKeys.coverPath]
            // With a controller playback state, only STATE_PLAYING counts; without one, the stored
            // isPlaying flag is used, and a missing flag becomes false through the == true
            // comparison.
            val hasMedia = (mc?.playbackState?.let { it.state == PlaybackState.STATE_PLAYING }
                ?: metadata[PreferenceKeys.isPlaying]) == true
            // Package lookup order is the stored player package, then the configured app package,
            // then the live controller's package; all three may be null.
            val packageName = metadata[PreferenceKeys.playerPackage]
                ?: widgetConfig.appPackageName ?: mc?.packageName

            // Sizes are derived from the smaller usable dimension of the widget
            val size = LocalSize.current
            // Padding is removed from both sides of each axis before choosing the smaller side, so
            // art and controls fit inside the padded row.
            val usableHeight = size.height - (WidgetDimens.paddingLarge * 2)
            val usableWidth = size.width - (WidgetDimens.paddingLarge * 2)
            // Example: a usable area of 280 by 80 dp gives minSide 80, an 80 dp cover, a title
            // size of about 17.8 and a subtitle size of about 14.5.
            val minSide = min(usableHeight.value, usableWidth.value)
            val artSize = minSide.dp
            val titleSize = minSide / 4.5f
            val subtitleSize = minSide / 5.5f
            // With minSide 80 each control is about 26.7 dp, so three take 80 dp, and the text
            // width below becomes 280 - 80 - 80 - 36 = 84 dp; the three 12 dp gaps are the
            // column's start padding and the two spacers.
            val controlSize = minSide / 3f
            // Width left for the texts after the cover art, three controls and their gaps
            val textWidth = usableWidth - artSize - controlSize.dp * 3 - 12.dp * 3

            // A missing package is passed on as an empty string; LaunchAppAction decides what to
            // do with it.
            val launchParameters = actionParametersOf(
                ActionParameters.Key<String>("package_name") to (packageName ?: "")
            )

            // The click on this outer box covers the whole widget, and the inner buttons carry
            // their own click actions.
            Box(
                modifier = GlanceModifier.fillMaxSize()
                    .background(
                        ImageProvider(R.drawable.background_oval_widget),
                        colorFilter = ColorFilterFactory.create(widgetConfig, theme, localContext, ColorFilter)
                    )
                    .clickable(actionRunCallback<LaunchAppAction>(launchParameters)),
                contentAlignment = Alignment.Center
            ) {
                // Listener access is checked on every composition, so granting it shows the player
                // on the next redraw.
                if (!isNotificationListenerEnabled(localContext)) {
                    MissingPermissionView(minSide.dp, theme, themeAccent)
                } else {
                    Row(
                        modifier = GlanceModifier.padding(WidgetDimens.paddingLarge).fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The fixed-size box keeps the art slot's width even when CoverArt draws
                        // nothing.
                        Box(modifier = GlanceModifier.size(artSize), contentAlignment = Alignment.Center) {
                            CoverArt(GlanceModifier.size(artSize), coverArt, artSize)
                        }
                        // defaultWeight lets the text column take the width left between the cover
                        // art and the control row.
                        Column(
                            modifier = GlanceModifier.padding(start = 12.dp).fillMaxHeight().defaultWeight(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The explicit pixel width comes from the rounded textWidth and, with
                            // maxLines 1, keeps long titles on one line.
                            GlanceTextV2(
                                track, R.font.doto_rounded_bold, titleSize,
                                color = themeAccent,
                                alignment = Layout.Alignment.ALIGN_NORMAL,
                                maxLines = 1,
                                width = textWidth.value.roundToInt()
                            )
                            // Artist is shown when present, otherwise the album, which is an empty
                            // string when neither source has one.
                            GlanceTextV2(
                                artist ?: album, R.font.doto_rounded_extrabold, subtitleSize,
                                color = theme.secondaryTextColor(localContext),
                                alignment = Layout.Alignment.ALIGN_NORMAL,
                                maxLines = 1,
                                width = textWidth.value.roundToInt()
                            )
                        }
                        Row(
                            horizontalAlignment = Alignment.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Controls use the accent colour only while playing, so a paused
                            // widget shows them in the theme colour.
                            val tint = if (hasMedia) ColorProvider(themeAccent)
                            else ColorProvider(theme.colorRes(localContext))
                            // These strings are the values MediaControlCallback receives under its
                            // actionKey.
                            val playPauseParameters = actionParametersOf(MediaControlCallback.actionKey to "playpause")
                            val nextParameters = actionParametersOf(MediaControlCallback.actionKey to "next")
                            val previousParameters = actionParametersOf(MediaControlCallback.actionKey to "previous")

                            Image(
                                provider = ImageProvider(R.drawable.ic_previous_minimal),
                                contentDescription = "previous",
                                modifier = GlanceModifier.size(controlSize.dp)
                                    .clickable(actionRunCallback<MediaControlCallback>(previousParameters)),
                                colorFilter = ColorFilter.tint(tint)
                            )
                            Spacer(modifier = GlanceModifier.width(12.dp))
                            // The icon shows pause while playing and play otherwise, but both send
                            // the same "playpause" action.
                            Image(
                                provider = ImageProvider(if (hasMedia) R.drawable.ic_pause_minimal else R.drawable.ic_play_minimal),
                                contentDescription = if (hasMedia) "Pause" else "Play",
                                modifier = GlanceModifier.size(controlSize.dp)
                                    .clickable(actionRunCallback<MediaControlCallback>(playPauseParameters)),
                                colorFilter = ColorFilter.tint(tint)
                            )
                            Spacer(modifier = GlanceModifier.width(12.dp))
                            Image(
                                provider = ImageProvider(R.drawable.ic_next_minimal),
                                contentDescription = "next",
                                modifier = GlanceModifier.size(controlSize.dp)
                                    .clickable(actionRunCallback<MediaControlCallback>(nextParameters)),
                                colorFilter = ColorFilter.tint(tint)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the stored cover clipped to a shape; with a null path nothing is drawn, and an
     * undecodable file leaves an empty box of the given size.
     */
    @Composable @SuppressLint("RestrictedApi")
    private fun CoverArt(modifier: GlanceModifier, coverArtPath: String?, size: Dp) {
        val context = LocalContext.current
        if (coverArtPath != null) {
            Box(modifier = modifier.size(size)) {
                // The stored path is resolved relative to the app's cache directory, and
                // decodeFile returns null when the file is missing or cannot be decoded.
                val file = File(context.cacheDir, coverArtPath)
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                if (bitmap != null) {
                    val scallopImage = ImageProvider(bitmap.cropToShape("scallop", 100f))
                    Image(provider = scallopImage, contentDescription = "Cover art",
                        modifier = GlanceModifier.size(size), contentScale = ContentScale.Fit)
                }
            }
        }
    }

    /**
     * Shown in place of the player when notification listener access is off; the whole padded area
     * opens the system settings screen where that access is granted.
     */
    @Composable @SuppressLint("RestrictedApi")
    private fun MissingPermissionView(size: Dp, themeMode: ThemeMode, accent: Color) {
        val context = LocalContext.current
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a context that
        // is not an activity.
        val missingPermissionModifier = GlanceModifier.padding(16.dp).fillMaxSize().clickable {
            val intent = Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS).apply {
                flags += Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
        Column(modifier = missingPermissionModifier, verticalAlignment = Alignment.CenterVertically, horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon is 35% of the given side, and the message below is capped at that same
            // side's width.
            Image(
                provider = ImageProvider(R.drawable.ic_notification_statussvg),
                contentDescription = null,
                modifier = GlanceModifier.size(0.35f * size),
                colorFilter = createTintFilter(themeMode, context, ColorFilter)
            )
            VerticalSpacer(12, GlanceModifier)
            // Two lines at a fixed size 12 leave room for the translated message inside the
            // smallest side.
            GlanceTextV2(
                context.getString(R.string.please_grant_notification_access_permission),
                R.font.doto_rounded_black,
                12f,
                color = accent,
                alignment = Layout.Alignment.ALIGN_CENTER,
                maxLines = 2,
                width = size.value.roundToInt()
            )
        }
    }

    companion object {
        /**
         * Reports whether any instance of this widget is currently placed.
         */
        suspend fun hasWidgets(context: Context): Boolean =
            context.getGlanceIds(WideMinimalArtMediaWidget::class.java).isNotEmpty()

        /**
         * Configuration is written into each widget's state before update is called, so the redraw
         * reads the new values.
         */
        suspend fun updateAllWidgets(context: Context) {
            val configurationRepository = EntryPointAccessors
                .fromApplication<AppEntryPoint>(context)
                .widgetConfigurationStore()
            // A glance id with no widget id skips only this iteration, so later widgets in the
            // list are still configured and updated.
            context.getGlanceIds(WideMinimalArtMediaWidget::class.java).forEach { glanceId ->
                val widgetId = glanceId.toId(context, WideMinimalArtMediaWidget::class.java) ?: return@forEach
                // As in provideGlance, the first stored configuration is used, or a default one
                // for this id.
                val configuration = configurationRepository.get(widgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(widgetId)
                updateWidgetState(context, glanceId, configuration) { }
                // A fresh instance is enough here because update targets the widget by its
                // glanceId.
                WideMinimalArtMediaWidget().update(context, glanceId)
            }
        }
    }
}
