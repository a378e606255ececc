/*
 * Renders the trailing part of a config row in one of two forms, chosen by the integer kind. For
 * kind 0 the target is cast to a no-argument callback and passed to an edit button. For any other
 * kind the target is cast to CounterConfigActivity, and its counterName is shown as a small
 * bordered chip beside an edit button that calls editLabel. Callers must pair kind with the
 * matching target type, because both casts fail at composition if they don't match.
 */
package weatherrefresh

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.commons.EditButton
import com.talvarex.dev.somethingwidgets.widgets.counter.CounterConfigActivity

// kind 0: edit button for a plain callback; otherwise the counter's label row.
internal class AdditionalConfigLambda(
    val kind: Int,
    val target: Any,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val payload = target as () -> Unit
                EditButton(payload)
            }
            else -> {
                // Every non-zero kind reaches this branch, not just 1, so any other value also
                // expects a CounterConfigActivity.
                val self = target as CounterConfigActivity
                val label = self.counterName
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                ) {
                    // The chip appears only for a non-blank name and is cut to 10 characters, so
                    // "Morning coffee" shows as "Morning co" and a whitespace-only name shows
                    // nothing.
                    if (!label.value.isBlank()) {
                        Text(
                            text = label.value.take(10),
                            modifier = Modifier
                                .border(1.dp, Color(0xFF659287), RoundedCornerShape(8.dp))
                                .padding(horizontal = 8.dp),
                            color = Color(0xFF659287),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Light,
                        )
                    }
                    // The edit button is always drawn, even with no chip, so an unnamed counter
                    // can still get a label.
                    EditButton { self.editLabel() }
                }
            }
        }
    }
}
