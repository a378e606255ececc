package app.util

import android.content.Context
import androidx.glance.ColorFilter
import androidx.glance.unit.ColorProvider
import app.glance.ThemeMode2
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration

object ColorFilterFactory {
    /**
     * Tints a widget's background drawable: the theme's background colour, gray or black in dark
     * mode after the configuration's dark-mode style.
     */
    fun create(
        configuration: WidgetConfiguration,
        theme: ThemeMode2,
        context: Context,
        companion: ColorFilter.Companion = ColorFilter,
    ): ColorFilter = companion.tint(ColorProvider(theme.backgroundColor(context, configuration.resolveDarkModeStyle())))
}
