/*
 * Draws the multi-app selector's floating button from the UI state and activity given at
 * construction. It reads selectedAppsCount from the state. A click calls ClearSelectionAction on
 * the activity's view model.
 */
package app.picker.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.commons.NothingText
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.ClearSelectionAction
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity

// Shows the clear-selection button only while at least one app is selected
internal class MultiAppSelectorFabLambda(
    private val state: AppSelectorUiState,
    private val activity: MultiAppSelectorActivity
) {
    @Composable
    operator fun invoke() {
        // A count of zero or less composes nothing, so the button disappears as soon as the count
        // drops to zero.
        if (state.selectedAppsCount > 0) {
            // The label is the count itself, so three selected apps show "3". The icon is the
            // close icon from MultiAppSelectorComposables. The method reference is passed as
            // onClick, so every tap calls ClearSelectionAction with no arguments.
            ExtendedFloatingActionButton(text = { NothingText(state.selectedAppsCount.toString(), fontSize = 16.sp, fontWeight = FontWeight.Black) }, icon = MultiAppSelectorComposables.WidgetCategorySpacer, onClick = activity.viewModel::ClearSelectionAction, modifier = Modifier.padding(bottom = 56.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            )
        }
    }
}
