/*
 * Renders a home-screen widget that places up to six app shortcuts on a circle around a central
 * button that opens an apps folder. The companion's update path first writes each placed widget's
 * stored configuration into its Glance state and then redraws it. The composable reads its theme,
 * timestamp and configuration JSON from that preferences state. It parses the configured package
 * list, loads the app infos, sorts them by saved position and puts them in fixed slots derived
 * from the widget's smaller side. An optional icon pack chosen in the configuration decides
 * whether icons are drawn as they are or greyscaled on a tinted circle.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder.circle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.core.graphics.drawable.toBitmap
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.core.intents.LaunchAppAction
import com.talvarex.dev.somethingwidgets.core.intents.LaunchAppsFolderAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.picker.ui.AppInfoLoader
import app.picker.ui.SortableAppInfo
import app.widget.IconPackManager
import di.AppEntryPoint
import app.util.ColorFilterFactory
import app.ui.main.DrawableResources
import app.widgets.base.PreferenceKeys
import app.glance.ThemeMode2 as ThemeMode
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.firstOrNull
import kotlin.math.sqrt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.resetWidgetState
import app.util.ConfigurationLoader
import app.widget.toGrayscale

/**
 * Each instance owns its own icon pack manager, which FolderContent reaches through the widget
 * reference passed from provideGlance.
 */
class CircleFolderWidget : GlanceAppWidget() {

    /**
     * Preferences-backed state is what currentState<Preferences>() in FolderContent reads, so the
     * theme, timestamp and configuration keys must be stored there.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode composes for the widget's actual size, so LocalSize gives the real dimensions
     * that every slot position is computed from.
     */
    override val sizeMode = SizeMode.Exact
    /**
     * Its context is assigned during composition, before getAvailableIconPacks is called.
     */
    private val iconPackManager = IconPackManager()

    companion object {

        // True when at least one instance of this widget is currently placed.
        suspend fun hasWidgets(context: Context): Boolean =
            context.getGlanceIds(CircleFolderWidget::class.java).isNotEmpty()

        // Pushes the stored configuration of every placed widget into its state and redraws it
        suspend fun updateWidgets(context: Context) {
            // The companion has no injection, so the configuration store is taken from the Hilt
            // application entry point.
            val repository = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            ).widgetConfigurationStore()
            for (id in context.getGlanceIds(CircleFolderWidget::class.java)) {
                // An id without an app widget id is skipped, and the ids after it are still saved
                // and redrawn.
                val appWidgetId = id.toId(context, CircleFolderWidget::class.java) ?: continue
                // When the store emits nothing or null for this id, a default configuration for
                // that widget id is saved instead.
                val configuration = repository.get(appWidgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(appWidgetId)
                // The state is written before update so that the following composition reads the
                // new configuration.
                resetWidgetState(context, id, configuration)
                CircleFolderWidget().update(context, id)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(android.os.Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The widget itself is passed in so the composable can use this instance's
        // iconPackManager.
        provideContent { FolderContent(id, this@CircleFolderWidget) }
    }

    @Composable
    private fun FolderContent(id: GlanceId, widget: CircleFolderWidget) {
        val context = LocalContext.current
        val prefs = currentState<Preferences>()
        // The theme is stored as a name with "Auto" as the default; valueOf throws for a name that
        // ThemeMode has no entry for.
        val mode = ThemeMode.valueOf(
            prefs.getPreference(PreferenceKeys.widgetTheme, "Auto")
        )
        // The timestamp key must already be in state, because the non-null assertion throws when
        // it is absent.
        val timestamp: Long = prefs[PreferenceKeys.timestamp]!!
        // The same app widget id selects the stored configuration JSON and is passed to the centre
        // button's action.
        val widgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        val config = WidgetConfiguration.fromJson(
            ConfigurationLoader.loadJson(WidgetConfiguration.Companion, widgetId, prefs, PreferenceKeys.widgetConfig)
        )

        // The application context must be set before the icon packs are read.
        widget.iconPackManager.context = context.applicationContext
        // When no pack matches the configured name, iconTransformer is null, which selects the
        // surface-and-greyscale branch and the 2.25 radius divisor.
        val iconTransformers = widget.iconPackManager.getAvailableIconPacks()
        val iconTransformer = iconTransformers[config.appsFolderIconPack ?: ""]
        // Loading happens once here, before transform is called for each app in the loop.
        iconTransformer?.load()

        val size = LocalSize.current
        // The smaller side is used so the circle fits inside a non-square widget; the value is in
        // dp.
        val widgetSize = min(size.height, size.width).value
        
        val iconFactor = if (iconTransformer == null) 2.25f else 2.15f
        // A 300dp widget gives 300 / 1.4142 / 3 ≈ 70.7dp per icon.
        val iconSize = (widgetSize / sqrt(2.0f) / 3.0f)
        
        val center = widgetSize / 2.0f
        // Removing one icon width keeps the outer icons inside the widget edge once they are
        // centred on the circle.
        val availableSpace = widgetSize - iconSize
        // For 300dp the available space is about 229.3, so the radius is about 101.9 without a
        // pack and about 106.6 with one. The top icon then starts near 150 − 101.9 − 35.4 ≈
        // 12.7dp.
        val radius = availableSpace / iconFactor

        // Entries look like "packageName_position"; the position follows the last "_", and
        // without a numeric position the list index is used
        val packageNamesWithIndices = (config.appsFolderPackages ?: "")
            .split(",")
            .mapIndexed { index: Int, s: String ->
                val position = s.substringAfterLast("_", "").toIntOrNull()
                val packageName = if (position != null) s.substringBeforeLast("_") else s
                // For "com.a_2,com.b", com.a gets order 2 and com.b falls back to its index 1, so
                // after sorting com.b comes first. A suffix that is not a number, as in "com.x_y",
                // keeps the whole string as the package name.
                val order = position ?: index
                packageName to order
            }
        
        // Get app infos and combine with their indices
        val appInfos = packageNamesWithIndices.map { (packageName, index) ->
            AppInfoLoader.loadAppInfo(context, packageName) to index
        }

        // Keep the apps that could be loaded, in their saved order, at most six
        val sortedAppInfos = appInfos.sortedBy { it.second }.mapNotNull { (appInfo, index) ->
            appInfo?.let { SortableAppInfo(it, index) }
        }.take(6)

        // Six slots on a circle around the centre, 60 degrees apart
        val iconPositions = listOf(
            Pair(
                center - iconSize / 2.0f, // Center horizontally
                center - radius - iconSize / 2.0f // Top icon
            ), Pair(
                center + radius * 0.866f - iconSize / 2.0f, // Right upper
                center - radius * 0.5f - iconSize / 2.0f
            ), Pair(
                center + radius * 0.866f - iconSize / 2.0f, // Right lower
                center + radius * 0.5f - iconSize / 2.0f
            ), Pair(
                center - iconSize / 2.0f, // Center horizontally
                center + radius - iconSize / 2.0f // Bottom icon
            ), Pair(
                center - radius * 0.866f - iconSize / 2.0f, // Left lower
                center + radius * 0.5f - iconSize / 2.0f
            ), Pair(
                center - radius * 0.866f - iconSize / 2.0f, // Left upper
                center - radius * 0.5f - iconSize / 2.0f
            )
        )

        // The root is a square of the smaller side with a circle background tinted by the theme's
        // background colour; the slots and the centre button are stacked inside it.
        Box(
            modifier = GlanceModifier.size(widgetSize.dp).background(
                    ImageProvider(DrawableResources.background_circle_widget),
                    colorFilter = ColorFilter.tint(ColorProvider(mode.backgroundColorRes(context)))
                ),
        ){
            // Sorted position maps to the slot list, so the first app sits at the top and the rest
            // go clockwise. The slot offsets are top-left corners: 0.866 and 0.5 are the 60-degree
            // and 30-degree projections, and subtracting half the icon centres it on the circle
            // point.
            sortedAppInfos.forEachIndexed { index: Int, sortableApp: SortableAppInfo ->
                val app = sortableApp.appInfo
                // The package name travels under the "package_name" key for LaunchAppAction to
                // read.
                val parameters = actionParametersOf(ActionParameters.Key<String>("package_name") to app.packageName)
                val icon: Drawable = app.icon
                // The pack's icon is used when one exists; any exception while transforming or
                // converting falls back to the app's own icon.
                val bitmap: Bitmap = try {
                    (iconTransformer?.transform(app.packageName, icon) ?: icon).toBitmap()
                } catch (ex: Exception) {
                    icon.toBitmap()
                }
                val position = iconPositions.getOrElse(index) { 0f to 0f }
                val xOffset = position.first
                val yOffset = position.second
                
                // The branch follows the same pack check that chose the radius divisor, so the two
                // icon styles also sit at slightly different distances from the centre.
                if (iconTransformer == null) {

                    // Without an icon pack the icon sits on a tinted circular surface
                    Box(
                        modifier = GlanceModifier.fillMaxSize()
                            .padding(
                                start = xOffset.dp, top = yOffset.dp
                            ),
                    ) {
                        // This surface takes its colour filter from the configuration and theme,
                        // and the whole surface is the tap target.
                        Box(
                            modifier = GlanceModifier.size(iconSize.dp)
                                .background(
                                    ImageProvider(DrawableResources.surface_circle),
                                    colorFilter = ColorFilterFactory.create(config, mode, context, ColorFilter.Companion)
                                )
                                .clickable(actionRunCallback<LaunchAppAction>(parameters)),
                            contentAlignment = Alignment.Center
                        ) {
                            // Padding of 20% of the icon size on each side leaves the greyscaled
                            // glyph at about 60% of the surface.
                            Image(
                                provider = ImageProvider(bitmap.toGrayscale()),
                                contentDescription = null,
                                modifier = GlanceModifier.padding(iconSize.dp * .2f).fillMaxSize(),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }


                }  else {

                    // Icon pack icons are drawn as they are, with clickable behavior
                    Box(
                        modifier = GlanceModifier.fillMaxSize().padding(
                            start = xOffset.dp, // Horizontal offset
                            top = yOffset.dp     // Vertical offset
                        ),
                    ) {
                        // Pack icons get no surface; only the icon-sized box is clickable.
                        Box(
                            modifier = GlanceModifier.size(iconSize.dp)
                                .clickable(actionRunCallback<LaunchAppAction>(parameters)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The bitmap is drawn in colour and fills the whole slot.
                            Image(
                                provider = ImageProvider(bitmap),
                                contentDescription = null,
                                modifier = GlanceModifier.size(iconSize.dp),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }

                }
            }

            // The centre button is composed after the slots, so it is layered above them in the
            // stacking Box.
            Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The folder action receives this widget's id under the "appWidgetId" key.
                val actionParameters = actionParametersOf(ActionParameters.Key<Int>("appWidgetId") to widgetId)

                Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // A fixed grey tint is used here whatever the theme mode is, unlike the widget
                    // background.
                    Image(
                        provider = ImageProvider(DrawableResources.ic_apps_menu),
                        contentDescription = null,
                        modifier = GlanceModifier
                            .clickable(actionRunCallback<LaunchAppsFolderAction>(actionParameters))
                            .padding(iconSize.dp * .35f)
                            .size(iconSize.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(ColorProvider(Color(0xFFB1A7A6)))
                    )
                }
            }
        }
        
    }
}
