package app.glance

/**
 * How a widget looks in dark mode: a gray surface or pure black (AMOLED). Stored by name in
 * WidgetConfiguration.darkModeStyle (default "GRAY").
 */
enum class DarkModeStyle {
    GRAY, AMOLED
}
