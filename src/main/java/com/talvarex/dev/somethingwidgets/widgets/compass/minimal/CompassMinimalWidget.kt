/*
 * Draws a home-screen compass widget with Glance from each widget's stored preferences. Until
 * setup is finished it shows a not-configured screen. Once set up, it shows a themed round
 * background, a dial that turns with the heading while the compass runs, and a fixed arrow tinted
 * to show alignment. The companion functions write a timestamp or a serialized CompassState into
 * every pinned widget's state and then call update. That re-runs provideGlance so the content
 * reads the new values. A tap on the widget runs TriggerCompassUpdatesAction.
 */
package com.talvarex.dev.somethingwidgets.widgets.compass.minimal

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.Size
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider
import di.AppEntryPoint
import app.glance.ThemeMode2 as ThemeMode
import app.glance.common.GlanceTextV2
import app.widgets.base.WidgetNotConfigured
import app.glance.common.RotatedImage
import app.util.ColorFilterFactory
import app.widget.dpToPxFloat
import app.widget.getGlanceIds
import app.widget.parseHexColor
import app.widget.updateWidgetState
import app.widgets.base.PreferenceKeys
import app.widgets.compass.CompassState
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.TriggerCompassUpdatesAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.firstOrNull
import logcat.logcat
import app.widget.WidgetDimens
import kotlin.math.roundToInt
import app.widget.toId
import app.widget.AppWidgetIds
import app.widget.getPreference

class CompassMinimalWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report the widget's real bounds, so every size below is computed
     * from the current placement.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Reading the Glance state inside provideContent lets the writes made by
            // updateWidgetState in the companion reach this content on the next update.
            val prefs = currentState<Preferences>()
            val widgetId = AppWidgetIds.getAppWidgetId(context, id)
            // With no stored config, a default for this widget id is serialized and parsed back,
            // so both cases pass through fromJson.
            val config = WidgetConfiguration.fromJson(
                prefs[PreferenceKeys.widgetConfig] ?: WidgetConfiguration.createDefault(widgetId).toJson()
            )
            if (!config.isConfigurationComplete) {
                WidgetNotConfigured(BaseConfigActivity::class.java.name)
                return@provideContent
            }

            val updateContentSwitcher = prefs[PreferenceKeys.timestamp] ?: 0L
            // The stored string is used as a ThemeMode constant name; an absent key falls back to
            // "Auto".
            val theme = prefs.getPreference(PreferenceKeys.widgetTheme, "Auto")
                .let { ThemeMode.valueOf(it) }
            val primaryColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921")
            // A stored state that fromJson returns as null is replaced by CompassState.DEFAULT, as
            // is a missing key.
            val glanceState = CompassState.fromJson(
                    prefs.getPreference(PreferenceKeys.compassState, CompassState.DEFAULT.toJson())
                ) ?: CompassState.DEFAULT

            val rotation = glanceState.rotation
            val isRunning = glanceState.isStarted
            val ctx = LocalContext.current
            val size = LocalSize.current
            // The smaller side keeps the layout square: a 120 by 150 dp widget gives maxSide 120
            // dp, and the needle is a sixth of haloSize, so a 108 dp halo gives an 18 dp needle.
            val maxSide: Dp = min(size.height, size.width)
            val haloSize = maxSide - WidgetDimens.paddingMedium
            // Pixel values go into the Size arguments of RotatedImage, while the dp values size
            // the modifiers.
            val haloSizePx = haloSize.value.dpToPxFloat().roundToInt()
            val needleSize = haloSize / 6
            val needleSizePx: Int = needleSize.value.dpToPxFloat().roundToInt()

            // The outer square carries the tinted circle background and the click action, so a tap
            // anywhere on it triggers TriggerCompassUpdatesAction.
            Box(
                modifier = GlanceModifier
                    .size(maxSide)
                    .background(
                        imageProvider = ImageProvider(R.drawable.background_circle_widget),
                        colorFilter = ColorFilterFactory.create(
                            config, theme, ctx
                        )
                    )
                    .clickable(actionRunCallback<TriggerCompassUpdatesAction>()),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(WidgetDimens.paddingLarge),
                    contentAlignment = Alignment.Center
                ) {
                    // The dial is drawn only while the compass is started, and it is turned by the
                    // negated rotation: a rotation of 30 draws it at -30 degrees.
                    if (isRunning) {
                        logcat { "collectedW: $rotation" }

                        // The bitmap is 10 px smaller on each side than the halo in pixels, while
                        // the modifier shrinks the dp size by the large padding.
                        RotatedImage(
                            context = ctx,
                            resId = R.drawable.ic_compass_minimal,
                            angleDeg = -rotation,
                            contentScale = ContentScale.FillBounds,
                            modifier = GlanceModifier.size(haloSize - WidgetDimens.paddingLarge),
                            size = Size(haloSizePx - 10, haloSizePx - 10),
                            colorFilter = ColorFilter.tint(ColorProvider(primaryColor.parseHexColor()))
                        )
                    }

                    // Checked in order: a stopped compass is always dark gray. A running one with
                    // rotation inside -10 to 10 inclusive takes the primary color, for example 5
                    // or -10. Any other value, such as 45 or 350, uses the theme's text color.
                    val textColor = when {
                        isRunning.not() -> Color.DarkGray
                        rotation in -10f..10f -> primaryColor.parseHexColor()
                        else -> theme.textColor(ctx)
                    }

                    Column(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The arrow keeps a fixed 270 degree angle and does not turn with the
                        // heading; only its tint changes, following textColor.
                        RotatedImage(
                            context = ctx,
                            resId = R.drawable.ic_arrow_dots,
                            angleDeg = 270f,
                            modifier = GlanceModifier.size(needleSize),
                            size = Size(needleSizePx, needleSizePx),
                            colorFilter = ColorFilter.tint(ColorProvider(textColor))
                        )

                        // When stopped, a 6 dp gap and the start hint appear under the arrow.
                        if (isRunning.not()) {
                            Spacer(modifier = GlanceModifier.height(6.dp))

                            val text = ctx.getString(R.string.compass_tap_to_start)

                            // The width is haloSize divided by 1.75 and rounded, so a 112 dp halo
                            // gives 64.
                            GlanceTextV2(
                                text = text,
                                fontRes = R.font.doto_rounded_black,
                                fontSize = 11f,
                                color = textColor,
                                alignment = Layout.Alignment.ALIGN_CENTER,
                                maxLines = 2,
                                width = (haloSize.value / 1.75f).roundToInt(),
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * True as soon as at least one Glance id exists for this widget class.
         */
        suspend fun hasPinnedWidgets(context: Context): Boolean {
            return GlanceAppWidgetManager(context).getGlanceIds(CompassMinimalWidget::class.java)
                .isNotEmpty()
        }

        suspend fun updateAllWidgets(context: Context) {
            // The entry point gives access to the configuration store from this static context,
            // which has no injection.
            val entryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            )
            // runCatching catches any failure inside the loop; the ids after the failing one are
            // not updated, and the function still returns normally.
            runCatching {
                for (glanceId in context.getGlanceIds(CompassMinimalWidget::class.java)) {
                    // A glance id with no app widget id is skipped, and the loop moves on to the
                    // next id.
                    val widgetId = glanceId.toId(context, CompassMinimalWidget::class.java)
                        ?: continue
                    // Only the first value the store emits is used; if the flow yields nothing or
                    // null, a default configuration for the id is used.
                    val configuration = entryPoint.widgetConfigurationStore().get(widgetId).firstOrNull()
                        ?: WidgetConfiguration.createDefault(widgetId)
                    // Writing the current time changes the state even when nothing else changed,
                    // so the following update re-renders with fresh data.
                    updateWidgetState(context, glanceId, configuration) { prefs ->
                        prefs[PreferenceKeys.timestamp] = System.currentTimeMillis()
                    }
                    // update re-runs provideGlance for this one id, which then reads the state
                    // just written.
                    CompassMinimalWidget().update(context, glanceId)
                }
            }
        }

        /**
         * Every pinned widget receives the same serialized CompassState, so all instances show the
         * same rotation and running flag.
         */
        suspend fun updateWidgetsTheme(context: Context, glanceState: CompassState) {
            val entryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            )
            runCatching {
                for (glanceId in context.getGlanceIds(CompassMinimalWidget::class.java)) {
                    // As in updateAllWidgets, an unmapped id is skipped and later ids are still
                    // updated.
                    val widgetId = glanceId.toId(context, CompassMinimalWidget::class.java)
                        ?: continue
                    val configuration = entryPoint.widgetConfigurationStore().get(widgetId).firstOrNull()
                        ?: WidgetConfiguration.createDefault(widgetId)
                    // The state is written before update is called, so the redraw sees the new
                    // rotation.
                    updateWidgetState(context, glanceId, configuration) { prefs ->
                        prefs[PreferenceKeys.compassState] = glanceState.toJson()
                    }
                    CompassMinimalWidget().update(context, glanceId)
                }
            }
        }
    }
}
