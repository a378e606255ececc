/*
 * Composable scaffold content for the single-app picker: it shows AppSelectorScreen with the given
 * state, insets it by the scaffold's padding and passes the chosen app to onAppSelected. Search
 * text goes through activity.viewModel, not through the viewModel field whose state is shown.
 */
package app.picker.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity

internal class AppSelectorContent(
    private val viewModel: AppSelectorUiState,
    private val activity: AppSelectorActivity,
    private val onAppSelected: (AppInfo) -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        AppSelectorScreen(
            uiState = viewModel,
            onSearchQueryChange = activity.viewModel::updateSearchQuery,
            onAppSelected = onAppSelected,
            modifier = Modifier.padding(paddingValues)
        )
    }

}
