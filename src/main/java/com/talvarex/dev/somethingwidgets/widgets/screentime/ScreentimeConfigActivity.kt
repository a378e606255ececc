/*
 * Builds the screentime widget's setup screen by adding two rows under the base config content: a
 * prompt to grant usage access, shown only while that access is missing, and a wheel picker for
 * the daily screentime limit. The limit comes from the base view model's config flow and feeds the
 * picker. Each pick goes back through the view model, and the changed config then flows back into
 * the picker. onResume rechecks the permission each time the screen returns, for example from the
 * system settings screen. It then updates the Compose state that hides or shows the prompt, and
 * switches the view model's dialog and counter text.
 */
package com.talvarex.dev.somethingwidgets.widgets.screentime

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.screentime.ScreentimeWidgets
import buttons.ActionButton
import timepicker.WheelTimePicker
import wheelpicker.WheelPickerConfig
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity
import app.widgets.base.SettingsListItem
import app.widgets.base.ButtonVariant as SettingRowType
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import util.toTimeOfDay
import app.widget.hasUsageStatsAccess

class ScreentimeConfigActivity : BaseConfigActivity() {

    // Whether the app currently has usage access
    private val usageAccessState = mutableStateOf(false)

    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        // Collecting the flow as Compose state makes a saved change to the threshold recompose
        // this content, so the picker moves to the stored value.
        val config by baseViewModel.configState.asStateFlow().collectAsState()
        val timeOfDay = toTimeOfDay(config.screentimeThreshold)
        // Only the hour and minute are kept, matching what the wheel shows; LocalTime.of throws a
        // DateTimeException if toTimeOfDay yields an hour outside 0..23 or a minute outside 0..59.
        val configMax = LocalTime.of(timeOfDay.hour, timeOfDay.minute)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Reading the mutableStateOf value here ties this row to onResume: once the permission
            // check there sets it true, the next recomposition drops the row, so highlight below
            // is always true while shown.
            if (usageAccessState.value.not()) {
                Spacer(modifier = Modifier.height(12.dp))
                SettingsListItem(
                    modifier = Modifier.clickable {
                        // Tapping the row or its button opens the same system screen; coming back
                        // from it resumes this activity, and onResume refreshes the state.
                        startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                    },
                    position = SettingRowType.Single,
                    label = stringResource(id = R.string.grant_usage_access),
                    highlight = usageAccessState.value.not(),
                    content = { Icon(Icons.Outlined.Lock, contentDescription = null) },
                    action = {
                        ActionButton(onClick = {
                            startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                        })
                    },
                )
            }

            // The limit row is shown whether or not access has been granted.
            Spacer(modifier = Modifier.height(12.dp))
            SettingsListItem(
                position = SettingRowType.Single,
                label = stringResource(id = R.string.screentime_max),
                content = { Icon(Icons.Outlined.Info, contentDescription = null) },
                action = {
                    WheelTimePicker(
                        selectedTime = configMax,
                        foregroundColor = MaterialTheme.colorScheme.primary,
                        textStyle = MaterialTheme.typography.titleSmall,
                        backgroundColor = MaterialTheme.colorScheme.background,
                        wheelConfig = WheelPickerConfig(
                            size = DpSize(112.dp, 96.dp),
                            outlinedView = true,
                            backgroundShape = RoundedCornerShape(8.dp),
                            backgroundColor = MaterialTheme.colorScheme.background,
                            backgroundBorder = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface)
                        )
                    ) { snappedDateTime ->
                        val viewModel = baseViewModel
                        // The save runs in the view model's scope on a background dispatcher
                        // rather than in the composition, so leaving this content does not cancel
                        // it; each snap starts its own coroutine.
                        viewModel.viewModelScope.launch(Dispatchers.Default) {
                            viewModel.updateMaxScreentime(snappedDateTime)
                        }
                    }
                }
            )
        }
    }


    // The widgets' state gets the day's use and the saved limit before the update draws them.
    override fun doAfterAddWidgetPressed() {
        // updateAll is awaited before the base step runs; because lifecycleScope is cancelled when
        // the activity is destroyed, the base step is skipped if that happens first.
        lifecycleScope.launch {
            ScreentimeWidgets.updateAll(applicationContext)
            super.doAfterAddWidgetPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, not only at creation, so a grant made in system settings shows
        // up as soon as the user returns.
        usageAccessState.value = hasUsageStatsAccess(applicationContext)
        if (usageAccessState.value) {
            // With access, the counter text is cleared with null.
            baseViewModel.showDialog()
            baseViewModel.setCounterValue(null)
        } else {
            // Without access, the dialog is hidden and the counter shows the grant-access error
            // text.
            baseViewModel.hideDialog()
            baseViewModel.setCounterValue(R.string.grant_usage_access_error)
        }
    }
}
