/*
 * Stores a chosen primary color in the widget config, picking the light or dark color field from
 * the config's current theme, then emits the updated copy on configState.
 */
package app.widgets.base

import app.glance.ThemeMode2 as ThemeMode
import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel

class SavePrimaryColorAction(
    private val color: String,
    private val darkMode: Boolean,
    private val viewModel: BaseViewModel
) {
    suspend operator fun invoke() {
        val config = viewModel.configState.value
        // valueOf throws IllegalArgumentException if themeName matches no ThemeMode constant; for
        // example, themeName "Dark" with darkMode false still updates darkPrimaryColor.
        val updatedConfig = when (ThemeMode.valueOf(config.themeName)) {
            ThemeMode.Light -> {
                config.copy(lightPrimaryColor = color)
            }

            ThemeMode.Dark -> {
                config.copy(darkPrimaryColor = color)
            }

            // Auto uses both themes, so the darkMode flag picks which of the two colors changes.
            ThemeMode.Auto -> {
                if (darkMode) {
                    config.copy(darkPrimaryColor = color)
                } else {
                    config.copy(lightPrimaryColor = color)
                }
            }
        }
        viewModel.configState.emit(updatedConfig)
    }
}
