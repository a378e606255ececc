/*
 * Renders config content chosen by the receiver's runtime type. A counter config activity gets a
 * row with its picked date and a date picker button. A zero-argument function becomes a
 * grant-permission text button that calls it, which is how the permission dialog builds its
 * confirm button.
 */
package clock.config.ui

import app.widget.ui.ShowDatePickerButton
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvarex.dev.somethingwidgets.widgets.counter.CounterConfigActivity
import java.time.LocalDate

@Composable
fun <T : Any> T.ConfigContent() {
    // Receivers of any other type match no branch and emit nothing.
    when (this) {
        is CounterConfigActivity -> {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End) {
                val date by selectedDate
                // The date chip is hidden while the selected date equals today, as read from
                // LocalDate.now() on each composition; picking any other day shows it beside the
                // button.
                if (date != LocalDate.now()) {
                    Text(
                        text = "$date",
                        color = Color(0xFF0D9276),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Light,
                        modifier = Modifier
                            .fillMaxWidth(0.25F)
                            .border(width = 1.dp, color = Color(0xFF0D9276), shape = RoundedCornerShape(8.dp))
                            .padding(horizontal = 8.dp)
                    )
                }
                ShowDatePickerButton { showDatePicker() }
            }
        }

        // Confirm button of the exact alarm permission dialog
        is Function0<*> -> {
            // Generic types are erased, so the check above only proves a zero-argument function;
            // the cast to a Unit-returning one cannot be verified at runtime.
            @Suppress("UNCHECKED_CAST")
            val onClick = this as () -> Unit
            TextButton(onClick = onClick) { GrantPermissionLabel() }
        }
    }
}
