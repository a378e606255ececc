/*
 * Copies the current config with temperatureUnit set to the given ThemeSettings constant's name
 * and emits the copy on configState.
 */
package app.widgets.base

import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel
import weather.json.ThemeSettings

class SaveTemperatureUnitAction(
    private val unit: ThemeSettings,
    private val viewModel: BaseViewModel
) {

    suspend operator fun invoke() {
        viewModel.configState.value.copy(
            temperatureUnit = unit.name
        ).let { viewModel.configState.emit(it) }
    }

}
