/*
 * Wraps one of two composable bodies behind a single invoke, chosen by caseId and fed by three
 * untyped arguments. Case 0 hands them to CircleMediaWidget.renderWidget. Any other value treats
 * them as a time picker state, a dismiss callback and a confirm callback, and builds the dialog
 * content from them. The caller must pass arguments that match the chosen case, or the casts fail.
 */
package app.widget.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import app.ui.main.StringResIds
import com.talvarex.dev.somethingwidgets.widgets.media.circle.CircleMediaWidget
import pickers.ui.PickerComposableSingletons

/**
 * first, second and third have no fixed type of their own; what each must hold depends on caseId.
 */
class WidgetContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val caseId: Int
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (caseId) {
            // The arguments must be a Context, a GlanceId and a CircleMediaWidget in that order; a
            // mismatch throws ClassCastException here.
            0 -> CircleMediaWidget.renderWidget(
                first as Context,
                second as GlanceId,
                third as CircleMediaWidget
            )

            else -> {
                // Time picker dialog content: title, picker and the two action buttons
                val state = first as TimePickerState
                val onDismiss = second as () -> Unit
                // onConfirm receives the picker state, so the caller can read the chosen hour and
                // minute from it.
                val onConfirm = third as (TimePickerState) -> Unit
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(StringResIds.photo_widget_time_picker_title),
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.labelMedium
                    )
                    TimePicker(state = state)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                    ) {
                        TextButton(
                            onClick = onDismiss,
                            content = PickerComposableSingletons.`lambda-1`
                        )
                        // remember, keyed on onConfirm and state, keeps one click lambda across
                        // recompositions and builds a new one only when either key changes.
                        TextButton(
                            onClick = remember(onConfirm, state) { { onConfirm(state) } },
                            content = PickerComposableSingletons.`lambda-2`
                        )
                    }
                }
            }
        }
    }
}
