/*
 * Sets appsFolderIconPack on a copy of the current config, emits that copy on configState, then
 * passes it to the repository's saveConfiguration.
 */
package app.widgets.base

import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel

class SetAppsFolderIconPackAction(
    private val viewModel: BaseViewModel,
    private val iconPack: String
) {

    suspend operator fun invoke() {
        viewModel.configState.value.copy(appsFolderIconPack = iconPack).let {
            viewModel.configState.emit(it)
            viewModel.widgetConfigRepository.saveConfiguration(it)
        }
    }

}
