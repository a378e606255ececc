package app.glance

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import app.ui.main.ColorResources
import app.ui.main.DrawableResources
import app.widget.isDarkMode

/**
 * A widget's theme, stored by name under PreferenceKeys.widgetTheme and in
 * WidgetConfiguration.themeName (default "Auto"). Auto follows the system's night mode.
 *
 * labelRes is its icon (a drawable) in the config screen's theme switch. The colours come in a few roles: content
 * (text, icons), secondary, inactive, track, error and background (gray or black in dark mode,
 * after the DarkModeStyle).
 */
enum class ThemeMode2(@JvmField val labelRes: Int) {
    Light(DrawableResources.ic_theme_light_2), Dark(DrawableResources.ic_theme_dark_2), Auto(DrawableResources.ic_theme_auto_2);

    fun isDark(context: Context): Boolean = when (this) {
        Light -> false
        Dark -> true
        Auto -> isDarkMode(context)
    }

    // Colour resources
    fun colorRes(context: Context): Int =
        if (isDark(context)) ColorResources.nothing_white else ColorResources.nothing_black
    fun secondaryColorRes(context: Context): Int =
        if (isDark(context)) ColorResources.on_background_secondary_dark else ColorResources.on_background_secondary_light
    fun inactiveColorRes(context: Context): Int =
        if (isDark(context)) ColorResources.on_background_secondary_dark_dim else ColorResources.on_background_secondary_light_dim
    fun trackColorRes(context: Context): Int =
        if (isDark(context)) ColorResources.dark_grey else ColorResources.light_grey
    fun backgroundColorRes(context: Context, style: DarkModeStyle = DarkModeStyle.GRAY): Int = when {
        !isDark(context) -> ColorResources.surface_color_light
        style == DarkModeStyle.AMOLED -> ColorResources.black
        else -> ColorResources.surface_color_dark
    }
    fun errorColorRes(context: Context) = ColorResources.color_primary

    // Colours
    fun textColor(context: Context) = color(context, colorRes(context))
    fun secondaryTextColor(context: Context) = color(context, secondaryColorRes(context))
    fun inactiveColor(context: Context) = color(context, inactiveColorRes(context))
    fun errorColor(context: Context) = color(context, errorColorRes(context))
    fun backgroundColor(context: Context, style: DarkModeStyle = DarkModeStyle.GRAY) =
        color(context, backgroundColorRes(context, style))

    private fun color(context: Context, res: Int) = Color(ContextCompat.getColor(context, res))
}
