/*
 * Renders each configured item as a toggle in a flow row, highlights the one equal to the shared
 * selected state, and routes taps to the activity's view model.
 */
package app.controls.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.talvarex.dev.somethingwidgets.widgets.controls.SingleControlCenterConfigActivity
import controls.ControlCenterItem

class FlowRowContentLambda(
    private val configs: List<ControlCenterItem>,
    private val activity: SingleControlCenterConfigActivity,
    private val selected: MutableState<ControlCenterItem>
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // Reading selected.value here makes this content recompose when the selection changes.
        // Each item keeps its remembered click handler across recompositions unless the activity
        // changes.
        configs.forEachIndexed { _, item ->
            ToggleItemView(
                item = item,
                selected = selected.value == item,
                showDivider = false,
                onClick = remember(activity) { ConfigItemClickLambda(activity) }
            )
        }
    }
}
