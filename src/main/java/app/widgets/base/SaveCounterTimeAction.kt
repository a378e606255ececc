/*
 * Sets the widget config's createdAt to the given date as epoch milliseconds and emits the updated
 * copy on configState.
 */
package app.widgets.base

import com.talvarex.dev.somethingwidgets.widgets.base.BaseViewModel
import java.time.LocalDate
import java.time.ZoneId

class SaveCounterTimeAction(
    private val date: LocalDate,
    private val viewModel: BaseViewModel
) {

    suspend operator fun invoke() {
        // Uses the start of that day in the device's default time zone.
        val timestamp = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val config = viewModel.configState.value.copy(createdAt = timestamp)
        viewModel.configState.emit(config)
    }

}
