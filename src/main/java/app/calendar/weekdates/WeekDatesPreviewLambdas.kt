/*
 * Exposes the week-dates preview as a reusable composable lambda.
 */
package app.calendar.weekdates

import androidx.compose.runtime.Composable

object WeekDatesPreviewLambdas {

    val previewContent: @Composable () -> Unit = {
        CalendarWeekDatesWidgetPreview()
    }

}
