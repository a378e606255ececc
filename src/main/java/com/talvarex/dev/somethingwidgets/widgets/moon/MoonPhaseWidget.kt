/*
 * Renders a home-screen widget showing the moon phase for a stored timestamp: a classic Android
 * view draws the moon, the view is captured to a bitmap, and the bitmap is placed in a Glance
 * layout over a tinted background. provideGlance reads the theme, timestamp, primary colour and
 * configuration from the instance's Preferences state. It then sizes the moon and its label from
 * the widget's exact size and composes them. The companion's update walks every placed instance,
 * loads its stored configuration or a default, resets its state and re-renders it.
 */
package com.talvarex.dev.somethingwidgets.widgets.moon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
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
import androidx.glance.layout.wrapContentWidth
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.views.MoonPhaseView
import app.glance.common.GlanceText
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.flow.firstOrNull
import com.talvarex.dev.somethingwidgets.R
import app.glance.ThemeMode2
import app.time.epochMillisToLocalDate
import app.widgets.base.PreferenceKeys
import app.widget.WidgetDimens
import app.widget.captureView
import kotlin.math.min
import kotlin.math.roundToInt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.resetWidgetState
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory
import app.widget.dpToPxFloat
import app.widget.phaseOf

class MoonPhaseWidget : GlanceAppWidget() {
    /**
     * Preferences-backed state is what lets currentState<Preferences>() in provideGlance read
     * per-instance values.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode makes LocalSize report the real widget size, so the sizing math below runs again
     * for each size.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val context = LocalContext.current
            val prefs = currentState<Preferences>()

            // valueOf throws IllegalArgumentException if the stored name matches no ThemeMode2
            // constant; "Auto" is used only when the key is absent.
            val theme = ThemeMode2.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val timestamp = PreferenceReader.read(prefs, PreferenceKeys.timestamp)
            val primaryColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921")

            val widgetId = AppWidgetIds.getAppWidgetId(context, id)
            // With no stored JSON, a default for this widget id is serialized and parsed again, so
            // both paths go through fromJson.
            val config = WidgetConfiguration.fromJson(
                prefs[PreferenceKeys.widgetConfig] ?: WidgetConfiguration.createDefault(widgetId).toJson()
            )

            val size = LocalSize.current
            // Padding is subtracted once per side; with a 200dp height and a 16dp paddingLarge,
            // 168dp remains.
            val availableHeight = size.height - 2 * WidgetDimens.paddingLarge
            val availableWidth = size.width - 2 * WidgetDimens.paddingLarge
            val availableWidthPx = availableWidth.value.dpToPxFloat().roundToInt()

            // The label takes a sixth of the height, the spacer half of that, the moon the rest
            val textHeight = availableHeight / 6f
            // With 168dp available, the label gets 28dp, the spacer 14dp and the moon 126dp.
            val spacing = textHeight / 2f
            val iconSize = availableHeight.value - textHeight.value - spacing.value
            // Capping by the available width keeps the square moon inside narrow widgets, whatever
            // height allows.
            val moonSizePx = min(iconSize.dpToPxFloat().roundToInt(), availableWidthPx)
            // The dot radius scales with the moon, so a 380px moon gets a 20px dot.
            val moonDotRadius = moonSizePx / 19f

            val phase = epochMillisToLocalDate(timestamp).phaseOf()
            // The smaller of two limits is taken: 95% of the label band, or a width share per
            // character. For a 168dp width and 12 characters the width limit is 168 × 1.45 / 12 ≈
            // 20.3, which beats 26.6 from a 28dp band.
            val phaseTextSize = min(
                textHeight.value * 0.95f,
                availableWidth.value * 1.45f / phase.toString().length
            )

            // The view is never attached to a window, so it gets an explicit exact measure and
            // layout at moonSizePx square before captureView draws it.
            val moonPhaseView = MoonPhaseView(context, null).apply {
                moonPhase = phase
                this.primaryColor = Color.parseColor(primaryColor)
                layoutParams = FrameLayout.LayoutParams(moonSizePx, moonSizePx)
                measure(
                    View.MeasureSpec.makeMeasureSpec(moonSizePx, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(moonSizePx, View.MeasureSpec.EXACTLY)
                )
                layout(0, 0, moonSizePx, moonSizePx)
                dotRadius = moonDotRadius
            }

            // The bitmap is rebuilt on every composition, so colour, phase and size changes show
            // up on the next render.
            val bitmap = captureView(moonPhaseView)

            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The background drawable is recoloured by a filter built from the configuration
                // and the theme.
                Image(
                    modifier = GlanceModifier.fillMaxSize(),
                    provider = ImageProvider(R.drawable.background_widget_light),
                    contentDescription = null,
                    colorFilter = ColorFilterFactory.create(config, theme, context),
                )
                Column(
                    modifier = GlanceModifier.padding(WidgetDimens.paddingLarge).fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // defaultWeight lets the moon box and the label share the column's remaining
                    // height.
                    Box(
                        modifier = GlanceModifier.defaultWeight()
                            .padding(WidgetDimens.paddingLarge)
                            .size(iconSize.dp),
                        contentAlignment = Alignment.TopCenter,
                    ) {

                        // Fit scales the bitmap to the box while keeping its square aspect.
                        Image(
                            modifier = GlanceModifier.fillMaxSize(),
                            provider = ImageProvider(bitmap),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                        )
                    }

                    Spacer(modifier = GlanceModifier.height(spacing))

                    // The text colour comes from the theme, so it follows the same mode as the
                    // background filter.
                    GlanceText(
                        modifier = GlanceModifier.defaultWeight().height(phaseTextSize.dp)
                            .wrapContentWidth(),
                        text = phase.label,
                        fontRes = R.font.lettera_mono,
                        fontSize = phaseTextSize.sp,
                        color = theme.textColor(context),
                        align = Paint.Align.CENTER,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * True when at least one instance of this widget is currently placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            val glanceIds = context.getGlanceIds(MoonPhaseWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        suspend fun update(context: Context) {
            // The companion is not injected, so the configuration store is fetched through the
            // Hilt application entry point.
            val configurationStore = EntryPointAccessors
                .fromApplication<AppEntryPoint>(context.applicationContext)
                .widgetConfigurationStore()

            context.getGlanceIds(MoonPhaseWidget::class.java).forEach { id ->
                // Skips any glance id without an app widget id
                val widgetId = id.toId(context, MoonPhaseWidget::class.java) ?: return@forEach
                // Only the first emission is taken; if the flow completes without one, a default
                // configuration for the id is used.
                val config = configurationStore.get(widgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(widgetId)
                // This runs before update, so the render that follows reads whatever state it
                // writes.
                resetWidgetState(context, id, config)
                MoonPhaseWidget().update(context, id)
            }
        }
    }
}
