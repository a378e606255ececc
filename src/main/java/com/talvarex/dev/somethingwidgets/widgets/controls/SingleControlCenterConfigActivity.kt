/*
 * Adds a single-toggle picker to the base control-center configuration screen. The composable
 * reads the view model's config state, turns the stored toggle key into a ControlCenterItem, and
 * keeps it as local selection state. That state is handed to FlowRowContentLambda along with all
 * ControlCenterItem entries. On creation, a preselected toggle type is written to the view model,
 * and data observation through ObserveDataContinuation starts in the activity's lifecycle scope.
 */
package com.talvarex.dev.somethingwidgets.widgets.controls

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.controls.ui.FlowRowContentLambda
import app.controls.ui.ObserveDataContinuation
import controls.ControlCenterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.talvarex.dev.somethingwidgets.R

class SingleControlCenterConfigActivity : BaseControlCenterConfigActivity() {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        // Whatever the base class adds is emitted first, so the picker comes after it.
        super.AdditionalConfigContent(modifier)
        // Collecting the flow as state makes this content recompose whenever the stored
        // configuration changes.
        val configState = baseViewModel.configState.asStateFlow().collectAsState().value
        val savedToggleType = ControlCenterItem.fromKey(configState.controlsToggleType)
        val selectedToggle =
            remember(key1 = savedToggleType) { mutableStateOf(savedToggleType) }
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.select_toggle),
                modifier = Modifier.padding(start = 12.dp, bottom = 2.dp),
                fontWeight = FontWeight.Medium,
                color = Color(0xFFF29727),
                fontSize = 14.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            // Entries are laid out at most three to a row: seven entries, for example, give rows
            // of three, three and one.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(14.dp))
                    .padding(12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalArrangement = Arrangement.spacedBy(12.dp),
                maxItemsInEachRow = 3
            ) {
                // FlowRowContentLambda yields a function on the FlowRowScope; the trailing (this)
                // calls it inside this FlowRow with the selectedToggle state held above.
                FlowRowContentLambda(ControlCenterItem.entries, this@SingleControlCenterConfigActivity, selectedToggle)(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preselectedToggle = getPreselectedControlToggleType()
        // Without a preselected toggle, the saved configuration is left as it is.
        if (preselectedToggle != null) {
            val viewModel = baseViewModel
            // The view model's scope keeps this write from being cancelled with the activity, and
            // Dispatchers.IO keeps it off the main thread.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.updateControlsToggleType(preselectedToggle)
            }
        }
        // This coroutine and the one above run independently, so observation may start before the
        // preselected toggle is stored.
        lifecycleScope.launch {
            ObserveDataContinuation(this@SingleControlCenterConfigActivity).observeData()
        }
    }

}
