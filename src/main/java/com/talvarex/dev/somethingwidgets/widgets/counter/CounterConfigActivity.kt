package com.talvarex.dev.somethingwidgets.widgets.counter

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.ui.main.DrawableResources
import app.ui.main.StringResIds
import app.widgets.base.ButtonVariant
import app.widgets.base.SettingsListItem
import clock.config.ui.ConfigContent
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.input.InputDialog
import com.maxkeppeler.sheets.input.models.InputHeader
import com.maxkeppeler.sheets.input.models.InputSelection
import com.maxkeppeler.sheets.input.models.InputTextField
import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity
import counter.widget.support.CancelButtonContent
import counter.widget.support.CounterWidgets
import counter.widget.support.DatePickerDialogContent
import counter.widget.support.NameResultHandler
import counter.widget.support.OkButtonContent
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.launch
import weatherrefresh.AdditionalConfigLambda

/** Configures a counter widget: the day it counts to and its name. */
class CounterConfigActivity : BaseConfigActivity() {

    val counterName = mutableStateOf("")
    val selectedDate = mutableStateOf(LocalDate.now())
    var showDatePicker by mutableStateOf(false)
    private var showNameDialog by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // The widget can be added once a counter date is set.
            baseViewModel.configState.collect { config ->
                counterName.value = config.counterName.orEmpty()
                if (config.counterDate == 0L) {
                    baseViewModel.setCounterValue(StringResIds.please_set_counter_time)
                    baseViewModel.hideDialog()
                } else {
                    selectedDate.value = Instant.ofEpochMilli(config.counterDate).atZone(ZoneId.systemDefault()).toLocalDate()
                    baseViewModel.setCounterValue(null)
                    baseViewModel.showDialog()
                }
            }
        }
    }

    // The counters' state gets the saved date and name before the update draws the widget.
    override fun doAfterAddWidgetPressed() {
        lifecycleScope.launch {
            CounterWidgets.updateAll(applicationContext)
            super.doAfterAddWidgetPressed()
        }
    }

    fun showDatePicker() {
        showDatePicker = true
    }

    fun editLabel() {
        showNameDialog = true
    }

    @Composable
    override fun AdditionalConfigContent(modifier: Modifier) {
        Column(modifier = modifier) {
            Spacer(modifier = Modifier.height(12.dp))
            SettingsListItem(
                Modifier.clickable { showDatePicker() },
                ButtonVariant.First,
                stringResource(StringResIds.counter_time),
                content = { Icon(painterResource(DrawableResources.ic_calendar), contentDescription = null) },
                action = { this@CounterConfigActivity.ConfigContent() },
            )
            Spacer(modifier = Modifier.height(2.dp))
            SettingsListItem(
                Modifier.clickable { editLabel() },
                ButtonVariant.Last,
                stringResource(StringResIds.counter_name),
                content = { Icon(Icons.Outlined.Edit, contentDescription = null) },
                action = { AdditionalConfigLambda(1, this@CounterConfigActivity)() },
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun DialogsContent(modifier: Modifier) {
        if (showDatePicker) {
            val state = rememberDatePickerState(
                initialSelectedDateMillis = selectedDate.value.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            )
            DatePickerDialog(
                onDismissRequest = { showDatePicker = false },
                confirmButton = {
                    TextButton(onClick = {
                        showDatePicker = false
                        // The picker gives the day at UTC midnight; the counter counts to local midnight.
                        state.selectedDateMillis?.let { millis ->
                            val day = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
                            val counterDate = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                            baseViewModel.configState.value = baseViewModel.configState.value.copy(counterDate = counterDate)
                        }
                    }) { OkButtonContent() }
                },
                dismissButton = { TextButton(onClick = { showDatePicker = false }) { CancelButtonContent() } },
            ) { DatePickerDialogContent(state) }
        }
        if (showNameDialog) {
            val state = rememberUseCaseState(visible = true, onCloseRequest = { showNameDialog = false })
            val field = InputTextField(text = counterName.value, key = "name", header = InputHeader(stringResource(StringResIds.counter_name)))
            InputDialog(state, InputSelection(listOf(field), onPositiveClick = NameResultHandler(this)))
        }
    }
}
