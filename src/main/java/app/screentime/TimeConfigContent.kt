/*
 * Renders an outlined wheel time picker for the screentime config activity. The picker starts at
 * the given time, and each picked time goes to a kind 0 ConfigActionLambda.
 */
package app.screentime

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.talvarex.dev.somethingwidgets.widgets.screentime.ScreentimeConfigActivity
import java.time.LocalTime
import timepicker.WheelTimePicker
import wheelpicker.WheelPickerConfigFactory

/**
 * time must be non-null when Content runs, or the time!! argument throws NullPointerException.
 */
class TimeConfigContent(
    private val time: LocalTime?,
    private val activity: ScreentimeConfigActivity
) {

    /**
     * Time wheel picker; a picked time is passed to [ConfigActionLambda], which saves it
     * through the activity's view model.
     */
    @Composable
    fun Content() {
        // remember(activity) keeps one callback across recompositions and creates a new one only
        // when the activity instance changes.
        WheelTimePicker(
            null,
            time!!,
            null,
            null,
            DpSize(width = 112.dp, height = 96.dp),
            MaterialTheme.typography.titleSmall,
            MaterialTheme.colorScheme.primary,
            WheelPickerConfigFactory.create(
                outlinedView = true,
                backgroundShape = RoundedCornerShape(8.dp),
                backgroundColor = MaterialTheme.colorScheme.background,
                backgroundBorder = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurface)
            ),
            remember(activity) { ConfigActionLambda(activity, 0) }
        )
    }
}
