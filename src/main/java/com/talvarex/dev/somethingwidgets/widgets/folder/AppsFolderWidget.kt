/*
 * Draws a home-screen widget that shows a folder of chosen apps as a grid of at most three rows of
 * three icons, each launching its app when tapped. The icon size and the gaps between icons come
 * from the widget's exact size. Configuration and theme come from the widget's preferences state.
 * The icons can be run through a chosen icon pack. When more than nine apps are configured, only
 * eight are drawn, and the ninth slot becomes a menu button that opens the whole folder for this
 * widget id.
 */
package com.talvarex.dev.somethingwidgets.widgets.folder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.min
import androidx.core.graphics.drawable.toBitmap
import androidx.datastore.preferences.core.Preferences
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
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
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.core.intents.LaunchAppAction
import com.talvarex.dev.somethingwidgets.core.intents.LaunchAppsFolderAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.firstOrNull
import app.widget.WidgetDimens
import app.widgets.base.PreferenceKeys.timestamp
import app.widgets.base.PreferenceKeys.widgetConfig
import app.widgets.base.PreferenceKeys.widgetTheme
import com.talvarex.dev.somethingwidgets.R
import app.widget.IconPackManager
import app.glance.ThemeMode2 as ThemeMode
import app.picker.ui.AppInfoLoader
import app.picker.ui.SortableAppInfo
import di.AppEntryPoint
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.resetWidgetState
import app.util.ConfigurationLoader
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory
import app.widgets.base.PreferenceKeys
import app.widget.toGrayscale

/**
 * Glance widget whose whole layout is built in provideGlance, and whose redraws for every placed
 * instance can be forced through the companion's updateAllWidgets.
 */
class AppsFolderWidget : GlanceAppWidget() {

    /**
     * Preferences-backed state, so currentState<Preferences>() in provideGlance reads the theme,
     * timestamp and configuration keys stored for this widget.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    
    companion object {
        /**
         * True once at least one instance of this widget has a Glance id, meaning it is placed on
         * a home screen.
         */
        suspend fun hasPlacedWidgets(context: Context): Boolean =
            context.getGlanceIds(AppsFolderWidget::class.java).isNotEmpty()

        /**
         * Refreshes every placed instance: it resolves each app widget id, loads its stored
         * configuration or a default, resets the widget state with it, and then redraws.
         */
        suspend fun updateAllWidgets(context: Context) {
            // The configuration store comes from the Hilt entry point on the application context,
            // because this companion function has no injection of its own.
            val store = EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext).widgetConfigurationStore()
            context.getGlanceIds(AppsFolderWidget::class.java).forEach { glanceId ->
                val widgetId = glanceId.toId(context, AppsFolderWidget::class.java) ?: return@forEach
                // Only the first emission of the store's flow is taken, and a missing entry falls
                // back to a default built for this widget id.
                val config = store.get(widgetId).firstOrNull() ?: WidgetConfiguration.createDefault(widgetId)
                // The state is reset with this configuration before update is asked to redraw that
                // widget.
                resetWidgetState(context, glanceId, config)
                // A new widget instance is used for the update.
                AppsFolderWidget().update(context, glanceId)
            }
        }
    }
    
    /**
     * Shared by every composition of this widget instance; its context is assigned again on each
     * composition before the packs are listed.
     */
    private val iconPackManager = IconPackManager()

    /**
     * Exact mode makes LocalSize report the real placed size, which the grid arithmetic below
     * depends on.
     */
    override val sizeMode = SizeMode.Exact

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("RestrictedApi")
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Shadows the provideGlance parameter with the composition's own context.
            val context = LocalContext.current

            val preferences = currentState<Preferences>()
            
            // Get theme preference from widget preferences
            val themeMode = ThemeMode.valueOf(preferences.getPreference(widgetTheme, ThemeMode.Auto.name))
            // The timestamp is read but its value is not used
            val timestamp = PreferenceReader.read(preferences, timestamp)

            // The numeric app widget id drives both the configuration lookup and the parameter
            // given to the apps-menu action.
            val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)

            // Load widget configuration
            val widgetConfig = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, preferences, widgetConfig)
            )

            // Initialize icon pack manager
            iconPackManager.context = context.applicationContext
            // Packs are keyed by the name stored in appsFolderIconPack.
            val iconPacks = iconPackManager.getAvailableIconPacks()

            // A missing or unmatched name leaves iconTransformer null, which selects the plain
            // grayscale-on-circle style further down.
            val iconTransformer = iconPacks[widgetConfig.appsFolderIconPack.orEmpty()]
            iconTransformer?.load()

            // Calculate icon size for 3x3 grid
            val widgetLocalSize = LocalSize.current
            // The usable area excludes the large padding on both sides.
            val widgetHeight = widgetLocalSize.height - WidgetDimens.paddingLarge * 2
            val widgetWidth = widgetLocalSize.width - WidgetDimens.paddingLarge * 2
            val sectionSize = min(widgetHeight, widgetWidth)
            // The smaller side is split into 3.5 parts, so three icons leave half a part for the
            // gaps. For example, a 200 by 160 dp area gives partSize ≈ 45.7.
            val partSize = sectionSize / 3.5f

            // The leftover width is shared by the two gaps between three columns. With the numbers
            // above, (200 − 137.1) / 2 ≈ 31.4 dp, and the vertical gap is (160 − 137.1) / 2 ≈ 11.4
            // dp.
            val horizontalSpace = (widgetWidth - (partSize * 3f)) / 2f
            val verticalSpace = (widgetHeight - (partSize * 3f)) / 2f

            // The background drawable is tinted with the theme's text color.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .background(
                        ImageProvider(R.drawable.background_widget_light),
                        colorFilter = ColorFilter.tint(ColorProvider(themeMode.textColor(context)))
                    ),
                contentAlignment = Alignment.Center
            ) {

                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = GlanceModifier
                        .padding(WidgetDimens.paddingLarge)
                        .fillMaxSize()
                ) {
                    // Comma-separated entries, each an optional position suffix after a package
                    // name.
                    val packageNames = widgetConfig.appsFolderPackages.orEmpty()

                    val apps = packageNames.split(",").mapIndexed { i, s ->
                        // An entry looks like "package_position". The position follows the last
                        // "_", as a package name may itself contain "_"; the list position is used
                        // when it is absent or not numeric.
                        val position = s.substringAfterLast("_", "").toIntOrNull()
                        // For "com.a.b_3" the position is 3 and the package is "com.a.b". For
                        // "com.a_b" the suffix "b" is not numeric, so the whole entry is kept as
                        // the package and its list index is used.
                        val packageName = if (position != null) s.substringBeforeLast("_") else s
                        val index = position ?: i
                        // Entries whose app info cannot be loaded come back null and are dropped
                        // by the filter below.
                        AppInfoLoader.loadAppInfo(context, packageName) to index
                    }
                        .filter { it.first != null }

                    // sortedBy is stable, so entries with equal positions keep their list order;
                    // the !! relies on the null filter above.
                    val appsSorted = apps.sortedBy { it.second }.map { app -> SortableAppInfo(app.first!!, app.second) }

                    // With ten or more apps, eight are kept so the ninth cell can hold the menu
                    // button.
                    val numberOfApps = if (appsSorted.size > 9) 8 else 9

                    val limitedApps = appsSorted.take(numberOfApps).toList()

                    // Splits the icons into rows of three; the last row may hold only one or two.
                    val appsRows = limitedApps.chunked(3)

                    Column {

                        // index is the row number (0 to 2), and rows after the last one present
                        // are simply not drawn.
                        appsRows.forEachIndexed { index, rowApps ->
                            Row(
                                modifier = GlanceModifier
                                    .defaultWeight()
                                    .height(partSize)
                            ) {
                                // i is the column within the row; only the first component of
                                // SortableAppInfo, the app info, is used.
                                rowApps.forEachIndexed { i, (appInfo) ->

                                    val launchAppParams = actionParametersOf(
                                        ActionParameters.Key<String>("package_name") to appInfo?.packageName.orEmpty()
                                    )
                                    
                                    // Only used by the menu button, which needs the widget id to
                                    // open this folder.
                                    val launchWidgetParams = actionParametersOf(
                                        ActionParameters.Key<Int>("appWidgetId") to appWidgetId
                                    )

                                    // True only in the third row, second column, when apps were
                                    // cut to eight. The menu is then drawn after that icon and its
                                    // spacer, so it fills the third column.
                                    val showAppsMenuIconOnThisPosition =
                                        index == 2 && i == 1 && limitedApps.size == 8 && appsSorted.size > 9

                                    // If the icon pack transform or the bitmap conversion throws,
                                    // the app's own icon is converted instead.
                                    val icon = try {
                                        val iconMapped = iconTransformer?.transform(appInfo.packageName, appInfo.icon) ?: appInfo.icon
                                        iconMapped.toBitmap()
                                    } catch (e: Exception) {
                                        appInfo.icon.toBitmap()
                                    }

                                    // Without an icon pack the icon is grayscaled and drawn on a
                                    // circle colored from the configuration and theme. With a
                                    // pack, the transformed icon is shown as is, with no circle.
                                    if (iconTransformer == null) {
                                        Box(
                                            contentAlignment = Alignment.Center,
                                            modifier = GlanceModifier
                                                .defaultWeight()
                                                .size(partSize)
                                                .background(
                                                    ImageProvider(R.drawable.surface_circle),
                                                    colorFilter = ColorFilterFactory.create(
                                                        widgetConfig,
                                                        themeMode,
                                                        context
                                                    )
                                                )
                                                .clickable(actionRunCallback<LaunchAppAction>(launchAppParams))
                                        ) {
                                            // The padding of 20% of partSize keeps the icon inside
                                            // the circle.
                                            Image(
                                                provider = ImageProvider(bitmap = icon.toGrayscale()),
                                                contentDescription = null,
                                                modifier = GlanceModifier
                                                    .padding(partSize * 0.2f)
                                                    .fillMaxSize(),
                                                contentScale = ContentScale.Fit
                                            )
                                        }
                                    } else {
                                        Image(
                                            provider = ImageProvider(bitmap = icon),
                                            contentDescription = null,
                                            modifier = GlanceModifier
                                                .defaultWeight()
                                                .size(partSize)
                                                .clickable(actionRunCallback<LaunchAppAction>(launchAppParams)),
                                            contentScale = ContentScale.Fit
                                        )
                                    }


                                    // A gap follows the first and second columns. A short row
                                    // still gets a gap after its last icon, and the menu button is
                                    // placed after that gap.
                                    if (i != 2) {
                                        Spacer(
                                            modifier = GlanceModifier
                                                .defaultWeight()
                                                .width(horizontalSpace)
                                        )
                                    }

                                    if (showAppsMenuIconOnThisPosition) {
                                        // Tapping this button runs LaunchAppsFolderAction with the
                                        // widget id, not an app launch.
                                        val customIcon = R.drawable.ic_apps_menu

                                        Box(
                                            contentAlignment = Alignment.Center,
                                            modifier = GlanceModifier
                                                .defaultWeight()
                                                .size(partSize)
                                                .clickable(actionRunCallback<LaunchAppsFolderAction>(launchWidgetParams))
                                        ) {
                                            // Fixed tint that does not follow the theme mode.
                                            val color = Color(0xFFB1A7A6)
                                            Image(
                                                provider = ImageProvider(customIcon),
                                                contentDescription = null,
                                                modifier = GlanceModifier
                                                    .padding(partSize * 0.35f)
                                                    .size(partSize),
                                                contentScale = ContentScale.Fit,
                                                colorFilter = ColorFilter.tint(ColorProvider(color))
                                            )
                                        }
                                    }

                                }
                            }
                            // A vertical gap follows the first and second rows only.
                            if (index != 2) {
                                Spacer(
                                    modifier = GlanceModifier
                                        .defaultWeight()
                                        .height(verticalSpace)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
