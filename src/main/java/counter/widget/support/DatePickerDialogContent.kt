/*
 * Shows a theme-colored Material 3 date picker; the caller owns the DatePickerState and reads the
 * chosen date from it.
 */
package counter.widget.support

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * DatePicker and DatePickerState are experimental Material 3 APIs, so this opt-in is needed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.DatePickerDialogContent(state: DatePickerState) {
    // Selected year and day get a primary fill with onPrimary text, while today gets primary text
    // and an onPrimary border.
    DatePicker(
        state = state,
        colors = DatePickerDefaults.colors(
            selectedYearContentColor = MaterialTheme.colorScheme.onPrimary,
            selectedYearContainerColor = MaterialTheme.colorScheme.primary,
            selectedDayContentColor = MaterialTheme.colorScheme.onPrimary,
            selectedDayContainerColor = MaterialTheme.colorScheme.primary,
            todayContentColor = MaterialTheme.colorScheme.primary,
            todayDateBorderColor = MaterialTheme.colorScheme.onPrimary,
        ),
    )
}
