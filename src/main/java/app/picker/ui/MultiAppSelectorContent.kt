/*
 * Composable scaffold content for the multi-app picker: it shows MultiAppSelectorScreen inset by
 * the scaffold's padding, reports each tapped app to onSelectionChange and the done action to
 * onConfirm. Search text goes through activity.viewModel, not through the viewModel field whose
 * state is shown.
 */
package app.picker.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity

internal class MultiAppSelectorContent(
    private val viewModel: AppSelectorUiState,
    private val activity: MultiAppSelectorActivity,
    private val onSelectionChange: (AppInfo) -> Unit,
    private val onConfirm: () -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        MultiAppSelectorScreen(
            uiState = viewModel,
            onSearchQueryChange = activity.viewModel::updateSearchQuery,
            onAppSelected = onSelectionChange,
            onDoneClick = onConfirm,
            modifier = Modifier.padding(paddingValues)
        )
    }
}
