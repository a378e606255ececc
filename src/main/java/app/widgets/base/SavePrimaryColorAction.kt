package app.widgets.base

import app.glance.ThemeMode
import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel

class SavePrimaryColorAction(
    private val color: String,
    private val darkMode: Boolean,
    private val viewModel: BaseViewModel
) {
    suspend operator fun invoke() {
        val config = viewModel.configState.value
        // valueOf throws IllegalArgumentException when themeName is not a ThemeMode constant name.
        val updatedConfig = when (ThemeMode.valueOf(config.themeName)) {
            ThemeMode.LIGHT -> {
                config.copy(primaryColor = color)
            }

            ThemeMode.DARK -> {
                config.copy(darkPrimaryColor = color)
            }

            // When every theme is used, the darkMode flag picks which of the two colors changes.
            ThemeMode.EVERY_THEME -> {
                if (darkMode) {
                    config.copy(darkPrimaryColor = color)
                } else {
                    config.copy(primaryColor = color)
                }
            }
        }
        viewModel.configState.emit(updatedConfig)
    }
}
