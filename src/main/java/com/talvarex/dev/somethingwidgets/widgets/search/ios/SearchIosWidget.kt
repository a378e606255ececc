/*
 * Draws a home-screen widget with one wide pill button and a row of two circular buttons, which
 * run the OpenGoogleSearchAction, OpenVoiceAssistantAction and OpenChromeIncognitoAction
 * callbacks. The companion's updateAll loads each placed instance's stored WidgetConfiguration,
 * falling back to a default, and writes it with a fresh timestamp into that instance's Preferences
 * state before asking Glance to redraw it. provideGlance reads that same Preferences state back to
 * choose the theme and configuration. It then sizes every button from the widget's exact measured
 * size. The state must be written before update is called for a redraw to show the new
 * configuration.
 */
package com.talvarex.dev.somethingwidgets.widgets.search.ios

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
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
import com.talvarex.dev.somethingwidgets.core.intents.OpenChromeIncognitoAction
import com.talvarex.dev.somethingwidgets.core.intents.OpenGoogleSearchAction
import com.talvarex.dev.somethingwidgets.core.intents.OpenVoiceAssistantAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widgets.base.PreferenceKeys
import kotlinx.coroutines.flow.firstOrNull
import app.ui.main.DrawableResources
import app.glance.ThemeMode2 as ThemeMode
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import calendar.preview.PreferenceReader
import app.widget.getContextColor

class SearchIosWidget : GlanceAppWidget() {

    /**
     * Preferences-backed state is what lets currentState<Preferences>() in provideGlance see the
     * values updateAll writes through updateWidgetState.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode makes LocalSize report the real size of each placement, and all of the button and
     * spacer arithmetic below is derived from it.
     */
    override val sizeMode = SizeMode.Exact

    companion object {
        /**
         * Returns true as soon as at least one instance of this widget is on a home screen, and
         * false when the id list is empty.
         */
        suspend fun hasWidgetInstances(context: Context): Boolean {
            val glanceIds = context.getGlanceIds(SearchIosWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        suspend fun updateAll(context: Context) {
            // The configuration store comes from the application's Hilt graph, because this
            // companion function receives no injected fields.
            val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
            val configDataSource = entryPoint.widgetConfigurationStore()
            val glanceIds = context.getGlanceIds(SearchIosWidget::class.java)
            glanceIds.forEach { glanceId ->
                // Skips a widget id that cannot be resolved and moves on to the next one
                val appWidgetId = glanceId.toId(context, SearchIosWidget::class.java) ?: return@forEach
                // firstOrNull takes only the first value the store emits. An empty flow or a null
                // first value both fall through to a default configuration for this id.
                val config = configDataSource.get(appWidgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(appWidgetId)
                // The timestamp is set to the current time on every call, so the stored state
                // changes even when the configuration is unchanged.
                updateWidgetState(context, glanceId, config) { preferences ->
                    preferences[PreferenceKeys.timestamp] = System.currentTimeMillis()
                }
                // A fresh instance is enough here, because update targets the given glanceId and
                // the class holds no per-instance data beyond its state and size definitions.
                SearchIosWidget().update(context, glanceId)
            }
        }

    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val context = LocalContext.current
            val preferences = currentState<Preferences>()
            
            // The stored theme name must match a ThemeMode constant exactly, or valueOf throws
            // IllegalArgumentException; "Auto" is passed as the fallback value.
            val themeMode = ThemeMode.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val timestamp = PreferenceReader.read(preferences, PreferenceKeys.timestamp)
            // Converts the Glance id into the platform widget id, which is the key
            // ConfigurationLoader uses to find this instance's configuration.
            val appWidgetId =
                GlanceAppWidgetManager(context).getAppWidgetId(id)

            // Load configuration
            val config = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, preferences, PreferenceKeys.widgetConfig)
            )

            // Worked example with a 200×150 dp widget and a padding of 16 dp: the available area
            // is 168×118, the smaller side is 118, 118−16 gives 102, so each button is 51 dp and
            // each icon is about 31.9 dp.
            val size = LocalSize.current
            val maxPadding = WidgetDimens.paddingLarge

            // Available space for content
            val availableHeight = size.height - (maxPadding * 2)
            val availableWidth = size.width - (maxPadding * 2)

            // Smaller of the two dimensions
            val smallerDimension = minOf(availableHeight, availableWidth)

            // Leave room for the gap between the buttons
            val maxButtonSize = smallerDimension - maxPadding

            // Each button takes half of the remaining space
            val buttonSize = (maxButtonSize / 2)
            // Icons fill 62.5% of a button's side, leaving a margin inside each circle.
            val buttonIconSize = buttonSize * 0.625f

            // This is the leftover space along each axis once two buttons are laid out. In the
            // 200×150 example it is 168−102=66 dp across and 118−102=16 dp down.
            val horizontalSpacerSize = availableWidth - (buttonSize * 2)
            val verticalSpacerSize = availableHeight - (buttonSize * 2)


            // Main content
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The full-size backdrop is tinted by ColorFilterFactory from the loaded
                // configuration and the theme, so its colour follows the user's settings rather
                // than the drawable.
                Image(
                    provider = ImageProvider(DrawableResources.background_widget_light),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(config, themeMode, context, androidx.glance.ColorFilter.Companion)
                )

                // The column holds three children: the pill, a spacer and the button row. Each of
                // them carries defaultWeight as well as an explicit height, so Glance shares the
                // padded height among them.
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(maxPadding)
                ) {
                    // Google Search button
                    Box(
                        modifier = GlanceModifier
                            .clickable(actionRunCallback<OpenGoogleSearchAction>())
                            .defaultWeight()
                            .height(buttonSize)
                            .fillMaxWidth()
                            .background(
                                imageProvider = ImageProvider(DrawableResources.background_oval_widget),
                                colorFilter = androidx.glance.ColorFilter.tint(
                                    ColorProvider(
                                        getContextColor(context, themeMode.trackColorRes(context))
                                    )
                                )
                            )
                            .padding(horizontal = buttonSize * 0.2f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The icon sits at the start of the pill. The pill's horizontal padding of
                        // 20% of buttonSize keeps it off the rounded edge.
                        Image(
                            provider = ImageProvider(DrawableResources.ic_google),
                            contentDescription = null,
                            modifier = GlanceModifier.size(buttonIconSize),
                            colorFilter = androidx.glance.ColorFilter.tint(
                                ColorProvider(themeMode.textColor(context))
                            )
                        )
                    }

                    // This spacer separates the pill from the button row, using the vertical
                    // leftover as its height next to its weight.
                    Spacer(modifier = GlanceModifier.defaultWeight().height(verticalSpacerSize))

                    // Voice and Incognito row
                    Row(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .fillMaxWidth()
                            .height(buttonSize),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Voice button
                        Box(
                            modifier = GlanceModifier
                                .clickable(actionRunCallback<OpenVoiceAssistantAction>())
                                .size(buttonSize)
                                .background(
                                    imageProvider = ImageProvider(DrawableResources.background_circle_widget),
                                    colorFilter = androidx.glance.ColorFilter.tint(
                                        ColorProvider(
                                            getContextColor(context, themeMode.trackColorRes(context))
                                        )
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The microphone icon uses the theme's text colour, the same tint as
                            // the other two icons.
                            Image(
                                provider = ImageProvider(DrawableResources.ic_mic),
                                contentDescription = null,
                                modifier = GlanceModifier.size(buttonIconSize),
                                colorFilter = androidx.glance.ColorFilter.tint(
                                    ColorProvider(themeMode.textColor(context))
                                )
                            )
                        }

                        // The weighted spacer pushes the two circles apart toward opposite ends of
                        // the row. Its explicit size is the horizontal leftover computed above.
                        Spacer(modifier = GlanceModifier.defaultWeight().size(horizontalSpacerSize))

                        // Incognito button
                        Box(
                            modifier = GlanceModifier
                                .clickable(actionRunCallback<OpenChromeIncognitoAction>())
                                .size(buttonSize)
                                .background(
                                    imageProvider = ImageProvider(DrawableResources.background_circle_widget),
                                    colorFilter = androidx.glance.ColorFilter.tint(
                                        ColorProvider(
                                            getContextColor(context, themeMode.trackColorRes(context))
                                        )
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The incognito icon is tinted and sized like the other icons. Its
                            // circle background uses the same track colour as the voice button.
                            Image(
                                provider = ImageProvider(DrawableResources.ic_incognito),
                                contentDescription = null,
                                modifier = GlanceModifier.size(buttonIconSize),
                                colorFilter = androidx.glance.ColorFilter.tint(
                                    ColorProvider(themeMode.textColor(context))
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
