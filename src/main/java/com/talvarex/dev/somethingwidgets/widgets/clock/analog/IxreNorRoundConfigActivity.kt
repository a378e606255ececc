/*
 * Adds a clock ticks switch to the inherited clock configuration screen. The switch reads
 * showClockTicks from the shared view model's config state and writes changes back through
 * setShowClockTicks.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.analog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.widgets.base.ButtonVariant as CornerPosition
import app.widgets.base.SettingsListItem
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.asStateFlow
import app.ui.main.StringResIds

@AndroidEntryPoint
class IxreNorRoundConfigActivity : Hilt_IxreNorRoundConfigActivity() {

    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        Column {
            // Called first so the inherited settings appear above the ticks toggle.
            super.AdditionalConfigContent(modifier)
            // Collecting as state makes this recompose on every config change, keeping the switch
            // in sync.
            val showClockTicks = baseViewModel.configState.asStateFlow().collectAsState().value.showClockTicks
            ClockTicksToggleContent(modifier, showClockTicks, baseViewModel::setShowClockTicks)
        }
    }

    @Preview
    @Composable
    fun ClockTicksToggleContent(
        modifier: Modifier,
        showClockTicks: Boolean,
        onShowClockTicksChange: (Boolean) -> Unit
    ) {
        Column(modifier) {
            Spacer(Modifier.height(12.dp))
            SettingsListItem(
                position = CornerPosition.Single,
                label = stringResource(StringResIds.show_clock_ticks),
                content = {}
            ) {
                // The switch holds no state of its own, so it changes position only once the view
                // model updates showClockTicks.
                Switch(checked = showClockTicks, onCheckedChange = onShowClockTicksChange)
            }
        }
    }
}
