package weather.json

import com.talvarex.dev.somethingwidgets.R

/**
 * The temperature unit a weather widget shows; the widget configuration stores its name.
 */
enum class ThemeSettings(val id: String, @JvmField val label: String, @JvmField val iconRes: Int) {
    CELSIUS("Celsius", "°C", R.drawable.ic_celsius),
    FAHRENHEIT("Fahrenheit", "°F", R.drawable.ic_fahrenheit);

    companion object {
        @JvmField
        val themes: List<ThemeSettings> = entries

        /** Matches the enum name or the id in any case; anything else reads as Celsius. */
        fun fromName(name: String?): ThemeSettings =
            entries.find { it.name.equals(name, true) || it.id.equals(name, true) } ?: CELSIUS
    }
}
