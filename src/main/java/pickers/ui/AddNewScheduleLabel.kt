/*
 * Row-scoped composable lambda that shows the localized add-new-schedule string as plain text, for
 * use as button content.
 */
package pickers.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.main.StringResIds

val AddNewScheduleLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = StringResIds.photo_widget_configure_schedule_add_new)
    )
}
