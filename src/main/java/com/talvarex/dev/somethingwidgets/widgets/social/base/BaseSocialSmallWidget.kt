/*
 * Renders a small home-screen widget as one clickable pill: a tinted circle holding a social
 * network icon, followed by a contact name sized to fit the space left over. Each composition
 * reads the widget's Preferences state for the theme and the stored configuration, turns the
 * Glance id into the platform widget id, and loads the first contact for that id through a Hilt
 * entry point. Subclasses supply only the network icon and the click action built from the loaded
 * contact, which may be null. Every layout size is derived from LocalSize, so the icon, the text
 * width and the font size follow the widget's exact current size.
 */
package com.talvarex.dev.somethingwidgets.widgets.social.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import app.social.SocialIcon
import app.glance.common.GlanceText
import app.glance.ThemeMode2
import app.widgets.base.PreferenceKeys
import app.ui.main.DrawableResources
import app.widget.WidgetDimens
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import app.widget.getPreference
import app.util.ConfigurationLoader
import app.util.ColorFilterFactory

/**
 * Small social contact widget.
 * Shows a tinted circle with the network icon on the left and the contact name to the right.
 * Clicking it runs [socialAction] for the contact.
 */
abstract class BaseSocialSmallWidget: GlanceAppWidget() {

    /**
     * Preferences-backed state is what currentState<Preferences>() reads below; a different state
     * type would break those reads.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Exact mode composes for the actual widget size, so LocalSize gives the real dimensions used
     * by the icon and text arithmetic.
     */
    override val sizeMode = SizeMode.Exact

    abstract val socialNetwork: SocialIcon
    /**
     * Receives null when no contact is loaded for this widget, so implementations must handle that
     * case.
     */
    abstract fun socialAction(contactInfo: ContactInfo?): Action

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Passing this instance lets the composable use the subclass overrides of socialNetwork
        // and socialAction for the icon, tint and click.
        provideContent { provideGlanceContent(id, this@BaseSocialSmallWidget) }
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    @Composable
    private fun provideGlanceContent(
        id: GlanceId,
        widget: BaseSocialSmallWidget,
    ) {
        val context = LocalContext.current
        val prefs = currentState<Preferences>()
        // Falls back to Auto when no theme is stored; valueOf throws if the stored string matches
        // no ThemeMode2 entry.
        val theme = ThemeMode2.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, ThemeMode2.Auto.name))
        // The refresh timestamp is read but its value is not used
        prefs[PreferenceKeys.timestamp]
        val appWidgetManager = GlanceAppWidgetManager(context)
        // The platform integer id keys both the configuration JSON lookup and the contact lookup.
        val appWidgetId = appWidgetManager.getAppWidgetId(id)
        val config = WidgetConfiguration.fromJson(
            ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, prefs, PreferenceKeys.widgetConfig)
        )
        val size = LocalSize.current
        // The icon side is the smaller of the inner height and inner width after removing both
        // padding sizes on each side, scaled to 70 percent; an inner area of 160 by 40 dp gives a
        // 28 dp icon.
        val iconSize = min(
            size.height - WidgetDimens.paddingMedium * 2 - WidgetDimens.paddingLarge * 2,
            size.width - WidgetDimens.paddingMedium * 2 - WidgetDimens.paddingLarge * 2
        ) * 0.7f
        // Width left for the name after the paddings, the icon and the 6 dp gap that the name box
        // applies as start padding.
        val textMaxWidth = size.width - WidgetDimens.paddingMedium * 2 - WidgetDimens.paddingLarge * 2 - iconSize - 6.dp

        val contactLookup = EntryPointAccessors.fromApplication(
            context.applicationContext,
            AppEntryPoint::class.java
        ).contactLookup()
        // Loads the contact synchronously while composing
        val contact = runBlocking(EmptyCoroutineContext) {
            // Only the first loaded contact is shown; an empty result gives null.
            contactLookup.loadContacts(appWidgetId).firstOrNull()
        }
        // The "?" placeholder keeps the click action and the length-based font math working when
        // no contact exists.
        val name = contact?.displayName ?: "?"
        // Font height is about 1.45 times the width available per character, capped at half the
        // widget height, and coerceAtLeast(1) prevents division by zero for an empty name; 120 dp
        // for a 10-character name gives 17.4 dp, below a 30 dp cap on a 60 dp tall widget.
        val textHeight = min(size.height / 2f, textMaxWidth / name.length.coerceAtLeast(1) * 1.45f)
        // Short names on wide widgets are held to 20 dp; a 3-character name with 120 dp of room
        // would otherwise reach 58 dp before the height cap.
        val calculatedTextHeight =
            if (textHeight > 20.dp) 20.dp else textHeight

        Box(
            modifier = GlanceModifier
                .padding(vertical = WidgetDimens.paddingLarge)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Full-width row: icon on left, name on right
            Row(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .clickable(widget.socialAction(contact))
                    .background(
                        ImageProvider(DrawableResources.background_oval_widget),
                        colorFilter = ColorFilterFactory.create(config, theme, context, ColorFilter)
                    )
                    .padding(WidgetDimens.paddingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Colored circle with icon
                Box(
                    modifier = GlanceModifier
                        .size(iconSize)
                        .background(
                            ImageProvider(DrawableResources.background_circle_widget),
                            colorFilter = ColorFilterFactory.create(config, theme, context, ColorFilter)
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The image fills the circle at iconSize; its tint comes from the network,
                    // separate from the theme-based circle filter.
                    Image(
                        provider = ImageProvider(resId = widget.socialNetwork.iconRes),
                        contentDescription = null,
                        modifier = GlanceModifier.size(iconSize),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(ColorProvider(widget.socialNetwork.tint))
                    )
                }
                // Name text — fills remaining space
                Box(
                    modifier = GlanceModifier
                        .padding(start = 6.dp)
                        .width(textMaxWidth)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The computed dp value is reused as an sp number, so the system font scale
                    // still applies on top of the fitted size.
                    GlanceText(
                        text = name,
                        modifier = GlanceModifier
                            .fillMaxSize(),
                        align = Paint.Align.CENTER,
                        color = theme.textColor(context),
                        fontSize = calculatedTextHeight.value.sp,
                    )
                }
            }
        }
    }
}
