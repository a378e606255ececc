/*
 * Turns a selected theme id into its ThemeSettings entry and forwards it; unknown ids are ignored.
 */
package weatherrefresh

import weather.json.ThemeSettings

class ItemSelectionHandler(
    private val onItemSelected: (ThemeSettings) -> Unit
) : (String) -> Unit {
    override fun invoke(selected: String) {
        val settings = ThemeSettings.themes.find { it.id == selected }
        settings?.let { onItemSelected(it) }
    }
}
