/*
 * Draws one of two contents by variant: 0 draws a back arrow, and any other value draws a small
 * calendar preview for the current month. A separate two-argument invoke compares two values for
 * equality.
 */
package app.contacts.picker

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources
import widget.calendar.CalendarSmallDaysWidgetPreview
import java.time.LocalDate

public class IconAndDateLambda(private val variant: Int) {
    @Composable
    public operator fun invoke() {
        if (variant == 0) {
            // The right arrow turned around serves as the back icon
            Icon(
                painter = painterResource(DrawableResources.ic_arrow_right_pixels),
                contentDescription = "Back",
                modifier = Modifier
                    .size(32.dp)
                    .rotate(180f),
                tint = MaterialTheme.colorScheme.onBackground
            )
        } else {
            // Year and month come from the device's current date; the month value is kept within 1
            // to 12.
            CalendarSmallDaysWidgetPreview(
                0f,
                year = LocalDate.now().getYear(),
                month = LocalDate.now().getMonth().getValue().coerceIn(1, 12)
            )
        }
    }

    /**
     * Uses Kotlin ==, so two nulls compare equal; otherwise the first argument's equals decides.
     */
    public operator fun invoke(first: Any?, second: Any?): Boolean = first == second
}
