/*
 * Renders a home-screen media widget with Glance. Each composition merges three sources: the
 * widget's stored configuration, loaded through the Hilt entry point; the Glance preferences
 * state; and the live controller exposed by MediaTrackingService. Live session values take
 * precedence over stored ones, except for the player package. The companion refreshes every placed
 * instance by writing a fresh timestamp into its state and then calling update, which runs
 * provideGlance again. Tapping the widget runs LaunchAppAction with the player package, and the
 * play/pause icon runs MediaControlCallback. Without notification-listener access, a permission
 * prompt replaces the media layout.
 */
package com.talvarex.dev.somethingwidgets.widgets.media.small

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadata
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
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
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import widget.config.WidgetConfigurationStore
import di.AppEntryPoint
import app.glance.ThemeMode2 as ThemeMode
import app.glance.common.GlanceTextV2
import app.widget.WidgetDimens
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.ui.main.StringResIds
import app.widget.compose.VerticalSpacer
import app.widget.util.ResourceUtils.createTintFilter
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.core.intents.LaunchAppAction
import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import logcat.LogPriority
import logcat.logcat
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import calendar.preview.PreferenceReader
import app.widget.parseHexColor
import app.widget.roundCorners
import app.widget.getAppIconBitmap
import app.widget.isNotificationListenerEnabled
import app.widget.updateWidgetState

/**
 * Small Media Widget - displays current media playback info:
 * cover art, title, artist, the player's app icon and a play/pause button.
 */
class SmallMediaWidget : GlanceAppWidget() {

    /**
     * Preferences-backed state: updateWidgetState writes into it, and currentState<Preferences>()
     * reads it back inside provideContent, so stored title, artist, cover and playing flag reach
     * the layout through this definition.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * With Exact sizing, LocalSize reports the widget's real size, and every dimension in
     * provideGlance (cover, button, font, row heights) is scaled from it.
     */
    override val sizeMode = SizeMode.Exact

    companion object {
        /**
         * Returns true as soon as at least one instance of this widget class is placed on a home
         * screen.
         */
        suspend fun hasActiveWidgets(context: Context): Boolean {
            return context.getGlanceIds(SmallMediaWidget::class.java).isNotEmpty()
        }

        /**
         * For each placed instance, this maps the GlanceId to an int widget id, loads that id's
         * configuration, stamps the current time into its preferences and asks Glance to re-render
         * it. An instance whose id cannot be mapped is skipped without affecting the others.
         */
        suspend fun updateAllWidgets(context: Context) {
            val entryPointAccessor = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            )
            val configStore: WidgetConfigurationStore = entryPointAccessor.widgetConfigurationStore()
            context.getGlanceIds(SmallMediaWidget::class.java).forEach { glanceId ->
                val widgetId = glanceId.toId(context, SmallMediaWidget::class.java) ?: return@forEach
                // Only the first emission of the configuration flow is used; an empty flow or a
                // null value falls back to the default configuration for that id.
                val config = configStore.get(widgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(widgetId)
                updateWidgetState(context, glanceId, config) { preferences ->
                    preferences[PreferenceKeys.timestamp] = System.currentTimeMillis()
                }
                // A fresh widget object is enough for update, which looks up the instance by
                // glanceId and re-runs provideGlance with the state written just above.
                SmallMediaWidget().update(context, glanceId)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    private fun InitialStateView(size: Dp, themeMode: ThemeMode) {
        val context = LocalContext.current
        Column(
            modifier = GlanceModifier
                .padding(16.dp)
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                provider = ImageProvider(DrawableResources.ic_music_note_pixelated),
                contentDescription = null,
                modifier = GlanceModifier.size(size * 0.4f),
                colorFilter = createTintFilter(themeMode, context, ColorFilter)
            )
            VerticalSpacer(12, GlanceModifier)
            GlanceTextV2(
                text = context.getString(StringResIds.media_widget_no_active_session),
                fontRes = FontResources.doto_rounded_black,
                fontSize = 14f,
                color = themeMode.textColor(context),
                alignment = Layout.Alignment.ALIGN_CENTER,
                maxLines = 2,
                width = size.value.roundToInt()
            )
        }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    private fun MissingPermissionView(size: Dp, themeMode: ThemeMode, textColor: Color) {
        val context = LocalContext.current
        Column(
            modifier = GlanceModifier
                .padding(16.dp)
                .fillMaxSize()
                .clickable {
                    // Opens the system screen where notification access can be granted
                    val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                    // A start from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
                    // startActivity fails.
                    intent.flags = intent.flags + Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                provider = ImageProvider(DrawableResources.ic_notification_statussvg),
                contentDescription = null,
                modifier = GlanceModifier.size(size * 0.35f),
                colorFilter = createTintFilter(themeMode, context, ColorFilter)
            )
            VerticalSpacer(12, GlanceModifier)
            GlanceTextV2(
                text = context.getString(StringResIds.please_grant_notification_access_permission),
                fontRes = FontResources.doto_rounded_black,
                fontSize = 12f,
                color = textColor,
                alignment = Layout.Alignment.ALIGN_CENTER,
                maxLines = 2,
                width = size.value.roundToInt()
            )
        }
    }

    /**
     * Reports whether the given package currently has an active media session in STATE_PLAYING. It
     * returns false when the session service is unavailable, when no controller from that package
     * is playing, or when the query is refused.
     */
    private fun isMediaPlaying(context: Context, packageName: String): Boolean {
        val mediaSessionManager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as? MediaSessionManager

        if (mediaSessionManager != null) {
            try {
                val componentName = ComponentName(context, MediaTrackingService::class.java)
                // Active sessions are requested on behalf of MediaTrackingService's component; the
                // system only answers if that listener has been granted notification access, and
                // it otherwise throws the SecurityException caught below.
                val mediaControllers = mediaSessionManager.getActiveSessions(componentName)
                val controller = mediaControllers.find { controller ->
                    val playbackState = controller.playbackState
                    controller.packageName == packageName &&
                            playbackState != null &&
                            playbackState.state == PlaybackState.STATE_PLAYING
                }
                return controller != null
            } catch (e: SecurityException) {
                logcat(LogPriority.ERROR) { "isMediaPlaying() -> $e" }
            }
        }

        return false
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val configStore = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            ).widgetConfigurationStore()
            // The Glance id is resolved synchronously inside the composition. If it does not map
            // to a widget id, the lambda returns and nothing is rendered.
            val widgetId = runBlocking {
                id.toId(context, SmallMediaWidget::class.java)
            } ?: return@provideContent
            val configuration = runBlocking {
                configStore.get(widgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(widgetId)
            }
            val localContext = LocalContext.current
            val preferences = currentState<Preferences>()
            // The stored theme name is converted with the enum's valueOf, which throws for a name
            // that is not one of its constants; "Auto" is used when nothing is stored.
            val themeMode = ThemeMode.valueOf(
                preferences.getPreference(PreferenceKeys.widgetTheme, "Auto")
            )
            // When no primary colour has been saved, the literal hex default is parsed instead;
            // this colour tints the title, the permission text and the active play/pause button.
            val color = preferences.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
            val timestamp: Long = PreferenceReader.read(preferences, PreferenceKeys.timestamp)

            // Live session data wins; the stored values are used when no session is tracked
            val mediaSession = MediaTrackingService.controller
            val prefs = currentState<Preferences>()
            // Title resolves in order: live metadata description, then the stored title, then
            // "Unknown", so it is never null.
            val title = mediaSession?.metadata?.description?.title?.toString()
                ?: prefs[PreferenceKeys.title]
                ?: "Unknown"
            // Artist can remain null when neither source has it; the second text line then falls
            // back to the album, which itself defaults to an empty string.
            val artist = mediaSession?.metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST)
                ?: prefs[PreferenceKeys.artist]
            val album = mediaSession?.metadata?.getString(MediaMetadata.METADATA_KEY_ALBUM)
                ?: prefs[PreferenceKeys.album]
                ?: ""
            // Cover art comes only from stored state, as a file name resolved against the app's
            // cache directory, never from the live session.
            val coverFile = prefs[PreferenceKeys.coverPath]
            // Uses the live playback state when the controller has one, otherwise the stored flag;
            // a missing value in both is treated as not playing by the == true check below.
            val playing = mediaSession?.playbackState?.let { it.state == PlaybackState.STATE_PLAYING }
                ?: prefs[PreferenceKeys.isPlaying]
            val isPlaying = playing == true
            // Unlike the other fields, the stored player package wins over the configured package,
            // and the live session's package is only the last fallback.
            val targetApp = prefs[PreferenceKeys.playerPackage]
                ?: configuration.appPackageName
                ?: mediaSession?.packageName

            logcat("_WIDGETS_", LogPriority.DEBUG) { "SmallMediaWidget -> isPlaying = $isPlaying" }
            val widgetSize = LocalSize.current
            // Example: with a 150×170 dp widget and an 8 dp content padding, the available area is
            // 134×154, size = 134, cover 93.8, button 20.1, font (134−93.8)/4.05 ≈ 9.9, top row
            // 107.8 and bottom 46.2.
            val padding = 2 * WidgetDimens.contentPadding
            val availableHeight = widgetSize.height - padding
            val availableWidth = widgetSize.width - padding
            // Cover, button and font scale from the shorter side so they fit both landscape and
            // portrait shapes; the row heights scale from the height alone.
            val size = min(availableHeight.value, availableWidth.value)
            val coverSize = size * 0.7f
            val buttonSize = size * 0.15f
            val fontSize = (size - coverSize) / 4.05f
            val topRowHeight = availableHeight * 0.7f
            val bottomHeight = availableHeight - topRowHeight
            // When no package is known, an empty string is passed to LaunchAppAction.
            val parameters = actionParametersOf(
                ActionParameters.Key<String>("package_name") to (targetApp ?: "")
            )

            Box(
                modifier = GlanceModifier.fillMaxSize().clickable(
                    actionRunCallback<LaunchAppAction>(parameters)
                ),
                contentAlignment = Alignment.Center
            ) {
                // The background image is drawn first so that everything after it is layered on
                // top; its tint comes from the theme combined with the configuration's dark-mode
                // style.
                Image(
                    provider = ImageProvider(DrawableResources.background_widget_light),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(
                        ColorProvider(themeMode.backgroundColorRes(localContext, configuration.resolveDarkModeStyle()))
                    )
                )
                // Check if notification listener permission is granted
                if (!isNotificationListenerEnabled(localContext)) {
                    // Show missing permission message
                    MissingPermissionView(size.dp, themeMode, color)
                } else {
                    Column(
                        modifier = GlanceModifier
                            .padding(WidgetDimens.contentPadding)
                            .fillMaxSize()
                    ) {
                        Row(
                            modifier = GlanceModifier
                                .height(topRowHeight)
                                .fillMaxWidth()
                        ) {
                            // The let returns the Box's Unit result, so the placeholder after ?:
                            // appears only when no cover file name is stored. If the file is
                            // missing or cannot be decoded, decodeFile returns null and the cover
                            // slot stays empty instead.
                            coverFile?.let { fileName ->
                                Box(
                                    modifier = GlanceModifier
                                        .size(coverSize.dp, topRowHeight)
                                ) {
                                    val bitmap = BitmapFactory.decodeFile(
                                        File(localContext.cacheDir, fileName).absolutePath
                                    )
                                    if (bitmap != null) {
                                        // The decoded bitmap gets rounded corners of radius 28
                                        // before display and is fitted into a square of the cover
                                        // size.
                                        Image(
                                            provider = ImageProvider(roundCorners(bitmap, 28f)),
                                            contentDescription = "Cover art",
                                            modifier = GlanceModifier.size(coverSize.dp),
                                            contentScale = ContentScale.Fit
                                        )
                                    }
                                }
                            } ?: Box(
                                modifier = GlanceModifier
                                    .size(coverSize.dp, topRowHeight)
                                    .background(
                                        imageProvider = ImageProvider(DrawableResources.background_10dp),
                                        colorFilter = ColorFilter.tint(
                                            ColorProvider(themeMode.backgroundColor(localContext))
                                        )
                                    )
                            ) {
                                // Placeholder note icon, tinted with the theme text colour, on a
                                // rounded background tinted with the theme background colour.
                                Image(
                                    provider = ImageProvider(DrawableResources.ic_music_note_pixelated),
                                    contentDescription = null,
                                    modifier = GlanceModifier
                                        .padding(24.dp)
                                        .size(coverSize.dp),
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(
                                        ColorProvider(themeMode.textColor(localContext))
                                    )
                                )
                            }
                            // defaultWeight makes this column take whatever row width the cover
                            // slot leaves, with the app icon and button aligned to its top-right
                            // corner.
                            Column(
                                modifier = GlanceModifier.defaultWeight(),
                                verticalAlignment = Alignment.Top,
                                horizontalAlignment = Alignment.End
                            ) {
                                // The outer let yields null both when there is no package and when
                                // no icon bitmap can be loaded for it, so the tinted note icon is
                                // shown in either case.
                                targetApp?.let { packageName ->
                                    getAppIconBitmap(localContext, packageName)?.let { appIcon ->
                                        Image(
                                            provider = ImageProvider(appIcon),
                                            contentDescription = null,
                                            modifier = GlanceModifier.size(buttonSize.dp),
                                            contentScale = ContentScale.FillBounds
                                        )
                                    }
                                } ?: Image(
                                    provider = ImageProvider(DrawableResources.ic_music_note_pixelated),
                                    contentDescription = null,
                                    modifier = GlanceModifier.size(buttonSize.dp),
                                    colorFilter = createTintFilter(themeMode, localContext, ColorFilter)
                                )
                                // An 8-unit gap between the app icon and the play/pause button.
                                VerticalSpacer(8, GlanceModifier)
                                // The button is tinted with the primary colour while playing and
                                // with the theme's inactive colour otherwise.
                                val buttonColor = if (isPlaying) {
                                    ColorProvider(color)
                                } else {
                                    ColorProvider(themeMode.inactiveColorRes(localContext))
                                }
                                // Only the "playpause" command is sent here, under
                                // MediaControlCallback's own key; what it does with the session is
                                // decided by that callback.
                                val controlParameters = actionParametersOf(
                                    MediaControlCallback.actionKey to "playpause"
                                )
                                // Both the icon and the accessibility label follow isPlaying: a
                                // pause icon while playing, and a play icon otherwise.
                                Image(
                                    provider = ImageProvider(
                                        if (isPlaying) DrawableResources.ic_pause else DrawableResources.ic_play_rectangle
                                    ),
                                    contentDescription = if (isPlaying) "Pause" else "Play",
                                    modifier = GlanceModifier
                                        .size(buttonSize.dp)
                                        .clickable(actionRunCallback<MediaControlCallback>(controlParameters)),
                                    colorFilter = ColorFilter.tint(buttonColor)
                                )
                            }
                        }
                        // The text block fills the height left below the top row and sits at its
                        // bottom edge. Both lines are wrapped to the full available width.
                        Column(
                            modifier = GlanceModifier
                                .height(bottomHeight)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.Bottom,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The title may wrap to two lines in the primary colour, at the font
                            // size derived from the space left beside the cover.
                            GlanceTextV2(
                                text = title,
                                fontRes = FontResources.doto_rounded_bold,
                                fontSize = fontSize,
                                color = color,
                                alignment = Layout.Alignment.ALIGN_NORMAL,
                                maxLines = 2,
                                width = availableWidth.value.roundToInt()
                            )
                            // The second line shows the artist, falling back to the album, limited
                            // to one line in the theme text colour.
                            GlanceTextV2(
                                text = artist ?: album,
                                fontRes = FontResources.doto_rounded_extrabold,
                                fontSize = fontSize,
                                color = themeMode.textColor(localContext),
                                alignment = Layout.Alignment.ALIGN_NORMAL,
                                maxLines = 1,
                                width = availableWidth.value.roundToInt()
                            )
                        }
                    }
                }
            }
        }
    }
}
