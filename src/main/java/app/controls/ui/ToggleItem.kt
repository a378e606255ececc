/*
 * Draws one control-centre toggle as a tinted icon inside a circle with its localized name beneath
 * it. It switches to primary colors when selected and reports taps on the circle back through
 * onClick. The caller decides selection and whether a divider is shown, and this composable keeps
 * no state of its own.
 */
package app.controls.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.StringResIds
import compose.noRippleClickable
import controls.ControlCenterItem

@Composable
fun ToggleItemView(
    item: ControlCenterItem,
    selected: Boolean,
    showDivider: Boolean,
    onClick: (ControlCenterItem) -> Unit
) {
    // Selected items fill the circle with primary and draw the icon in onPrimary. Unselected ones
    // use background and onBackground, so the icon's contrast follows the fill.
    val bg =
        if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background
    val tint = if (selected) MaterialTheme.colorScheme.onPrimary
    else MaterialTheme.colorScheme.onBackground

    // This when is used as an expression with no else branch, so a new ControlCenterItem value
    // needs a branch here or this stops compiling.
    val nameRes = when (item) {
        ControlCenterItem.WIFI -> StringResIds.wifi
        ControlCenterItem.BLUETOOTH -> StringResIds.bluetooth
        ControlCenterItem.SOUND_MODE -> StringResIds.sound_mode
        ControlCenterItem.HOTSPOT -> StringResIds.hotspot
        ControlCenterItem.DND -> StringResIds.dnd
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // circle button, followed by a divider when shown
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (showDivider) {
                Spacer(Modifier.width(0.dp))
            }
            // Only the circle is clickable, not the label below it, and the click passes back the
            // same item this view was built for.
            Box(
                modifier = Modifier
                    .background(bg, CircleShape)
                    .noRippleClickable { onClick(item) }
                    .padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(item.iconRes()),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = tint
                )
            }

            // The divider is as tall as the icon rather than the padded circle, and is drawn in
            // onSurface at quarter opacity.
            if (showDivider) {
                VerticalDivider(
                    modifier = Modifier.height(30.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.25f)
                )
            }
        }

        // The label uses onSurface whether or not the item is selected, so only the circle signals
        // the selected state.
        Text(
            text = stringResource(nameRes),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
