/*
 * Renders the Petals analog clock as a Glance widget whose whole face is a bitmap drawn off-screen
 * by a custom analog clock view. updateNow is the write path: for each placed instance it loads
 * that widget's stored configuration, or a default one. It copies the theme, tick flag, primary
 * color, config JSON and current time into the Glance preferences state, then requests a redraw.
 * provideGlance is the read path: it reads those keys back with fallbacks, draws the clock at the
 * widget's smaller side and shows the captured image. Tapping the image runs a callback that opens
 * the clock app.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.analog.petals

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenClockAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widgets.base.PreferenceKeys
import kotlinx.coroutines.flow.firstOrNull
import app.glance.ThemeMode2 as ThemeMode
import app.widget.parseHexColor
import app.widget.toId
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import app.ui.main.DrawableResources
import app.widget.captureView
import app.widget.dpToPxInt
import app.widget.render.HandsClockFace
import app.widget.render.TickMarkRenderer
import com.talvarex.dev.somethingwidgets.ui.views.CustomAnalogClock

/**
 * Widget Glance para relógio analógico Petals.
 */
class IxreNorPetalsWidget : GlanceAppWidget() {
    
    /**
     * Preferences-backed state is what currentState<Preferences>() reads in provideGlance and what
     * updateAppWidgetState writes in updateNow.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    
    /**
     * Exact mode gives LocalSize the real widget size, which sets the pixel size of the rendered
     * bitmap.
     */
    override val sizeMode = SizeMode.Exact

    companion object {
        /**
         * True when at least one Petals instance is currently placed on a host.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean =
            GlanceAppWidgetManager(context).getGlanceIds(IxreNorPetalsWidget::class.java).isNotEmpty()

        /**
         * Force widget update
         */
        suspend fun updateNow(context: Context) {
            val appContext = context.applicationContext
            val entryPoint = EntryPointAccessors.fromApplication(
                appContext,
                AppEntryPoint::class.java
            )
            val widgetConfigStore = entryPoint.widgetConfigurationStore()
            
            val manager = GlanceAppWidgetManager(context)
            val ids = manager.getGlanceIds(IxreNorPetalsWidget::class.java)
            
            for (glanceId in ids) {
                // Instances whose GlanceId cannot be mapped to an app widget id are skipped.
                val widgetId = glanceId.toId(context, IxreNorPetalsWidget::class.java) ?: continue
                
                // Only the first emission of the store's flow is read; an empty flow or a null
                // value falls back to a default configuration for this id.
                val config = widgetConfigStore.get(widgetId)
                    .firstOrNull()
                    ?: WidgetConfiguration.createDefault(widgetId)
                
                // Writing the current time changes the state on every call, and provideGlance
                // passes that time to setTime, so the hands show the moment of this update.
                updateAppWidgetState(context, glanceId) { prefs ->
                    prefs[PreferenceKeys.timestamp] = System.currentTimeMillis()
                    prefs[PreferenceKeys.widgetTheme] = config.themeName
                    prefs[PreferenceKeys.showClockTicks] = config.showClockTicks
                    prefs[PreferenceKeys.primaryColor] = config.resolvePrimaryColor(context)
                    prefs[PreferenceKeys.widgetConfig] = config.toJson()
                }
                
                // update asks Glance to rerun provideGlance for this id against the state just
                // written above.
                IxreNorPetalsWidget().update(context, glanceId)
            }
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Each key read below has a fallback for an instance whose state updateNow has not
            // written yet.
            val prefs = currentState<Preferences>()
            
            // Trigger de atualização via timestamp
            val updateTimestamp: Long = prefs[PreferenceKeys.timestamp] ?: 0L
            
            // Tema do usuário
            val userTheme = prefs[PreferenceKeys.widgetTheme] ?: "Auto"
            // valueOf throws for any name that is not a ThemeMode2 constant, so both the Auto
            // fallback and every stored themeName have to match a constant name exactly.
            val themeMode = ThemeMode.valueOf(userTheme)
            
            // Cor primária customizada
            val primaryHex = prefs[PreferenceKeys.primaryColor] ?: "#FFD71921"
            val primaryColor = primaryHex.parseHexColor()
            
            // Show clock ticks flag
            val showTicks = prefs[PreferenceKeys.showClockTicks] ?: true
            
            // Carrega configuração base a partir das preferências
            val widgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
            // updateNow writes WIDGET_CONFIG; with no stored value yet, a default config for
            // this widget id is built and round-tripped through JSON.
            val configJson = prefs[PreferenceKeys.widgetConfig]
                ?: WidgetConfiguration.createDefault(widgetId).toJson()
            val baseConfig = WidgetConfiguration.fromJson(configJson)
            
            // A tap anywhere on the widget runs OpenClockAppAction.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .clickable(actionRunCallback<OpenClockAppAction>())
            ) {
                // The face is drawn as the round clock's (the catalogue shows this widget with the round
                // clock's preview and config): off-screen, at the smaller side, shown as a bitmap.
                val size = LocalSize.current.let { s -> minOf(s.width, s.height).value.toInt().dpToPxInt() }
                // The view is square at the smaller side; for example, a 250×180 dp widget gives
                // 180, which dpToPxInt converts to pixels, so the face fits both dimensions.
                val clockBitmap = CustomAnalogClock(context).apply {
                    // Tick marks are added only when the stored flag is true or absent.
                    if (showTicks) renderers.add(TickMarkRenderer(context, themeMode))
                    setFace(DrawableResources.background_circle_widget, themeMode, baseConfig.resolveDarkModeStyle())
                    // The hour drawable goes through checkNotNull and throws if it is missing; the
                    // minute drawable is passed unchecked. The hands take the clock view's own
                    // scale.
                    hands = HandsClockFace(
                        context,
                        hourHand = checkNotNull(context.resources.getDrawable(DrawableResources.android_clock_hand_hour, null)),
                        minuteHand = context.resources.getDrawable(DrawableResources.android_clock_hand_minute, null),
                        theme = themeMode,
                        colorTint = primaryColor.toArgb(),
                    ).also { it.scale = scale }
                    // With no stored timestamp, the hands are set to time 0.
                    setTime(updateTimestamp)
                    // Measure and layout are done by hand because the view is never attached to a
                    // window, so captureView receives a view already sized to size × size pixels.
                    measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
                    layout(0, 0, size, size)
                }.let { captureView(it) }
                // The captured bitmap is the widget's only visible content and is drawn again each
                // time this content is composed.
                Image(provider = ImageProvider(clockBitmap), contentDescription = "Clock face", modifier = GlanceModifier.fillMaxSize())
            }
        }
    }
}
