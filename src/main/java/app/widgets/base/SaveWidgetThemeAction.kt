/*
 * Emits a config copy whose themeName is the chosen theme's name, the value SavePrimaryColorAction
 * later parses back with valueOf.
 */
package app.widgets.base

import app.glance.ThemeMode2 as ThemeMode
import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel

class SaveWidgetThemeAction(
    private val theme: ThemeMode,
    private val viewModel: BaseViewModel
) {

    suspend operator fun invoke() {

        viewModel.configState.value.copy(
            themeName = theme.name
        ).let { viewModel.configState.emit(it) }
    }

}
