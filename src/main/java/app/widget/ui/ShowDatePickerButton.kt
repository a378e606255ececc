/*
 * An icon button that shows the calendar drawable at 24dp in a fixed tint; a tap does nothing but
 * call the onClick the caller passes in.
 */
package app.widget.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.main.DrawableResources

/** The calendar button of the counter's date row; opens the date picker. */
@Composable
fun ShowDatePickerButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The null content description leaves the icon unlabelled for accessibility services. The
        // fixed colour is passed as the tint, so it replaces the drawable's own colours.
        Icon(painterResource(DrawableResources.ic_calendar), null, Modifier.size(24.dp), Color(0xFF0D9276))
    }
}
