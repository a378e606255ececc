/*
 * Copies the current config with darkModeStyle set to the chosen style's enum name and emits that
 * copy on configState.
 */
package app.widgets.base

import app.glance.DarkModeStyle
import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel

class SaveDarkModeStyleAction(
    private val style: DarkModeStyle,
    private val viewModel: BaseViewModel
) {

    suspend operator fun invoke() {
        viewModel.configState.value.copy(
            darkModeStyle = style.name
        ).let { viewModel.configState.emit(it) }
    }

}
